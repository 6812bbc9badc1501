/*
 * Connects an account entry holder to its views and listeners, and reverses that in unbind. The
 * constructor fetches each required view from the source, casts it to its widget type and assigns
 * it to the holder. The title and delete image each get a debounced click into deleteClick. The
 * account field gets a text watcher into afterTextChanged. Views with listeners are also kept in
 * private fields, so unbind can detach them after the holder's fields are nulled. A second unbind
 * throws.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderAccount_ViewBinding<T extends AddCustomerAdapter.TextHolderAccount> implements Unbinder {
  protected T target;

  private View view2131689751;

  private View view2131689772;

  private TextWatcher view2131689753TextWatcher;

  private View view2131689753;

  public AddCustomerAdapter$TextHolderAccount_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title and the delete image both call deleteClick with the clicked view as argument, so
    // the holder has to tell the two apart by that view.
    view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tvTitle' and method 'deleteClick'");
    target.tvTitle = finder.castView(view, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'afterTextChanged'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    view2131689753 = view;
    // Edits reach the holder through onTextChanged only; the watcher's own afterTextChanged and
    // beforeTextChanged are empty.
    view2131689753TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131689753TextWatcher);
    // itemLayout gets no listener, so unbind only nulls the holder's field and keeps no private
    // reference to it.
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.etAccount = null;
    target.itemLayout = null;

    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    ((TextView) view2131689753).removeTextChangedListener(view2131689753TextWatcher);
    view2131689753TextWatcher = null;
    view2131689753 = null;

    this.target = null;
  }
}
