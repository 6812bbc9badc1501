/*
 * Generated binding that runs the parent binding for the inherited fields, then finds tv_number
 * and attaches a debounced click on card_btn_login that calls onConfirm. unbind calls the parent's
 * unbind first, then clears tvNumber and the click listener, so the target's bound fields must not
 * be used afterwards.
 */
package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class ChangeMobileAcitivity_ViewBinding<T extends ChangeMobileAcitivity> extends ForgetPwdActivity_ViewBinding<T> {
  private View cardBtnLoginView;

  public ChangeMobileAcitivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.card_btn_login, "method 'onConfirm'");
    cardBtnLoginView = view;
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

    super.unbind();

    target.tvNumber = null;

    cardBtnLoginView.setOnClickListener(null);
    cardBtnLoginView = null;
  }
}
