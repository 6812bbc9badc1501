/*
 * Binds the password-change screen's views into the target activity's fields and sends taps on the
 * two eye icons to its handlers. The constructor does all binding at once and keeps the two
 * clickable views, so that unbind can later detach their listeners and null every bound field.
 * unbind may run only once for each binding.
 */
package com.elralix.kemai.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ModifyPassActivity_ViewBinding<T extends ModifyPassActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the old-password eye's click listener.
   */
  private View view2131756466;

  private View view2131756469;

  public ModifyPassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mModifyPwdHint = finder.findRequiredViewAsType(source, R.id.modify_pass_hint, "field 'mModifyPwdHint'", TextView.class);
    View view;
    // One lookup supplies both the ImageView field and the click source. DebouncingOnClickListener
    // drops rapid repeat taps, so the handler runs once per burst.
    view = finder.findRequiredView(source, R.id.old_pwd_eye, "field 'mOldPwdEye' and method 'isableOldPwd'");
    target.mOldPwdEye = finder.castView(view, R.id.old_pwd_eye, "field 'mOldPwdEye'", ImageView.class);
    view2131756466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isableOldPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.new_pwd_eye, "field 'mNewPwdEye' and method 'visibleNewPwd'");
    target.mNewPwdEye = finder.castView(view, R.id.new_pwd_eye, "field 'mNewPwdEye'", ImageView.class);
    view2131756469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visibleNewPwd();
      }
    });
    target.mOldPwd = finder.findRequiredViewAsType(source, R.id.old_pwd_value, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = finder.findRequiredViewAsType(source, R.id.new_pwd_value, "field 'mNewPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mModifyPwdHint = null;
    target.mOldPwdEye = null;
    target.mNewPwdEye = null;
    target.mOldPwd = null;
    target.mNewPwd = null;

    view2131756466.setOnClickListener(null);
    view2131756466 = null;
    view2131756469.setOnClickListener(null);
    view2131756469 = null;

    // target is cleared last so that the null check above can detect a repeated unbind.
    this.target = null;
  }
}
