/*
 * Wires ScheduleDetailCreateActivityNew to its layout. The constructor finds each required view in
 * source, assigns it to the matching activity field and attaches click listeners that forward to
 * target.onClick. unbind reverses all of this once. It nulls the fields, detaches the listeners
 * and drops the target, so calling it a second time throws.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;

public class ScheduleDetailCreateActivityNew_ViewBinding<T extends ScheduleDetailCreateActivityNew> implements Unbinder {
  /**
   * Kept until unbind. Null means the bindings have been cleared.
   */
  protected T target;

  /**
   * The four click-bound views are kept here only so that unbind can remove their listeners.
   */
  private View view2131755607;

  private View view2131755610;

  private View view2131755603;

  private View view2131755335;

  public ScheduleDetailCreateActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the four click targets in turn, and each one is copied into its own field
    // before the next lookup.
    View view;
    // Each lookup fails with the quoted field name if the view is missing from source or has a
    // different type, so the layout must contain every one of these ids.
    target.scheduleTitle = finder.findRequiredViewAsType(source, R.id.schedule_title, "field 'scheduleTitle'", TextView.class);
    target.relateCusLayout = finder.findRequiredViewAsType(source, R.id.relate_cus_layout, "field 'relateCusLayout'", RelativeLayout.class);
    target.relateCusHead = finder.findRequiredViewAsType(source, R.id.relate_cus_head, "field 'relateCusHead'", ImageView.class);
    target.relateCusName = finder.findRequiredViewAsType(source, R.id.relate_cus_name, "field 'relateCusName'", TextView.class);
    target.lineRelateCus = finder.findRequiredViewAsType(source, R.id.line_relate_cus, "field 'lineRelateCus'", ImageView.class);
    target.startTimeDate = finder.findRequiredViewAsType(source, R.id.start_time_date, "field 'startTimeDate'", TextView.class);
    target.startTimeHour = finder.findRequiredViewAsType(source, R.id.start_time_hour, "field 'startTimeHour'", TextView.class);
    target.endTimeDate = finder.findRequiredViewAsType(source, R.id.end_time_date, "field 'endTimeDate'", TextView.class);
    target.endTimeHour = finder.findRequiredViewAsType(source, R.id.end_time_hour, "field 'endTimeHour'", TextView.class);
    target.reminderLayout = finder.findRequiredViewAsType(source, R.id.reminder_layout, "field 'reminderLayout'", LinearLayout.class);
    target.addAddressAddress = finder.findRequiredViewAsType(source, R.id.add_address_address, "field 'addAddressAddress'", TextView.class);
    target.addressLayout = finder.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    target.lineAddress = finder.findRequiredViewAsType(source, R.id.line_address, "field 'lineAddress'", ImageView.class);
    target.repeatType = finder.findRequiredViewAsType(source, R.id.repeat_type, "field 'repeatType'", TextView.class);
    target.repeatLayout = finder.findRequiredViewAsType(source, R.id.repeat_layout, "field 'repeatLayout'", RelativeLayout.class);
    target.lineRepeat = finder.findRequiredViewAsType(source, R.id.line_repeat, "field 'lineRepeat'", ImageView.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.remarkLayout = finder.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", RelativeLayout.class);
    target.lineRemark = finder.findRequiredViewAsType(source, R.id.line_remark, "field 'lineRemark'", ImageView.class);
    target.mark = finder.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CheckBox.class);
    target.markText = finder.findRequiredViewAsType(source, R.id.mark_text, "field 'markText'", TextView.class);
    view = finder.findRequiredView(source, R.id.relate_cus, "method 'onClick'");
    view2131755607 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap can't open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views go to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_guild, "method 'onClick'");
    view2131755610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_layout, "method 'onClick'");
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_layout, "method 'onClick'");
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity stops holding its views. Any activity code that touches these fields after this
    // point would hit null.
    target.scheduleTitle = null;
    target.relateCusLayout = null;
    target.relateCusHead = null;
    target.relateCusName = null;
    target.lineRelateCus = null;
    target.startTimeDate = null;
    target.startTimeHour = null;
    target.endTimeDate = null;
    target.endTimeHour = null;
    target.reminderLayout = null;
    target.addAddressAddress = null;
    target.addressLayout = null;
    target.lineAddress = null;
    target.repeatType = null;
    target.repeatLayout = null;
    target.lineRepeat = null;
    target.remark = null;
    target.remarkLayout = null;
    target.lineRemark = null;
    target.mark = null;
    target.markText = null;

    // Listeners are detached because each one captures target, and leaving them would keep the
    // activity reachable from its views.
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
    view2131755610.setOnClickListener(null);
    view2131755610 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;

    // Clearing target marks this binding as spent for the guard at the top.
    this.target = null;
  }
}
