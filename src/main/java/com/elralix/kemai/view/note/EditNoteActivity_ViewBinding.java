/*
 * Connects an editing screen's layout views to fields and click handlers on an EditNoteActivity,
 * using the ButterKnife runtime. The constructor looks up each view by resource id through the
 * Finder, assigns typed references onto the target, and attaches debouncing click listeners that
 * forward to the target's handler methods. It also keeps its own references to every clickable
 * view, so that unbind can later detach those listeners. unbind is meant to be called exactly
 * once, after construction, and it releases both the target's view fields and this object's
 * references.
 */
package com.elralix.kemai.view.note;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.view.session.voice.VoiceNotePlayView;
import com.elralix.kemai.view.session.voice.VoiceNoteRecorderView;

public class EditNoteActivity_ViewBinding<T extends EditNoteActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already released.
   */
  protected T target;

  /**
   * Each view field below holds a view that received a click listener, and is kept only so unbind
   * can remove that listener; fields for views without listeners are not stored here.
   */
  private View viewIvSchedule;

  private View viewIvVoice;

  private View viewFeeLayout;

  private View viewVoiceNotePlayView;

  private View viewIvPic;

  private View viewIvMoney;

  private View viewIvLocation;

  private View viewClearVoice;

  private View viewIvCancelLocation;

  private View viewIvFeeClear;

  private View viewClearRelateCus;

  private View viewRelateCusLayout;

  /**
   * Every lookup is a required one, so ButterKnife throws if any of these ids is absent from the
   * inflated layout; the target's content must therefore exist before this constructor runs, and
   * one missing id stops all later bindings from being made.
   */
  public EditNoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only feeds ButterKnife's error message when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.ivSchedule, "field 'ivSchedule' and method 'selectAction'");
    target.ivSchedule = finder.castView(view, R.id.ivSchedule, "field 'ivSchedule'", ImageButton.class);
    viewIvSchedule = view;
    // The clicked view p0 is passed on, so selectAction can tell its callers apart; seven views
    // share this handler: ivSchedule, ivVoice, voiceNotePlayView, ivPic, ivMoney, ivLocation and
    // clearVoice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'selectAction'");
    target.ivVoice = finder.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageButton.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    // Views bound by field only get no listener, so nothing about them is kept in this object.
    target.flAddress = finder.findRequiredViewAsType(source, R.id.fl_address, "field 'flAddress'", FrameLayout.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Unlike the selectAction views, this handler and the other no-argument handlers below receive
    // no view, since each one is tied to a single view.
    view = finder.findRequiredView(source, R.id.fee_layout, "field 'feeLayout' and method 'onChangeCharge'");
    target.feeLayout = finder.castView(view, R.id.fee_layout, "field 'feeLayout'", RelativeLayout.class);
    viewFeeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCharge();
      }
    });
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gvImg = finder.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", NoScrollGridView.class);
    target.tvLocationShow = finder.findRequiredViewAsType(source, R.id.tvLocationShow, "field 'tvLocationShow'", TextView.class);
    target.relLayout = finder.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
    target.relLayout_loading = finder.findRequiredViewAsType(source, R.id.rel_layout_loading, "field 'relLayout_loading'", RelativeLayout.class);
    target.ivChargeType = finder.findRequiredViewAsType(source, R.id.iv_charge_type, "field 'ivChargeType'", ImageView.class);
    target.relateCusN = finder.findRequiredViewAsType(source, R.id.relate_cus_n, "field 'relateCusN'", LinearLayout.class);
    target.relateCusH = finder.findRequiredViewAsType(source, R.id.relate_cus_h, "field 'relateCusH'", LinearLayout.class);
    target.relateCusHead = finder.findRequiredViewAsType(source, R.id.relate_cus_head, "field 'relateCusHead'", ImageView.class);
    target.relateCusName = finder.findRequiredViewAsType(source, R.id.relate_cus_name, "field 'relateCusName'", TextView.class);
    target.voicePlayLayout = finder.findRequiredViewAsType(source, R.id.voice_layout, "field 'voicePlayLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.voiceNotePlayView, "field 'voiceNotePlayView' and method 'selectAction'");
    target.voiceNotePlayView = finder.castView(view, R.id.voiceNotePlayView, "field 'voiceNotePlayView'", VoiceNotePlayView.class);
    viewVoiceNotePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    target.voiceNoteRecorderView = finder.findRequiredViewAsType(source, R.id.voiceView, "field 'voiceNoteRecorderView'", VoiceNoteRecorderView.class);
    target.voiceRecorderLayout = finder.findRequiredViewAsType(source, R.id.voiceViewLayout, "field 'voiceRecorderLayout'", FrameLayout.class);
    target.containerView = finder.findRequiredViewAsType(source, R.id.voiceViewFragmentContainer, "field 'containerView'", FrameLayout.class);
    // From here on, views get a click handler but no field on the target, so the view fields in
    // this object are the only references held to them.
    view = finder.findRequiredView(source, R.id.ivPic, "method 'selectAction'");
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "method 'selectAction'");
    viewIvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLocation, "method 'selectAction'");
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearVoice, "method 'selectAction'");
    viewClearVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAction(p0);
      }
    });
    // The clear buttons for location, charge and customer each map to their own delete handler
    // rather than going through selectAction.
    view = finder.findRequiredView(source, R.id.ivCancelLocation, "method 'onDeleteLocation'");
    viewIvCancelLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fee_clear, "method 'onDeleteCharge'");
    viewIvFeeClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCharge();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_relate_cus, "method 'onDeleteCustomer'");
    viewClearRelateCus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCustomer();
      }
    });
    // This is the last binding; the fifth no-argument handler after onChangeCharge,
    // onDeleteLocation, onDeleteCharge and onDeleteCustomer.
    view = finder.findRequiredView(source, R.id.relate_cus_layout, "method 'onChangeCustomer'");
    viewRelateCusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCustomer();
      }
    });
  }

  /**
   * Releases in order: the target's view fields first, then each listener together with its view
   * reference, and finally the target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails fast instead of dereferencing the view
    // fields, which would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the activity drop its view references, which ends access to them from the
    // target.
    target.ivSchedule = null;
    target.ivVoice = null;
    target.flAddress = null;
    target.tvMoney = null;
    target.feeLayout = null;
    target.etContent = null;
    target.gvImg = null;
    target.tvLocationShow = null;
    target.relLayout = null;
    target.relLayout_loading = null;
    target.ivChargeType = null;
    target.relateCusN = null;
    target.relateCusH = null;
    target.relateCusHead = null;
    target.relateCusName = null;
    target.voicePlayLayout = null;
    target.voiceNotePlayView = null;
    target.voiceNoteRecorderView = null;
    target.voiceRecorderLayout = null;
    target.containerView = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view
    // through the listener back to the activity; the view reference is then dropped as well.
    viewIvSchedule.setOnClickListener(null);
    viewIvSchedule = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewFeeLayout.setOnClickListener(null);
    viewFeeLayout = null;
    viewVoiceNotePlayView.setOnClickListener(null);
    viewVoiceNotePlayView = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewIvMoney.setOnClickListener(null);
    viewIvMoney = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewClearVoice.setOnClickListener(null);
    viewClearVoice = null;
    viewIvCancelLocation.setOnClickListener(null);
    viewIvCancelLocation = null;
    viewIvFeeClear.setOnClickListener(null);
    viewIvFeeClear = null;
    viewClearRelateCus.setOnClickListener(null);
    viewClearRelateCus = null;
    viewRelateCusLayout.setOnClickListener(null);
    viewRelateCusLayout = null;

    // Done last so that the guard above rejects any later call to unbind.
    this.target = null;
  }
}
