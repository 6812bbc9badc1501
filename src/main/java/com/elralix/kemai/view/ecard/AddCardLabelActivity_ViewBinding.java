/*
 * Binds AddCardLabelActivity's tag group view by id and clears it on unbind. unbind throws if it
 * is called a second time, because target is nulled after the first call.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupForEcard;

public class AddCardLabelActivity_ViewBinding<T extends AddCardLabelActivity> implements Unbinder {
  protected T target;

  public AddCardLabelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'mTagGroup'", TagGroupForEcard.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagGroup = null;

    this.target = null;
  }
}
