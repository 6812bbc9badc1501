package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * ButterKnife binder for ViewHolder. Every field is looked up as a required view, so the item
 * layout must contain all six ids.
 */
public class AdapterWaitingForContactList$ViewHolder_ViewBinder<T extends AdapterWaitingForContactList.ViewHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing, and castView
    // fails if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.clientHead, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.clientHead, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.contact_type, "field 'tvContactStr'");
    target.tvContactStr = finder.castView(view, R.id.contact_type, "field 'tvContactStr'");
    view = finder.findRequiredView(source, R.id.contact_period, "field 'tvContactPeriod'");
    target.tvContactPeriod = finder.castView(view, R.id.contact_period, "field 'tvContactPeriod'");
    return new Unbinder() {
      /**
       * Clears every bound view reference so the holder keeps no views after unbinding.
       */
      @Override public void unbind() {
        target.itemLayout = null;
        target.headImg = null;
        target.flag = null;
        target.contactName = null;
        target.tvContactStr = null;
        target.tvContactPeriod = null;
      }
    };
  }
}
