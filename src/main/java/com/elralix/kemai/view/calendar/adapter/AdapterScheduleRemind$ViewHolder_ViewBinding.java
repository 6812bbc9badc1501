/*
 * Connects one AdapterScheduleRemind.ViewHolder to its row views. The constructor fills thirteen
 * view fields and sends clicks on item_layout to the holder's toScheduleDetail. unbind nulls those
 * fields and detaches the click listener, and each binding can be unbound only once.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterScheduleRemind$ViewHolder_ViewBinding<T extends AdapterScheduleRemind.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131755965;

  public AdapterScheduleRemind$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // item_layout is both the itemLayout field and the click source, so it is fetched once as a
    // plain View and then cast to RelativeLayout for the field.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'toScheduleDetail'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    // The view is kept in view2131755965 so that unbind can detach the listener without going
    // through the holder field, which unbind nulls first.
    view2131755965 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession before
    // it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScheduleDetail();
      }
    });
    target.isRead = finder.findRequiredViewAsType(source, R.id.isRead, "field 'isRead'", ImageView.class);
    target.startTime = finder.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.lineH1 = finder.findRequiredViewAsType(source, R.id.lineH1, "field 'lineH1'", ImageView.class);
    target.lineV = finder.findRequiredViewAsType(source, R.id.lineV, "field 'lineV'", ImageView.class);
    target.endTime = finder.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.endTimeLayout = finder.findRequiredViewAsType(source, R.id.endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    target.clientLayout = finder.findRequiredViewAsType(source, R.id.clientLayout, "field 'clientLayout'", LinearLayout.class);
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.scheduleTitle = finder.findRequiredViewAsType(source, R.id.scheduleTitle, "field 'scheduleTitle'", TextView.class);
    target.dTime = finder.findRequiredViewAsType(source, R.id.dTime, "field 'dTime'", TextView.class);
    target.repeat = finder.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLayout = null;
    target.isRead = null;
    target.startTime = null;
    target.lineH1 = null;
    target.lineV = null;
    target.endTime = null;
    target.endTimeLayout = null;
    target.clientLayout = null;
    target.clientHead = null;
    target.clientName = null;
    target.scheduleTitle = null;
    target.dTime = null;
    target.repeat = null;

    // Detaching the listener drops the anonymous object that refers to target.
    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
