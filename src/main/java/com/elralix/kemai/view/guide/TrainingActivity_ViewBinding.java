/*
 * Butter Knife binding for TrainingActivity: the constructor looks up the pager, tab strip, color
 * animation and getInto views, and wires the click on getInto to the activity method of that name;
 * unbind reverses all of it.
 */
package com.elralix.kemai.view.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.viewpager.J2WVPColorAnimation;

import j2w.team.common.view.tabstrip.SmartTabLayout;

// Generated code from Butter Knife. Do not modify!
public class TrainingActivity_ViewBinding<T extends TrainingActivity> implements Unbinder {
  protected T target;

  private View view2131756534;

  public TrainingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks a view, so each of these ids must exist in
    // the training layout.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.viewpagertab = finder.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.j2WVPColorAnimation = finder.findRequiredViewAsType(source, R.id.j2w_vp_color, "field 'j2WVPColorAnimation'", J2WVPColorAnimation.class);
    view = finder.findRequiredView(source, R.id.getInto, "field 'getInto' and method 'getInto'");
    target.getInto = finder.castView(view, R.id.getInto, "field 'getInto'", TextView.class);
    // The clicked view is kept so unbind can remove its listener.
    view2131756534 = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInto();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.viewpagertab = null;
    target.j2WVPColorAnimation = null;
    target.getInto = null;

    view2131756534.setOnClickListener(null);
    view2131756534 = null;

    this.target = null;
  }
}
