package com.elralix.kemai.view.ecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroup;

/**
 * Binds the tag_group view to mTagGroup. findRequiredView fails when the layout lacks that id.
 */
public class AddCardLabelFragment_ViewBinder<T extends AddCardLabelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clears the reference so the view can be freed after the fragment's view is destroyed.
        target.mTagGroup = null;
      }
    };
  }
}
