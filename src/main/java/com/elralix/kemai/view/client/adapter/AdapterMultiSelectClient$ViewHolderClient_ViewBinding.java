/*
 * Finds each view field of a ViewHolderClient inside the row's source and wires the row's
 * itemLayout click to the holder's onClick. The constructor does all the binding, so the row must
 * already be inflated. unbind undoes it and may be called only once.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterMultiSelectClient$ViewHolderClient_ViewBinding<T extends AdapterMultiSelectClient.ViewHolderClient> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can take the listener off this same view.
   */
  private View view2131755993;

  public AdapterMultiSelectClient$ViewHolderClient_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing or has another view type, so the layout must hold all seven views.
    target.isChoiced = finder.findRequiredViewAsType(source, R.id.isChoiced, "field 'isChoiced'", ImageView.class);
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.cycleDay = finder.findRequiredViewAsType(source, R.id.cycleDay, "field 'cycleDay'", TextView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view2131755993 = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    // Butter Knife's debouncing listener drops a click that comes right after another, so a fast
    // double tap toggles the choice only once.
    view2131755993.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isChoiced = null;
    target.clientHead = null;
    target.flag = null;
    target.cycleDay = null;
    target.clientName = null;
    target.company = null;
    target.line = null;

    // Taking the listener off stops the row view from keeping the holder reachable after unbind.
    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
