/*
 * Wires a footer holder's views and handlers in one constructor pass and undoes that wiring in
 * unbind. The constructor looks up each required view in the source and stores it on the holder.
 * It keeps its own reference to the two views that get listeners. The delete view gets a debounced
 * click that calls onDeleteClick, and the remarks field gets a text watcher that calls
 * afterTextChanged. unbind may run only once: it clears the holder's fields, detaches both
 * listeners through the kept references, then drops the target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$FooterHolder_ViewBinding<T extends AddCustomerAdapter.FooterHolder> implements Unbinder {
  protected T target;

  private View view2131689810;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind; a fresh
   * instance would not match, and this one would stay attached.
   */
  private TextWatcher view2131689813TextWatcher;

  private View view2131689813;

  public AddCustomerAdapter$FooterHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.delete_customer, "field 'deleteCustomer' and method 'onDeleteClick'");
    target.deleteCustomer = finder.castView(view, R.id.delete_customer, "field 'deleteCustomer'", TextView.class);
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_add_remarks, "field 'etRemarks' and method 'afterTextChanged'");
    target.etRemarks = finder.castView(view, R.id.et_add_remarks, "field 'etRemarks'", EditText.class);
    view2131689813 = view;
    // Only onTextChanged forwards to the holder, so the holder's afterTextChanged runs on every
    // edit while the watcher's before and after callbacks do nothing.
    view2131689813TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689813TextWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call fails here instead of touching
    // already detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line = null;
    target.deleteCustomer = null;
    target.etRemarks = null;

    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    ((TextView) view2131689813).removeTextChangedListener(view2131689813TextWatcher);
    view2131689813TextWatcher = null;
    view2131689813 = null;

    this.target = null;
  }
}
