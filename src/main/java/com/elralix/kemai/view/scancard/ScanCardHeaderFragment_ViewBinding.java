/*
 * Binds the card image, a ViewAnimator and a progress TextView onto the header fragment. Taps on
 * three more views (failUpload, failShiBie, noUseCard) all go to one onClick(View), so the
 * fragment tells them apart by the View passed in. Those three views are not stored on the
 * fragment; private fields keep them only so unbind() can remove their listeners.
 */
package com.elralix.kemai.view.scancard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ScanCardHeaderFragment names in its annotations; unbind() clears them once.
 */
public class ScanCardHeaderFragment_ViewBinding<T extends ScanCardHeaderFragment> implements Unbinder {
  protected T target;
  private View viewfailUpload;
  private View viewfailShiBie;
  private View viewnoUseCard;

  public ScanCardHeaderFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast together; a missing id or a wrong widget
    // type throws while the constructor runs.
    target.cardImg = finder.findRequiredViewAsType(source, R.id.cardImg, "field 'cardImg'", ImageView.class);
    target.viewAnimScancard = finder.findRequiredViewAsType(source, R.id.viewAnimScancard, "field 'viewAnimScancard'", ViewAnimator.class);
    target.cardProgress = finder.findRequiredViewAsType(source, R.id.cardProgress, "field 'cardProgress'", TextView.class);
    // The local view variable is reused for every clickable lookup, so each result is copied into
    // its own field at once.
    view = finder.findRequiredView(source, R.id.failUpload, "method 'onClick'");
    viewfailUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.failShiBie, "method 'onClick'");
    viewfailShiBie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noUseCard, "method 'onClick'");
    viewnoUseCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first call sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardImg = null;
    target.viewAnimScancard = null;
    target.cardProgress = null;
    viewfailUpload.setOnClickListener(null);
    viewfailUpload = null;
    viewfailShiBie.setOnClickListener(null);
    viewfailShiBie = null;
    viewnoUseCard.setOnClickListener(null);
    viewnoUseCard = null;
    this.target = null;
  }
}
