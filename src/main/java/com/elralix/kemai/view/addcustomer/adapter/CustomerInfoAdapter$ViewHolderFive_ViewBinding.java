/*
 * Connects a ViewHolderFive to its row. The constructor looks up the layout, title and flag image
 * by id in source and writes them into the holder's fields. unbind clears those fields and the
 * target reference.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoAdapter$ViewHolderFive_ViewBinding<T extends CustomerInfoAdapter.ViewHolderFive> implements Unbinder {
  protected T target;

  public CustomerInfoAdapter$ViewHolderFive_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails during binding if the id is absent or the view has another
    // class; the quoted text names the field in that failure.
    target.layoutFive = finder.findRequiredViewAsType(source, R.id.layout_five, "field 'layoutFive'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.ivContent = finder.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after one unbind it is null, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutFive = null;
    target.tvTitle = null;
    target.ivContent = null;

    this.target = null;
  }
}
