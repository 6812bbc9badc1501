/*
 * Binds one ViewHolderClientChoice: the constructor looks up six required child views in source
 * and stores them in the holder's fields, then makes the itemLayout row call the holder's onClick.
 * unbind reverses this and can run only once; a second call throws because target has already been
 * cleared.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearch$ViewHolderClientChoice_ViewBinding<T extends AdapterSearch.ViewHolderClientChoice> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterSearch$ViewHolderClientChoice_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.isChoiced = finder.findRequiredViewAsType(source, R.id.isChoiced, "field 'isChoiced'", ImageView.class);
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.cycleDay = finder.findRequiredViewAsType(source, R.id.cycleDay, "field 'cycleDay'", TextView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    View view;
    // Kept in a field so unbind can detach the listener; the debouncing listener drops a click
    // that arrives right after another.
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
    // target is nulled at the end of unbind, so this check makes a repeat call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isChoiced = null;
    target.clientHead = null;
    target.flag = null;
    target.cycleDay = null;
    target.clientName = null;
    target.company = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
