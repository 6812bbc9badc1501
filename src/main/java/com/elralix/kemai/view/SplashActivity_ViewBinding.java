/*
 * Binds SplashActivity's dv_splash image view by id when constructed, failing at once if the
 * layout lacks it. It clears that field on a single unbind() call; a second call throws because
 * target is already null.
 */
package com.elralix.kemai.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that SplashActivity names in its annotations; unbind() clears them once.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.dv_splash = finder.findRequiredViewAsType(source, R.id.dv_splash, "field 'dv_splash'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dv_splash = null;
    this.target = null;
  }
}
