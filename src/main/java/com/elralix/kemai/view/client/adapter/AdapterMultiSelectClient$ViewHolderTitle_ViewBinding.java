/*
 * Binds the number TextView of AdapterMultiSelectClient.ViewHolderTitle in the constructor and
 * keeps the holder in target until unbind.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterMultiSelectClient.ViewHolderTitle names in its annotations; unbind() clears them once.
 */
public class AdapterMultiSelectClient$ViewHolderTitle_ViewBinding<T extends AdapterMultiSelectClient.ViewHolderTitle> implements Unbinder {
  protected T target;

  public AdapterMultiSelectClient$ViewHolderTitle_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    // Clearing target here is what lets a repeat call be detected.
    this.target = null;
  }
}
