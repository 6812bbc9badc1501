package com.elralix.kemai.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the password field, the eye toggle and the finish button.
 */
public class NewPwdFragment_ViewBinder<T extends com.elralix.kemai.view.login.NewPwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup gives both the eye field and its click handler.
    view = finder.findRequiredView(source, R.id.new_pwd_eye, "field 'mPwdIsVisable' and method 'visablePwd'");
    target.mPwdIsVisable = finder.castView(view, R.id.new_pwd_eye, "field 'mPwdIsVisable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visablePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'mNewPwd'");
    target.mNewPwd = finder.castView(view, R.id.edt_pwd, "field 'mNewPwd'");
    // Finish is debounced so one tap sends one reset request.
    view = finder.findRequiredView(source, R.id.finish, "method 'finishPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPwd();
      }
    });
    return new Unbinder() {
      /**
       * Only the two fields are cleared; listeners go with the view.
       */
      @Override public void unbind() {
        target.mPwdIsVisable = null;
        target.mNewPwd = null;
      }
    };
  }
}
