/*
 * Binds a ViewHolderInformationOne. The constructor assigns five views from source by id and sends
 * clicks on the whole item layout to the target's onViewClick. The clickable view is remembered
 * privately so unbind can remove its listener after the target's fields are nulled. A binding can
 * be unbound only once.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderInformationOne_ViewBinding<T extends AdapterSessionChatting.ViewHolderInformationOne> implements Unbinder {
  protected T target;

  /**
   * Holds the item layout independently of target.itemLayoutOne, which unbind clears first.
   */
  private View itemLayoutOneView;

  public AdapterSessionChatting$ViewHolderInformationOne_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong class, so the whole layout
    // must match before the click listener below is attached.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imCover = finder.findRequiredViewAsType(source, R.id.im_cover, "field 'imCover'", ImageView.class);
    target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.detailLayout = finder.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.item_layout_one, "field 'itemLayoutOne' and method 'onViewClick'");
    target.itemLayoutOne = finder.castView(view, R.id.item_layout_one, "field 'itemLayoutOne'", RelativeLayout.class);
    itemLayoutOneView = view;
    // Only the outer item layout is clickable here. Taps on the title, cover or summary reach
    // onViewClick only by way of that parent view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imCover = null;
    target.tvSummary = null;
    target.detailLayout = null;
    target.itemLayoutOne = null;

    // Detaching the listener drops the anonymous class's captured reference to the target, so the
    // view no longer leads back to the holder.
    itemLayoutOneView.setOnClickListener(null);
    itemLayoutOneView = null;

    this.target = null;
  }
}
