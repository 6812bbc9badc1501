/*
 * Connects the camera screen's views to fields on the target activity and sends clicks on six
 * views to its takePhoto(View) method. The constructor looks up every view in source by id and
 * stores it in a target field. Views that get a click listener are also kept in this binding's own
 * View fields. unbind() must come after the constructor and works only once: it clears the
 * target's fields, removes each stored listener, and then drops target.
 */
package com.elralix.kemai.view.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.camera.view.CardRatioView;
import com.elralix.kemai.view.camera.view.FocusView;
import com.elralix.kemai.view.camera.view.MySurfaceView;

public class MyCameraActivity_ViewBinding<T extends MyCameraActivity> implements Unbinder {
  /**
   * Set by the constructor and reset to null at the end of unbind(). The null value is how a
   * second unbind() call is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds a view that was given a click listener. unbind() needs them to
   * detach those listeners, because three of the views have no field on the target.
   */
  private View view2131755522;

  private View view2131755519;

  private View view2131755523;

  private View view2131755520;

  private View view2131755516;

  private View view2131755517;

  public MyCameraActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not found or the view is not of the given class.
    // The quoted text names the field in that failure message.
    target.viewFocus = finder.findRequiredViewAsType(source, R.id.view_focus, "field 'viewFocus'", FocusView.class);
    target.ivPreview = finder.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.viewAnimatouCenter = finder.findRequiredViewAsType(source, R.id.viewAnimatouCenter, "field 'viewAnimatouCenter'", ViewAnimator.class);
    target.viewAnimatorLeft = finder.findRequiredViewAsType(source, R.id.viewAnimatorLeft, "field 'viewAnimatorLeft'", ViewAnimator.class);
    // A view that is both a field and a click source is looked up once and then cast. The instance
    // stored on the target is then the same one that gets the listener.
    view = finder.findRequiredView(source, R.id.iv_close_camera, "field 'ivCloseCamera' and method 'takePhoto'");
    target.ivCloseCamera = finder.castView(view, R.id.iv_close_camera, "field 'ivCloseCamera'", ImageView.class);
    view2131755522 = view;
    // DebouncingOnClickListener ignores clicks that come in before its re-enable, which it posts
    // to the main thread, has run. A fast double tap therefore calls takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same takePhoto(View). The activity has to tell the buttons
        // apart from the view it is passed.
        target.takePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish_count, "field 'tvFinishCount' and method 'takePhoto'");
    target.tvFinishCount = finder.castView(view, R.id.tv_finish_count, "field 'tvFinishCount'", TextView.class);
    view2131755523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nextPage, "field 'tvNextPage' and method 'takePhoto'");
    target.tvNextPage = finder.castView(view, R.id.tv_nextPage, "field 'tvNextPage'", TextView.class);
    view2131755517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    target.viewAnimatorRight = finder.findRequiredViewAsType(source, R.id.viewAnimatorRight, "field 'viewAnimatorRight'", ViewAnimator.class);
    target.rect = finder.findRequiredViewAsType(source, R.id.rect, "field 'rect'", CardRatioView.class);
    target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
    // btn_takephoto, tv_album and tv_retake_photo are bound only for clicks. After this, the
    // fields below are the only references to them.
    view = finder.findRequiredView(source, R.id.btn_takephoto, "method 'takePhoto'");
    view2131755516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_album, "method 'takePhoto'");
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_retake_photo, "method 'takePhoto'");
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the final line of this method nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewFocus = null;
    target.ivPreview = null;
    target.viewAnimatouCenter = null;
    target.viewAnimatorLeft = null;
    target.ivCloseCamera = null;
    target.tvFinishCount = null;
    target.tvNextPage = null;
    target.viewAnimatorRight = null;
    target.rect = null;
    target.mySurfaceView = null;

    // Each listener is an anonymous class that captures target. Detaching them keeps the views
    // from holding the activity.
    view2131755522.setOnClickListener(null);
    view2131755522 = null;
    view2131755523.setOnClickListener(null);
    view2131755523 = null;
    view2131755517.setOnClickListener(null);
    view2131755517 = null;
    view2131755516.setOnClickListener(null);
    view2131755516 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755520.setOnClickListener(null);
    view2131755520 = null;

    // Done last, so the target check at the start of unbind() can tell whether the bindings were
    // already cleared.
    this.target = null;
  }
}
