package com.elralix.kemai.view.customerhome.adapter;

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
 * Binds a contact-period row; the whole row layout is the click target for onItemClick.
 */
public class AdapterContactPeriodCustomer$ViewHolder_ViewBinder<T extends AdapterContactPeriodCustomer.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onItemClick'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
    // The debouncing listener drops a second tap arriving in the same frame, so one tap posts one
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_connection, "field 'tvConnection'");
    target.tvConnection = finder.castView(view, R.id.tv_connection, "field 'tvConnection'");
    view = finder.findRequiredView(source, R.id.select_icon, "field 'selectIcon'");
    target.selectIcon = finder.castView(view, R.id.select_icon, "field 'selectIcon'");
    return new Unbinder() {
      /**
       * Dropping the view references lets the holder be reused without keeping old views.
       */
      @Override public void unbind() {
        target.itemLayout = null;
        target.tvConnection = null;
        target.selectIcon = null;
      }
    };
  }
}
