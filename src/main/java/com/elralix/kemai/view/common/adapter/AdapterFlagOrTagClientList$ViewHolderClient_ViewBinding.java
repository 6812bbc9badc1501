/*
 * Binds the plain, checkbox-free row holder: four views go into its fields and item layout clicks
 * call its onClick, with the same debouncing and one-shot unbind as the choice row binding but
 * without the selection icon or cycle text view.
 */
package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterFlagOrTagClientList$ViewHolderClient_ViewBinding<T extends AdapterFlagOrTagClientList.ViewHolderClient> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterFlagOrTagClientList$ViewHolderClient_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    // The view is only needed for its click, so it is held here rather than on the holder, letting
    // unbind detach the listener.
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
    // The target is set to null at the end of unbind, which is what makes a repeated call throw
    // here.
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
