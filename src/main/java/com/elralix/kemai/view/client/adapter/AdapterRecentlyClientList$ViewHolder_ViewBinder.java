package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.R;

/**
 * Binds the six item row views and wires the whole row's click to intentDetail.
 */
public class AdapterRecentlyClientList$ViewHolder_ViewBinder<T extends AdapterRecentlyClientList.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.isStar, "field 'isStar'");
    target.isStar = finder.castView(view, R.id.isStar, "field 'isStar'");
    view = finder.findRequiredView(source, R.id.contact_time, "field 'contactTime'");
    target.contactTime = finder.castView(view, R.id.contact_time, "field 'contactTime'");
    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.contact_type, "field 'contactType'");
    target.contactType = finder.castView(view, R.id.contact_type, "field 'contactType'");
    // itemLayout is both kept as a field and used as the click target for opening client details.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'intentDetail'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    // The debounced listener stops a fast double tap from opening the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDetail();
      }
    });
    return new Unbinder() {
      /**
       * Nulls every bound field so the holder stops referring to the views it was bound to.
       */
      @Override public void unbind() {
        target.clientHead = null;
        target.isStar = null;
        target.contactTime = null;
        target.clientName = null;
        target.contactType = null;
        target.itemLayout = null;
      }
    };
  }
}
