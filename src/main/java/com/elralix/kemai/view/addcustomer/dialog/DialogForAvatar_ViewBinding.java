/*
 * Finds the dialog's three views in the source, stores them in the target's fields and routes each
 * view's clicks to onBtnClick. unbind reverses this, and it can run only once.
 */
package com.elralix.kemai.view.addcustomer.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class DialogForAvatar_ViewBinding<T extends DialogForAvatar> implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  protected T target;

  /**
   * The views are kept here so that unbind can remove their listeners.
   */
  private View viewCamera;

  private View viewPic;

  private View viewCancel;

  public DialogForAvatar_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the field and method that needed
    // it.
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onBtnClick'");
    target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    viewCamera = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pictrue, "field 'tvPic' and method 'onBtnClick'");
    target.tvPic = finder.castView(view, R.id.tv_pictrue, "field 'tvPic'", TextView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onBtnClick'");
    target.tvCancel = finder.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCamera = null;
    target.tvPic = null;
    target.tvCancel = null;

    // The listeners are removed so the views stop holding a reference to the target.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
