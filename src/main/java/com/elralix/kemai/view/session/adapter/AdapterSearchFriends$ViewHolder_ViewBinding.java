/*
 * Binds the three display views of an AdapterSearchFriends.ViewHolder and sends clicks on the item
 * layout to toDetail. Every lookup is required, so a missing id fails during construction. unbind
 * clears the fields, removes that listener and drops the target, so calling unbind a second time
 * throws.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearchFriends$ViewHolder_ViewBinding<T extends AdapterSearchFriends.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131755993;

  public AdapterSearchFriends$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fHead = finder.findRequiredViewAsType(source, R.id.fHead, "field 'fHead'", ImageView.class);
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // The item layout only carries a click handler and has no field in the holder, so it is kept
    // in view2131755993 solely so unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'toDetail'");
    view2131755993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fHead = null;
    target.fName = null;
    target.ivVip = null;

    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
