/*
 * Fills an email row holder with its title, delete icon, et_email field and a LinearLayout row.
 * Here the title is clickable too: like the delete icon, it sends clicks to deleteClick. Each
 * change to et_email calls the holder's no-argument afterTextChanged. Three views are kept: the
 * two clickable ones for their click listeners and et_email for its watcher. Unlike the
 * RelativeLayout rows in the other holders, item_layout here must be a LinearLayout.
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

public class AddCustomerAdapter$TextHolderEmail_ViewBinding<T extends AddCustomerAdapter.TextHolderEmail> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_add_title view, because in this row the title carries a click listener that
   * unbind must remove.
   */
  private View view2131755966;

  private View view2131755970;

  private View view2131755985;

  /**
   * Held so unbind can pass the same instance to removeTextChangedListener.
   */
  private TextWatcher view2131755985TextWatcher;

  public AddCustomerAdapter$TextHolderEmail_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tvTitle' and method 'deleteClick'");
    target.tvTitle = finder.castView(view, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    view2131755966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131755970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // et_email gets no click listener, only the watcher below.
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'afterTextChanged'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    view2131755985 = view;
    // The holder's afterTextChanged is called from onTextChanged, so it runs during each edit and
    // is given none of the change details. The watcher's own afterTextChanged is empty.
    view2131755985TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131755985TextWatcher);
    // castView and findRequiredViewAsType fail if item_layout in this row's layout is not a
    // LinearLayout.
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.etEmail = null;
    target.itemLayout = null;

    view2131755966.setOnClickListener(null);
    view2131755966 = null;
    view2131755970.setOnClickListener(null);
    view2131755970 = null;
    ((TextView) view2131755985).removeTextChangedListener(view2131755985TextWatcher);
    view2131755985TextWatcher = null;
    view2131755985 = null;

    this.target = null;
  }
}
