package com.elralix.kemai.view.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.viewpager.J2WVPColorAnimation;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the guide's pager, tab strip and colour view from layout_training.
 */
public class TrainingFragment_ViewBinder<T extends TrainingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // All three ids are required; a missing one fails when the view is bound.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.j2w_vp_color, "field 'j2WVPColorAnimation'");
    target.j2WVPColorAnimation = finder.castView(view, R.id.j2w_vp_color, "field 'j2WVPColorAnimation'");
    return new Unbinder() {
      /**
       * Clears the view references so the fragment does not keep them after unbinding.
       */
      @Override public void unbind() {
        target.mViewPager = null;
        target.viewpagertab = null;
        target.j2WVPColorAnimation = null;
      }
    };
  }
}
