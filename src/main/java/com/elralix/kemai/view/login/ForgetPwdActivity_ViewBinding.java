/*
 * Binds ForgetPwdActivity's view fields and click handlers to views looked up through
 * ButterKnife's Finder, and undoes that binding in unbind. The constructor resolves each required
 * view by resource id and assigns it to the target's field. For each clickable view it keeps the
 * view in a private field and attaches a DebouncingOnClickListener that forwards to a method on
 * the target. unbind clears the target fields, detaches every listener and drops the stored views.
 * It works only once: a second call finds target null and throws.
 */
package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ClearEditText;
import com.elralix.kemai.common.customview.PaswordEditText;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only so unbind can later detach this view's click listener; the other View fields below
   * serve the same purpose for their own ids.
   */
  private View view2131755482;

  private View view2131755301;

  private View view2131755469;

  private View view2131755474;

  private View view2131755479;

  public ForgetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the source or the view is not of the
    // given class; the quoted text names the field in that failure message.
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.editAccount = finder.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", ClearEditText.class);
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", PaswordEditText.class);
    target.editYzm = finder.findRequiredViewAsType(source, R.id.edit_yzm, "field 'editYzm'", EditText.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llHelp = finder.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    // tv_phone_code is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same view instance receives the listener.
    view = finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onPhoneCode'");
    target.tvPhoneCode = finder.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    view2131755482 = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // has finished, so a quick double tap does not call onPhoneCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onFeedBack'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBack();
      }
    });
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    // rl_close has a handler but no field on the target, so this stored view is the only reference
    // to it.
    view = finder.findRequiredView(source, R.id.rl_close, "method 'onClose'");
    view2131755469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha_miao, "method 'getCode'");
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.card_btn_login, "method 'onConfirm'");
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.editAccount = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.password = null;
    target.editYzm = null;
    target.tvTip = null;
    target.llHelp = null;
    target.tvPhoneCode = null;
    target.tvFeedback = null;
    target.tvCommit = null;
    target.tvPassword = null;

    // Each listener is an anonymous class holding the target, so removing it keeps the view from
    // referencing the activity once unbound.
    view2131755482.setOnClickListener(null);
    view2131755482 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755469.setOnClickListener(null);
    view2131755469 = null;
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;

    this.target = null;
  }
}
