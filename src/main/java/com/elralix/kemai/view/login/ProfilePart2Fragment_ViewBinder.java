package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the company, trade and post fields plus two click handlers; a missing view id throws at
 * bind time.
 */
public class ProfilePart2Fragment_ViewBinder<T extends ProfilePart2Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_value, "field 'mCompanyValue'");
    target.mCompanyValue = finder.castView(view, R.id.company_value, "field 'mCompanyValue'");
    view = finder.findRequiredView(source, R.id.trade_value, "field 'mTradeValue' and method 'business'");
    target.mTradeValue = finder.castView(view, R.id.trade_value, "field 'mTradeValue'");
    // The trade field is a TextView that opens the main trade dialog on tap instead of taking
    // typed input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.business();
      }
    });
    view = finder.findRequiredView(source, R.id.user_post, "field 'mUserPost'");
    target.mUserPost = finder.castView(view, R.id.user_post, "field 'mUserPost'");
    view = finder.findRequiredView(source, R.id.finish, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finish();
      }
    });
    return new Unbinder() {
      /**
       * Nulls the view fields so none outlive the destroyed layout.
       */
      @Override public void unbind() {
        target.mCompanyValue = null;
        target.mTradeValue = null;
        target.mUserPost = null;
      }
    };
  }
}
