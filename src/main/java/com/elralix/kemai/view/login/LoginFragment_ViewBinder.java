package com.elralix.kemai.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds every login view and the four click handlers.
 */
public class LoginFragment_ViewBinder<T extends com.elralix.kemai.view.login.LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    // The eye view is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.pwd_is_visable, "field 'mPwdIsVisable' and method 'pwd_is_visable'");
    target.mPwdIsVisable = finder.castView(view, R.id.pwd_is_visable, "field 'mPwdIsVisable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwd_is_visable();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha_value, "field 'mCaptchaValue'");
    target.mCaptchaValue = finder.castView(view, R.id.captcha_value, "field 'mCaptchaValue'");
    view = finder.findRequiredView(source, R.id.captcha_img, "field 'mCaptchaImg'");
    target.mCaptchaImg = finder.castView(view, R.id.captcha_img, "field 'mCaptchaImg'");
    view = finder.findRequiredView(source, R.id.captcha_layout, "field 'mCaptchaL'");
    target.mCaptchaL = finder.castView(view, R.id.captcha_layout, "field 'mCaptchaL'");
    view = finder.findRequiredView(source, R.id.captcha_line, "field 'mLine'");
    // The divider needs no cast because the field is a plain View.
    target.mLine = view;
    // Login, register and forgot buttons bind only a debounced click, so double taps send one
    // request.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    return new Unbinder() {
      /**
       * Clears every bound field so the fragment does not keep old views.
       */
      @Override public void unbind() {
        target.mAccount = null;
        target.mPassword = null;
        target.mPwdIsVisable = null;
        target.mCaptchaValue = null;
        target.mCaptchaImg = null;
        target.mCaptchaL = null;
        target.mLine = null;
      }
    };
  }
}
