package com.elralix.kemai.view.addcustomer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the three tag groups of AddLabelFragment by id; every view is required, so a missing id
 * fails at bind time.
 */
public class AddLabelFragment_ViewBinder<T extends AddLabelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
    view = finder.findRequiredView(source, R.id.tag_group_show, "field 'mTagGroupShow'");
    target.mTagGroupShow = finder.castView(view, R.id.tag_group_show, "field 'mTagGroupShow'");
    view = finder.findRequiredView(source, R.id.tag_group_show_list, "field 'mTagGroupShowList'");
    target.mTagGroupShowList = finder.castView(view, R.id.tag_group_show_list, "field 'mTagGroupShowList'");
    return new Unbinder() {
      /**
       * Clears the view references after the views are gone.
       */
      @Override public void unbind() {
        target.mTagGroup = null;
        target.mTagGroupShow = null;
        target.mTagGroupShowList = null;
      }
    };
  }
}
