package com.elralix.kemai.view.contactplan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the holder's views by id and routes both clickable views to onItemClick.
 */
public class AdapterAutoList$ViewHolderContact_ViewBinder<T extends AdapterAutoList.ViewHolderContact> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from item_auto_conact_list, so the layout must
    // keep every bound id.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onItemClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    // The debouncing listener drops repeat taps that arrive close together, which keeps a double
    // tap from opening the customer page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.clientHead, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.clientHead, "field 'headImg'");

    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");

    view = finder.findRequiredView(source, R.id.contact_type, "field 'contactType'");
    target.contactType = finder.castView(view, R.id.contact_type, "field 'contactType'");

    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");

    view = finder.findRequiredView(source, R.id.tv_update_contact, "field 'updateContact' and method 'onItemClick'");
    target.updateContact = finder.castView(view, R.id.tv_update_contact, "field 'updateContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Clears every bound view so the holder keeps no references to them after unbinding.
        target.itemLayout = null;
        target.headImg = null;
        target.contactName = null;
        target.contactType = null;
        target.flag = null;
        target.updateContact = null;
      }
    };
  }
}
