package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class ChoiceCityFragment_ViewBinder<T extends com.elralix.kemai.view.clientmap.ChoiceCityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if the layout has no currentCity view, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.currentCity, "field 'currentCity'");
    target.currentCity = finder.castView(view, R.id.currentCity, "field 'currentCity'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clears the reference so the destroyed view is not kept alive.
        target.currentCity = null;
      }
    };
  }
}
