/*
 * Fills the activity's two TagGroupWithImage fields, tagGroup and tagGroupShow, by view id, and
 * unbind sets them back to null. findRequiredViewAsType fails if a view is missing or of another
 * type.
 */
package com.elralix.kemai.view.relation;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupWithImage;

public class RelationDescribeEditActivity_ViewBinding<T extends RelationDescribeEditActivity> implements Unbinder {
  protected T target;

  public RelationDescribeEditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroupWithImage.class);
    target.tagGroupShow = finder.findRequiredViewAsType(source, R.id.tag_group_show, "field 'tagGroupShow'", TagGroupWithImage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagGroup = null;
    target.tagGroupShow = null;

    this.target = null;
  }
}
