package com.elralix.kemai.view.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class CardGuideDialogFragment$$ViewBinder<T extends com.elralix.kemai.view.common.CardGuideDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
  }

  @Override
  public void unbind(T target) {
    // Clears the view reference so the fragment does not hold a destroyed view.
    target.tvSure = null;
  }
}
