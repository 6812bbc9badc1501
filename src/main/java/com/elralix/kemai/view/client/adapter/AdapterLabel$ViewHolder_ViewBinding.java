/*
 * Binds a label row's name, count and layout views to the holder and makes a click on the layout
 * call onItemClick. The layout view is also kept here so unbind can remove its listener. Unbind
 * then releases the target, and any further unbind call throws.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterLabel$ViewHolder_ViewBinding<T extends AdapterLabel.ViewHolder> implements Unbinder {
  protected T target;

  private View itemLabelLayoutView;

  public AdapterLabel$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.labelName = finder.findRequiredViewAsType(source, R.id.label_name, "field 'labelName'", TextView.class);
    target.labelCount = finder.findRequiredViewAsType(source, R.id.label_count, "field 'labelCount'", TextView.class);
    // One lookup serves both the labelLayout field and the click handler, so the cast view and the
    // listener's view are the same object.
    view = finder.findRequiredView(source, R.id.item_label_layout, "field 'labelLayout' and method 'onItemClick'");
    target.labelLayout = finder.castView(view, R.id.item_label_layout, "field 'labelLayout'", RelativeLayout.class);
    itemLabelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View push) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelName = null;
    target.labelCount = null;
    target.labelLayout = null;

    itemLabelLayoutView.setOnClickListener(null);
    itemLabelLayoutView = null;

    this.target = null;
  }
}
