package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class AddCardLabelFragment_ViewBinder<T extends com.elralix.kemai.view.my.AddCardLabelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The tag group is required; binding fails at once if the layout does not contain it.
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
    return new Unbinder() {
      @Override public void unbind() {
        // Released on unbind so the fragment does not keep the old view tree alive.
        target.mTagGroup = null;
      }
    };
  }
}
