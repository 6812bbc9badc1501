/*
 * Fills a character row holder with its title, delete icon, tv_show text and row layout, each
 * looked up in source by id. Clicks on the delete icon and on tv_show both go to deleteClick, and
 * every text change in tv_show calls init. The views that carry listeners, and the watcher itself,
 * are kept in fields so unbind can detach exactly those listeners before it drops the target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderCharacter_ViewBinding<T extends AddCustomerAdapter.TextHolderCharacter> implements Unbinder {
  protected T target;

  private View view2131755970;

  private View view2131755982;

  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131755982TextWatcher;

  public AddCustomerAdapter$TextHolderCharacter_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131755970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // One lookup serves the field, the click handler and the text watcher. The view is cast to
    // TextView for the field and cast again below to add the watcher.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow', method 'deleteClick', and method 'init'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    view2131755982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // Only onTextChanged does any work: each edit, including a setText from code, calls init with
    // no arguments. The other two callbacks are left empty.
    view2131755982TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.init();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755982TextWatcher);
    // item_layout gets no listener, so the holder keeps a reference to it but this binding does
    // not.
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.tvShow = null;
    target.itemLayout = null;

    view2131755970.setOnClickListener(null);
    view2131755970 = null;
    // Both the click listener and the watcher are removed, because the anonymous classes hold the
    // target and would otherwise keep calling it.
    view2131755982.setOnClickListener(null);
    ((TextView) view2131755982).removeTextChangedListener(view2131755982TextWatcher);
    view2131755982TextWatcher = null;
    view2131755982 = null;

    this.target = null;
  }
}
