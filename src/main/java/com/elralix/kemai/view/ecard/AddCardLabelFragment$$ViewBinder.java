package com.elralix.kemai.view.ecard;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroup;

/**
 * Binds the tag_group view to mTagGroup. findRequiredView fails when the layout lacks that id.
 */
public class AddCardLabelFragment$$ViewBinder<T extends AddCardLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the view can be freed after the fragment's view is destroyed.
    target.mTagGroup = null;
  }
}
