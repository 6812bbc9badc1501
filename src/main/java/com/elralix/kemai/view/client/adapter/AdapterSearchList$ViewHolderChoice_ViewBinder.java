package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the ViewHolderChoice fields to their views by id. A missing id fails at bind time through
 * findRequiredView.
 */
public class AdapterSearchList$ViewHolderChoice_ViewBinder<T extends AdapterSearchList.ViewHolderChoice> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.isLook, "field 'isLook'");
    target.isLook = finder.castView(view, R.id.isLook, "field 'isLook'");
    view = finder.findRequiredView(source, R.id.checkContact, "field 'checkContact'");
    target.checkContact = finder.castView(view, R.id.checkContact, "field 'checkContact'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    // The itemLayoutContact view is both stored and given the click listener. The debouncing
    // listener suppresses rapid repeat taps, which would otherwise toggle the selection twice.
    view = finder.findRequiredView(source, R.id.itemLayoutContact, "field 'itemLayout' and method 'changeCheck'");
    target.itemLayout = finder.castView(view, R.id.itemLayoutContact, "field 'itemLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing the fields releases the views after unbind, so any access afterwards gets null.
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
