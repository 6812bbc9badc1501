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
 * Fills each ViewHolderCycle field from item_client_cycle_list. All ids are required, including
 * flag, although the adapter never uses flag. Removing the view from the layout would break
 * binding unless the field goes too.
 */
public class AdapterMultiSelectClientList$ViewHolderCycle_ViewBinder<T extends AdapterMultiSelectClientList.ViewHolderCycle> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // number and line share their ids with the other holder. The two layouts must still not be
    // mixed, because the other ids differ.
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.cycleDay, "field 'cycleDay'");
    target.cycleDay = finder.castView(view, R.id.cycleDay, "field 'cycleDay'");
    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    return new Unbinder() {
      /**
       * Only clears the field references.
       */
      @Override public void unbind() {
        target.number = null;
        target.check = null;
        target.clientHead = null;
        target.flag = null;
        target.cycleDay = null;
        target.clientName = null;
        target.company = null;
        target.itemLayout = null;
        target.line = null;
      }
    };
  }
}
