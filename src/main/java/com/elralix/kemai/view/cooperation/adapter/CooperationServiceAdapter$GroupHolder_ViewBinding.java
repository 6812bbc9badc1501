/*
 * Looks up the icon, name and instructions views in a group row and stores them in the holder's
 * fields. It also sends debounced clicks on the row's rl_group view to the holder's onItem. unbind
 * reverses all of this and may run only once.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationServiceAdapter$GroupHolder_ViewBinding<T extends CooperationServiceAdapter.GroupHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131756097;

  public CooperationServiceAdapter$GroupHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivInstructions = finder.findRequiredViewAsType(source, R.id.iv_instructions, "field 'ivInstructions'", ImageView.class);
    view2131756097 = finder.findRequiredView(source, R.id.rl_group, "method 'onItem'");
    view2131756097.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws. Each binding must
    // be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.ivInstructions = null;

    view2131756097.setOnClickListener(null);
    view2131756097 = null;

    this.target = null;
  }
}
