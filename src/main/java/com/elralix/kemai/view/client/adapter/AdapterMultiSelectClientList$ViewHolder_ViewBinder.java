package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Fills each ViewHolder field from item_new_contact_list. Every id is required, so a layout
 * missing any of them fails at bind time.
 */
public class AdapterMultiSelectClientList$ViewHolder_ViewBinder<T extends AdapterMultiSelectClientList.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.isLook, "field 'isLook'");
    target.isLook = finder.castView(view, R.id.isLook, "field 'isLook'");
    view = finder.findRequiredView(source, R.id.checkContact, "field 'checkContact'");
    target.checkContact = finder.castView(view, R.id.checkContact, "field 'checkContact'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    // The field itemLayout is bound to the id itemLayoutContact, not to itemLayout.
    view = finder.findRequiredView(source, R.id.itemLayoutContact, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayoutContact, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    return new Unbinder() {
      /**
       * This clears the references so the holder no longer points at views. The view hierarchy itself
       * is untouched.
       */
      @Override public void unbind() {
        target.number = null;
        target.isLook = null;
        target.checkContact = null;
        target.contactName = null;
        target.itemLayout = null;
        target.line = null;
      }
    };
  }
}
