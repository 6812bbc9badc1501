package com.elralix.kemai.view.client.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * ButterKnife binder for the client row holder; all six ids must be present in
 * item_client_home_list.
 */
public class AdapterClientHomeList$ViewHolder_ViewBinder<T extends AdapterClientHomeList.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.contact_time, "field 'contactTime'");
    target.contactTime = finder.castView(view, R.id.contact_time, "field 'contactTime'");
    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.contact_type, "field 'contactType'");
    target.contactType = finder.castView(view, R.id.contact_type, "field 'contactType'");
    // The whole row is the click target and opens client detail via intentDetail, which relies on
    // the one-row header offset.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'intentDetail'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDetail();
      }
    });
    return new Unbinder() {
      /**
       * Clears only the field references; the row click listener stays on the view.
       */
      @Override public void unbind() {
        target.clientHead = null;
        target.flag = null;
        target.contactTime = null;
        target.clientName = null;
        target.contactType = null;
        target.itemLayout = null;
      }
    };
  }
}
