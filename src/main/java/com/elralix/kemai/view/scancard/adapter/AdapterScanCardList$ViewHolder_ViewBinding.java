/*
 * Wires a scan-card row's views into its ViewHolder fields and sends taps on itemLayout to
 * intentToEdit, and unbind undoes both. Each findRequired lookup throws if the id is missing from
 * the row layout, and the quoted field name appears in that error message.
 */
package com.elralix.kemai.view.scancard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterScanCardList$ViewHolder_ViewBinding<T extends AdapterScanCardList.ViewHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterScanCardList$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.cardThumb = finder.findRequiredViewAsType(source, R.id.cardThumb, "field 'cardThumb'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.isFail = finder.findRequiredViewAsType(source, R.id.isFail, "field 'isFail'", ImageView.class);
    target.notConfirm = finder.findRequiredViewAsType(source, R.id.notConfirm, "field 'notConfirm'", ImageView.class);
    target.cardStatus = finder.findRequiredViewAsType(source, R.id.cardStatus, "field 'cardStatus'", TextView.class);
    // itemLayout is looked up once as a plain View so that the same instance is cast into the
    // field and kept for clearing its listener in unbind.
    View view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'intentToEdit'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    itemLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so one
    // quick double tap opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentToEdit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.clientHead = null;
    target.cardThumb = null;
    target.clientName = null;
    target.isFail = null;
    target.notConfirm = null;
    target.cardStatus = null;
    target.itemLayout = null;

    // The anonymous listener holds a reference to target, so it is detached before the view
    // reference is dropped.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
