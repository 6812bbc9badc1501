/*
 * Binds the views of a contact-period group row and wires its row click. The constructor looks up
 * each id in the source, casts it into the holder's fields and attaches a debounced listener that
 * calls onItemClick. unbind nulls those fields, removes the listener and may run only once.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterContactPeriodList$ViewHolderContact_ViewBinding<T extends AdapterContactPeriodList.ViewHolderContact> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterContactPeriodList$ViewHolderContact_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onItemClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    // Here clientHead is bound as a TextView, whereas the footer binding binds it as an ImageView;
    // the lookup fails if the layout's view is not of the requested type.
    target.headImg = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'headImg'", TextView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contact = finder.findRequiredViewAsType(source, R.id.contact_type, "field 'contact'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLayout = null;
    target.headImg = null;
    target.contactName = null;
    target.contact = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
