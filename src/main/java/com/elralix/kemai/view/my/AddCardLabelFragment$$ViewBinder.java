package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class AddCardLabelFragment$$ViewBinder<T extends com.elralix.kemai.view.my.AddCardLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tag group is required; binding fails at once if the layout does not contain it.
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
  }

  @Override
  public void unbind(T target) {
    // Released on unbind so the fragment does not keep the old view tree alive.
    target.mTagGroup = null;
  }
}
