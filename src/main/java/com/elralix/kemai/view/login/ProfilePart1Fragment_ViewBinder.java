package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Wires three fields and two click handlers; every view is required, so a layout missing any of
 * these ids fails when binding.
 */
public class ProfilePart1Fragment_ViewBinder<T extends ProfilePart1Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.edt_pwd, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.set_pwd_eye, "field 'mPwdEye' and method 'visablePwd'");
    target.mPwdEye = finder.castView(view, R.id.set_pwd_eye, "field 'mPwdEye'");
    // The debouncing listener drops rapid repeat taps, so the eye cannot be toggled twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.visablePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'mName'");
    target.mName = finder.castView(view, R.id.nickname, "field 'mName'");
    view = finder.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.next();
      }
    });
    return new Unbinder() {
      /**
       * Fields are cleared on unbind so the fragment holds no views after its layout is destroyed.
       */
      @Override public void unbind() {
        target.mPassword = null;
        target.mPwdEye = null;
        target.mName = null;
      }
    };
  }
}
