/*
 * Binds LoginActivity's view fields and click handlers through ButterKnife's Finder, and releases
 * them in unbind. The constructor assigns each required view to its target field. For each
 * clickable view it keeps the view in a private field and attaches a DebouncingOnClickListener
 * forwarding to the target's method. unbind nulls the fields, removes each listener and drops the
 * stored views, and throws if called a second time.
 */
package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ClearEditText;
import com.elralix.kemai.common.customview.PaswordEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131755506;

  private View view2131755505;

  private View view2131755479;

  private View view2131755469;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.captchaImg = finder.findRequiredViewAsType(source, R.id.captcha_img, "field 'captchaImg'", ImageView.class);
    target.editAccount = finder.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", ClearEditText.class);
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", PaswordEditText.class);
    target.editYzm = finder.findRequiredViewAsType(source, R.id.edit_yzm, "field 'editYzm'", EditText.class);
    // forget_pwd is both a field and a click target, so one lookup serves the cast field and the
    // listener.
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    view2131755506 = view;
    // Debouncing drops a second tap that arrives before the first is handled, so the
    // forgot-password screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist' and method 'register'");
    target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.rlYzm = finder.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYzm'", RelativeLayout.class);
    // card_btn_login and rl_close have handlers but no fields on the target, so only these stored
    // views reference them.
    view = finder.findRequiredView(source, R.id.card_btn_login, "method 'login'");
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_close, "method 'onClose'");
    view2131755469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared; throwing stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.captchaImg = null;
    target.editAccount = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.password = null;
    target.editYzm = null;
    target.forgetPwd = null;
    target.tv_regist = null;
    target.rlYzm = null;

    // Removing the listeners, which each capture the target, keeps views from holding the activity
    // after unbinding.
    view2131755506.setOnClickListener(null);
    view2131755506 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
    view2131755469.setOnClickListener(null);
    view2131755469 = null;

    // Nulling target marks this binding as released for the check at the top of unbind.
    this.target = null;
  }
}
