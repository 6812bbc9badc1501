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
 * Binds the ViewHolderCycle fields by id. The item_client_cycle_list layout must contain every id
 * listed here, including flag, which bindData never sets.
 */
public class AdapterSearchList$ViewHolderCycle_ViewBinder<T extends AdapterSearchList.ViewHolderCycle> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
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
    // itemLayout gets a debounced click that calls changeCheck. This keeps a fast double tap from
    // counting one row twice in choiceCount.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'changeCheck'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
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
        // Unbind sets every bound field back to null. The holder must not be bound again afterwards
        // without running bind first.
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
