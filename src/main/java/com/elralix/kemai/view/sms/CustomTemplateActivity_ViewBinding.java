/*
 * Extends the list activity's binding, which fills tvEmpty and tvAgain, and also sends tv_again
 * clicks to onNewSMSModel.
 */
package com.elralix.kemai.view.sms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomTemplateActivity_ViewBinding<T extends CustomTemplateActivity> extends
    CommonTemplateActivity_ViewBinding<T> {
  private View view2131756427;

  public CustomTemplateActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_again, "method 'onNewSMSModel'");
    view2131756427 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // new template page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewSMSModel();
      }
    });
  }

  @Override
  public void unbind() {
    // super.unbind runs first and throws on a second call, so the listener is cleared only once;
    // clearing it drops the click listener's reference to the activity.
    super.unbind();

    view2131756427.setOnClickListener(null);
    view2131756427 = null;
  }
}
