package com.elralix.kemai.view.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class CardGuideDialogFragment_ViewBinder<T extends com.elralix.kemai.view.common.CardGuideDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Fails fast if the layout lacks tv_sure, because both the field and the click handler depend
    // on it.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onDismiss'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The debouncing listener drops rapid repeat taps, so onDismiss does not run twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Clears the view reference so the fragment does not hold a destroyed view.
        target.tvSure = null;
      }
    };
  }
}
