package com.elralix.kemai.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class SplashFragment_ViewBinder<T extends SplashFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no dv_splash view.
    view = finder.findRequiredView(source, R.id.dv_splash, "field 'dv_splash'");
    target.dv_splash = finder.castView(view, R.id.dv_splash, "field 'dv_splash'");
    return new Unbinder() {
      @Override public void unbind() {
        // Drops the view reference when unbinding.
        target.dv_splash = null;
      }
    };
  }
}
