/*
 * Binds one ViewHolderClient: four required child views are looked up in source and stored in the
 * holder, and the itemLayout row forwards clicks to the holder's onClick. A missing required view
 * makes the lookup throw rather than leave a field null.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearch$ViewHolderClient_ViewBinding<T extends AdapterSearch.ViewHolderClient> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterSearch$ViewHolderClient_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    View view;
    // The row view is remembered so unbind can remove the click listener from it.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    itemLayoutView = view;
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
    // unbind works once; it nulls target at the end, so a repeat call throws here.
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
