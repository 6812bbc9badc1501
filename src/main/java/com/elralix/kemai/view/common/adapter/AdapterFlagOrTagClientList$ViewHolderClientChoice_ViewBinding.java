/*
 * Wires a choice row holder to its layout: the constructor looks up six views by id into the
 * holder's fields and routes item layout clicks to the holder's onClick, and unbind reverses both.
 * Unbind may run only once, because it ends by setting target to null and a second call then
 * throws.
 */
package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterFlagOrTagClientList$ViewHolderClientChoice_ViewBinding<T extends AdapterFlagOrTagClientList.ViewHolderClientChoice> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterFlagOrTagClientList$ViewHolderClientChoice_ViewBinding(final T target,
      Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent from the source, and the quoted text names the
    // field in that error.
    target.isChoiced = finder.findRequiredViewAsType(source, R.id.isChoiced, "field 'isChoiced'", ImageView.class);
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.cycleDay = finder.findRequiredViewAsType(source, R.id.cycleDay, "field 'cycleDay'", TextView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    itemLayoutView = view;
    // The debouncing listener drops further clicks that arrive before the current frame ends, so a
    // quick double tap calls onClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isChoiced = null;
    target.clientHead = null;
    target.flag = null;
    target.cycleDay = null;
    target.clientName = null;
    target.company = null;

    // The clicked view is kept in a field only so its listener can be removed here.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
