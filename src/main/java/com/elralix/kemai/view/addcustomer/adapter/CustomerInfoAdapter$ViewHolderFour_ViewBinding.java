/*
 * Connects a ViewHolderFour to its row by looking up the layout and title views by id and storing
 * them in the holder. unbind nulls both fields and its own target reference, so it works only
 * once.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoAdapter$ViewHolderFour_ViewBinding<T extends CustomerInfoAdapter.ViewHolderFour> implements Unbinder {
  protected T target;

  public CustomerInfoAdapter$ViewHolderFour_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails during binding if the layout lacks the id or holds a view of another
    // class.
    target.layoutFour = finder.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutFour = null;
    target.tvTitle = null;

    this.target = null;
  }
}
