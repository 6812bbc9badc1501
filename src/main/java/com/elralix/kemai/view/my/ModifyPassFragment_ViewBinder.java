package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the hint, both eye icons and both password fields, and wires the eye clicks to their
 * handlers.
 */
public class ModifyPassFragment_ViewBinder<T extends ModifyPassFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_pass_hint, "field 'mModifyPwdHint'");
    target.mModifyPwdHint = finder.castView(view, R.id.modify_pass_hint, "field 'mModifyPwdHint'");
    view = finder.findRequiredView(source, R.id.old_pwd_eye, "field 'mOldPwdEye' and method 'isableOldPwd'");
    target.mOldPwdEye = finder.castView(view, R.id.old_pwd_eye, "field 'mOldPwdEye'");
    // The debouncing listener drops rapid repeat clicks, so one tap toggles the eye only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.isableOldPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.new_pwd_eye, "field 'mNewPwdEye' and method 'visibleNewPwd'");
    target.mNewPwdEye = finder.castView(view, R.id.new_pwd_eye, "field 'mNewPwdEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.visibleNewPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.old_pwd_value, "field 'mOldPwd'");
    target.mOldPwd = finder.castView(view, R.id.old_pwd_value, "field 'mOldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd_value, "field 'mNewPwd'");
    target.mNewPwd = finder.castView(view, R.id.new_pwd_value, "field 'mNewPwd'");
    return new Unbinder() {
      /**
       * Clears every bound view so the fragment drops its references to them.
       */
      @Override public void unbind() {
        target.mModifyPwdHint = null;
        target.mOldPwdEye = null;
        target.mNewPwdEye = null;
        target.mOldPwd = null;
        target.mNewPwd = null;
      }
    };
  }
}
