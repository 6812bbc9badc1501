package com.elralix.kemai.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the fragment's views by id; every view is required, so a layout missing one of these ids
 * fails at bind time.
 */
public class UpdateMobileCodeFragment_ViewBinder<T extends com.elralix.kemai.view.my.UpdateMobileCodeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_mobile_hint, "field 'mChangeMobile'");
    target.mChangeMobile = finder.castView(view, R.id.change_mobile_hint, "field 'mChangeMobile'");
    view = finder.findRequiredView(source, R.id.code1, "field 'mCode1'");
    target.mCode1 = finder.castView(view, R.id.code1, "field 'mCode1'");
    view = finder.findRequiredView(source, R.id.code2, "field 'mCode2'");
    target.mCode2 = finder.castView(view, R.id.code2, "field 'mCode2'");
    view = finder.findRequiredView(source, R.id.code3, "field 'mCode3'");
    target.mCode3 = finder.castView(view, R.id.code3, "field 'mCode3'");
    view = finder.findRequiredView(source, R.id.code4, "field 'mCode4'");
    target.mCode4 = finder.castView(view, R.id.code4, "field 'mCode4'");
    // The countdown view is both a field and the resend click target; debouncing drops rapid
    // repeat taps.
    view = finder.findRequiredView(source, R.id.captcha_countdown, "field 'mCaptchaCountDown' and method 'get_code'");
    target.mCaptchaCountDown = finder.castView(view, R.id.captcha_countdown, "field 'mCaptchaCountDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.get_code();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Nulling the fields after unbind lets views be collected; fragment code touching them
        // afterwards gets null.
        target.mChangeMobile = null;
        target.mCode1 = null;
        target.mCode2 = null;
        target.mCode3 = null;
        target.mCode4 = null;
        target.mCaptchaCountDown = null;
      }
    };
  }
}
