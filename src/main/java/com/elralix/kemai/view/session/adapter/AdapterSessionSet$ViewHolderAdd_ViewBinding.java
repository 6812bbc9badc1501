/*
 * Connects AdapterSessionSet.ViewHolderAdd to its layout. The constructor finds the required
 * R.id.add view and gives it a debouncing click listener that calls target.onAddUser().
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionSet$ViewHolderAdd_ViewBinding<T extends AdapterSessionSet.ViewHolderAdd> implements Unbinder {
  protected T target;

  private View view2131755084;

  public AdapterSessionSet$ViewHolderAdd_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.add, "method 'onAddUser'");
    view2131755084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUser();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() can run only once. It nulls target at the end, so a second call throws here before
    // it touches the already cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131755084.setOnClickListener(null);
    view2131755084 = null;

    this.target = null;
  }
}
