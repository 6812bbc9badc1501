package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class ChoiceCityFragment$$ViewBinder<T extends com.elralix.kemai.view.clientmap.ChoiceCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if the layout has no currentCity view, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.currentCity, "field 'currentCity'");
    target.currentCity = finder.castView(view, R.id.currentCity, "field 'currentCity'");
  }

  @Override public void unbind(T target) {
    // Clears the reference so the destroyed view is not kept alive.
    target.currentCity = null;
  }
}
