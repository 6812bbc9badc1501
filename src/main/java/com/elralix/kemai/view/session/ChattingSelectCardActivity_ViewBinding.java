/*
 * Binds the card-list ViewAnimator to the activity's viewAnimator field. Taps on tv_content go to
 * onBtnClick(), which takes no argument, so the clicked View is not passed on.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ChattingSelectCardActivity names in its annotations; unbind() clears them once.
 */
public class ChattingSelectCardActivity_ViewBinding<T extends ChattingSelectCardActivity> implements Unbinder {
  protected T target;
  private View viewtv_content;

  public ChattingSelectCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The id (viewAnimCardList) and the field name differ; the description uses the field name, so
    // a failure message points at the Java field.
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimCardList, "field 'viewAnimator'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.tv_content, "method 'onBtnClick'");
    viewtv_content = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    // Removing the listener breaks the view-to-activity link held through the listener's captured
    // target.
    viewtv_content.setOnClickListener(null);
    viewtv_content = null;
    this.target = null;
  }
}
