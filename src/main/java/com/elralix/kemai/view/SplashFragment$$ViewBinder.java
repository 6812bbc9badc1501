package com.elralix.kemai.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no dv_splash view.
    view = finder.findRequiredView(source, R.id.dv_splash, "field 'dv_splash'");
    target.dv_splash = finder.castView(view, R.id.dv_splash, "field 'dv_splash'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view reference when unbinding.
    target.dv_splash = null;
  }
}
