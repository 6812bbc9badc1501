/*
 * Assigns the activity's three TagGroup fields from the layout and clears them again on unbind.
 */
package com.elralix.kemai.view.addcustomer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroup;

public class AddLabelActivity_ViewBinding<T extends AddLabelActivity> implements Unbinder {
  protected T target;

  public AddLabelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, during
    // binding.
    target.mTagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'mTagGroup'", TagGroup.class);
    target.mTagGroupShow = finder.findRequiredViewAsType(source, R.id.tag_group_show, "field 'mTagGroupShow'", TagGroup.class);
    target.mTagGroupShowList = finder.findRequiredViewAsType(source, R.id.tag_group_show_list, "field 'mTagGroupShowList'", TagGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagGroup = null;
    target.mTagGroupShow = null;
    target.mTagGroupShowList = null;

    this.target = null;
  }
}
