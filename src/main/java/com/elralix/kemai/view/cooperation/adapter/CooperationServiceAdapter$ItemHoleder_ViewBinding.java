/*
 * Fills an item row holder's tvGroup label and its CooperationServiceView tag group from the
 * inflated row, with no click bindings. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.cooperation.customview.CooperationServiceView;

public class CooperationServiceAdapter$ItemHoleder_ViewBinding<T extends CooperationServiceAdapter.ItemHoleder> implements Unbinder {
  protected T target;

  public CooperationServiceAdapter$ItemHoleder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvGroup = finder.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.groupCooperationService = finder.findRequiredViewAsType(source, R.id.group_cooperation_service, "field 'groupCooperationService'", CooperationServiceView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroup = null;
    target.groupCooperationService = null;

    this.target = null;
  }
}
