/*
 * Binds the viewAnimNF ViewAnimator onto the activity and forwards taps on viewBtn to its
 * no-argument onClick(); the button is kept only in a private field so unbind() can reach it.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that NewFriendsListActivity names in its annotations; unbind() clears them once.
 */
public class NewFriendsListActivity_ViewBinding<T extends NewFriendsListActivity> implements Unbinder {
  protected T target;
  private View viewviewBtn;

  public NewFriendsListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewAnimNF = finder.findRequiredViewAsType(source, R.id.viewAnimNF, "field 'viewAnimNF'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.viewBtn, "method 'onClick'");
    viewviewBtn = view;
    // A second tap that arrives before the debouncing listener re-enables is ignored, so onClick()
    // is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimNF = null;
    viewviewBtn.setOnClickListener(null);
    viewviewBtn = null;
    this.target = null;
  }
}
