/*
 * Fills HomeDialog's view fields from the inflated layout and attaches debouncing click listeners
 * that forward to its handlers. findRequiredView fails with the given description when an id is
 * absent. The add buttons are kept only here, so unbind can detach their listeners. Unbind nulls
 * the target's fields, and HomeDialog checks for that before animating.
 */
package com.elralix.kemai.view.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.session.voice.VoiceNoteRecorderView;

public class HomeDialog_ViewBinding<T extends HomeDialog> implements Unbinder {
  protected T target;

  private View rlCenterView;

  private View homeImageView;

  private View addCustomerView;

  private View addNoteView;

  private View addScheduleView;

  private View addScancardView;

  public HomeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = finder.findRequiredView(source, R.id.rl_center, "field 'rl_center' and method 'closeDialog'");
    target.rl_center = finder.castView(view, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
    // The view is kept so that unbind can remove the click listener it is about to receive.
    rlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_music_window_close, "field 'homeImage' and method 'closeDialog'");
    target.homeImage = finder.castView(view, R.id.center_music_window_close, "field 'homeImage'", ImageView.class);
    homeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
    target.rl_home = finder.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    target.voiceNoteRecorderView = finder.findRequiredViewAsType(source, R.id.voiceView, "field 'voiceNoteRecorderView'", VoiceNoteRecorderView.class);
    target.containerView = finder.findRequiredViewAsType(source, R.id.voiceViewFragmentContainer, "field 'containerView'", RelativeLayout.class);
    target.tvVoice = finder.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    // The add buttons are not assigned to fields on the target, so this binding holds the only
    // reference. HomeDialog's touch listeners consume the events these click listeners would need.
    view = finder.findRequiredView(source, R.id.add_customer_btn, "method 'addCustomer'");
    addCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.add_note_btn, "method 'addNote'");
    addNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNote();
      }
    });
    view = finder.findRequiredView(source, R.id.add_schedule_btn, "method 'addSchedule'");
    addScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSchedule();
      }
    });
    view = finder.findRequiredView(source, R.id.add_scancard_btn, "method 'addSCard'");
    addScancardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSCard();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_center = null;
    target.homeImage = null;
    target.rl_home = null;
    target.voiceNoteRecorderView = null;
    target.containerView = null;
    target.tvVoice = null;

    // Detaching the listeners drops their references to the target, and the views are then
    // released.
    rlCenterView.setOnClickListener(null);
    rlCenterView = null;
    homeImageView.setOnClickListener(null);
    homeImageView = null;
    addCustomerView.setOnClickListener(null);
    addCustomerView = null;
    addNoteView.setOnClickListener(null);
    addNoteView = null;
    addScheduleView.setOnClickListener(null);
    addScheduleView = null;
    addScancardView.setOnClickListener(null);
    addScancardView = null;

    this.target = null;
  }
}
