/*
 * Wires one import-contact result row. It fills the holder's avatar, flag, name and company fields
 * from the row view and makes the whole item layout call intentDetail when clicked. Unbind clears
 * those fields and the listener, and it can run only once.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterImportContactCompleteList$ViewHolder_ViewBinding<T extends AdapterImportContactCompleteList.ViewHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterImportContactCompleteList$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    // The item layout has no field on the holder, so this class keeps the view itself to let
    // unbind detach its listener.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'intentDetail'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clientHead = null;
    target.flag = null;
    target.clientName = null;
    target.company = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
