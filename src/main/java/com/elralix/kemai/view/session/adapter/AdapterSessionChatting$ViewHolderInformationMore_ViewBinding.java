/*
 * Binds a ViewHolderInformationMore. The constructor assigns imCover, tvSummary and itemsLayout
 * from source and routes clicks on the cover and the summary to the target's single onViewClick.
 * The two clickable views are also kept in private fields so unbind can detach their listeners
 * after nulling the target's fields. unbind works once, then throws.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderInformationMore_ViewBinding<T extends AdapterSessionChatting.ViewHolderInformationMore> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls target.imCover before it clears this view's listener.
   */
  private View imCoverView;

  private View tvSummaryView;

  public AdapterSessionChatting$ViewHolderInformationMore_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the typed field and the
    // listener, which needs the plain View.
    view = finder.findRequiredView(source, R.id.im_cover, "field 'imCover' and method 'onViewClick'");
    target.imCover = finder.castView(view, R.id.im_cover, "field 'imCover'", ImageView.class);
    imCoverView = view;
    // The clicked view is passed through as p0, so onViewClick can tell the cover from the
    // summary, which share the handler. The debouncing listener ignores repeat clicks that arrive
    // before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary' and method 'onViewClick'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    tvSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // itemsLayout gets no listener, so unbind only has to null it.
    target.itemsLayout = finder.findRequiredViewAsType(source, R.id.itemsLayout, "field 'itemsLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imCover = null;
    target.tvSummary = null;
    target.itemsLayout = null;

    imCoverView.setOnClickListener(null);
    imCoverView = null;
    tvSummaryView.setOnClickListener(null);
    tvSummaryView = null;

    this.target = null;
  }
}
