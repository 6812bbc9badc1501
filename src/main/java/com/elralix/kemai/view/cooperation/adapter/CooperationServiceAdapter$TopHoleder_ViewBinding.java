/*
 * Looks up the tip text, the hint text and the CooperationInputServiceView tag input in the top
 * row and assigns them to the TopHoleder fields. No click handlers are bound here; instead, the
 * holder registers itself as the tag view's listener in bindData.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.cooperation.customview.CooperationInputServiceView;

public class CooperationServiceAdapter$TopHoleder_ViewBinding<T extends CooperationServiceAdapter.TopHoleder> implements Unbinder {
  protected T target;

  public CooperationServiceAdapter$TopHoleder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tagGroup = finder.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", CooperationInputServiceView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTip = null;
    target.tvHint = null;
    target.tagGroup = null;

    this.target = null;
  }
}
