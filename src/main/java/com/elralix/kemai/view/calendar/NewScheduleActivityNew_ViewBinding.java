/*
 * Binds the schedule-editing activity's views by resource id into the activity's fields, and sends
 * clicks on ten of those views to the activity's single onClick(View). The constructor finds each
 * view in source through the Finder and casts it. For each clickable view it also keeps the View
 * in a private field so that unbind can detach the listener later. unbind is meant to run once
 * after binding: it nulls every bound activity field, removes each stored listener and drops the
 * target, and a second call throws.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;

public class NewScheduleActivityNew_ViewBinding<T extends NewScheduleActivityNew> implements Unbinder {
  /**
   * The activity that receives the bound views. It is set once in the constructor and cleared to
   * null by unbind, which uses null to tell that it has already run.
   */
  protected T target;

  /**
   * Each of the ten private View fields holds a clickable view only so that unbind can remove the
   * listener attached in the constructor. The activity never sees these fields.
   */
  private View clearScheduleView;

  private View addAddressLayoutView;

  private View reminderLayoutView;

  private View repeatLayoutView;

  private View relateCusLayoutView;

  private View clearRelateCusView;

  private View clearAddAddressView;

  private View moreSetLayoutView;

  private View startTimeLayoutView;

  private View endTimeLayoutView;

  public NewScheduleActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up in source and casts the view to the given class. The
    // quoted text names the field in the error raised when the view is missing or has the wrong
    // type.
    target.inputSchedule = finder.findRequiredViewAsType(source, R.id.input_schedule, "field 'inputSchedule'", EditText.class);
    // A view that has both a field and a click handler is found once with findRequiredView and
    // then cast with castView. That one lookup serves the field, the listener and the stored
    // reference.
    view = finder.findRequiredView(source, R.id.clear_schedule, "field 'clearSchedule' and method 'onClick'");
    target.clearSchedule = finder.castView(view, R.id.clear_schedule, "field 'clearSchedule'", ImageView.class);
    clearScheduleView = view;
    // Every listener here passes the clicked view to target.onClick, so that method has to tell
    // the ten sources apart by the view it receives. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only for display get no listener and no stored reference here; unbind just nulls
    // them on the activity.
    target.relateCusN = finder.findRequiredViewAsType(source, R.id.relate_cus_n, "field 'relateCusN'", LinearLayout.class);
    target.relateCusH = finder.findRequiredViewAsType(source, R.id.relate_cus_h, "field 'relateCusH'", LinearLayout.class);
    target.relateCusHead = finder.findRequiredViewAsType(source, R.id.relate_cus_head, "field 'relateCusHead'", ImageView.class);
    target.relateCusName = finder.findRequiredViewAsType(source, R.id.relate_cus_name, "field 'relateCusName'", TextView.class);
    target.addAddressHint = finder.findRequiredViewAsType(source, R.id.add_address_hint, "field 'addAddressHint'", TextView.class);
    target.addAddressH = finder.findRequiredViewAsType(source, R.id.add_address_h, "field 'addAddressH'", RelativeLayout.class);
    target.addAddressAddress = finder.findRequiredViewAsType(source, R.id.add_address_address, "field 'addAddressAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.add_address_layout, "field 'addAddressLayout' and method 'onClick'");
    target.addAddressLayout = finder.castView(view, R.id.add_address_layout, "field 'addAddressLayout'", RelativeLayout.class);
    addAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreSetArr = finder.findRequiredViewAsType(source, R.id.more_set_arr, "field 'moreSetArr'", ImageView.class);
    target.allDayToggle = finder.findRequiredViewAsType(source, R.id.all_day_toggle, "field 'allDayToggle'", Switch.class);
    target.startTimeDate = finder.findRequiredViewAsType(source, R.id.start_time_date, "field 'startTimeDate'", TextView.class);
    target.startTimeHour = finder.findRequiredViewAsType(source, R.id.start_time_hour, "field 'startTimeHour'", TextView.class);
    target.endTimeDate = finder.findRequiredViewAsType(source, R.id.end_time_date, "field 'endTimeDate'", TextView.class);
    target.endTimeHour = finder.findRequiredViewAsType(source, R.id.end_time_hour, "field 'endTimeHour'", TextView.class);
    view = finder.findRequiredView(source, R.id.reminder_layout, "field 'reminderLayout' and method 'onClick'");
    target.reminderLayout = finder.castView(view, R.id.reminder_layout, "field 'reminderLayout'", LinearLayout.class);
    reminderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout' and method 'onClick'");
    target.repeatLayout = finder.castView(view, R.id.repeat_layout, "field 'repeatLayout'", RelativeLayout.class);
    repeatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.repeatType = finder.findRequiredViewAsType(source, R.id.repeat_type, "field 'repeatType'", TextView.class);
    target.remarkLayout = finder.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", RelativeLayout.class);
    target.inputRemark = finder.findRequiredViewAsType(source, R.id.input_remark, "field 'inputRemark'", EditText.class);
    target.deleteLayout = finder.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    // From here on the views are bound for clicks only. The activity has no field for them, so the
    // private View field is the only reference kept.
    view = finder.findRequiredView(source, R.id.relate_cus_layout, "method 'onClick'");
    relateCusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_relate_cus, "method 'onClick'");
    clearRelateCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_add_address, "method 'onClick'");
    clearAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_set_layout, "method 'onClick'");
    moreSetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_layout, "method 'onClick'");
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_layout, "method 'onClick'");
    endTimeLayoutView = view;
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
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views, and any later use of them
    // fails with a NullPointerException.
    target.inputSchedule = null;
    target.clearSchedule = null;
    target.relateCusN = null;
    target.relateCusH = null;
    target.relateCusHead = null;
    target.relateCusName = null;
    target.addAddressHint = null;
    target.addAddressH = null;
    target.addAddressAddress = null;
    target.addAddressLayout = null;
    target.moreSetArr = null;
    target.allDayToggle = null;
    target.startTimeDate = null;
    target.startTimeHour = null;
    target.endTimeDate = null;
    target.endTimeHour = null;
    target.reminderLayout = null;
    target.repeatLayout = null;
    target.repeatType = null;
    target.remarkLayout = null;
    target.inputRemark = null;
    target.deleteLayout = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view to the
    // activity before the stored view itself is released.
    clearScheduleView.setOnClickListener(null);
    clearScheduleView = null;
    addAddressLayoutView.setOnClickListener(null);
    addAddressLayoutView = null;
    reminderLayoutView.setOnClickListener(null);
    reminderLayoutView = null;
    repeatLayoutView.setOnClickListener(null);
    repeatLayoutView = null;
    relateCusLayoutView.setOnClickListener(null);
    relateCusLayoutView = null;
    clearRelateCusView.setOnClickListener(null);
    clearRelateCusView = null;
    clearAddAddressView.setOnClickListener(null);
    clearAddAddressView = null;
    moreSetLayoutView.setOnClickListener(null);
    moreSetLayoutView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;

    // Clearing target last marks the binding as spent for the null check at the start of unbind.
    this.target = null;
  }
}
