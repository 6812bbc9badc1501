package com.elralix.kemai.view.customerhome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the pager, tab strip and hint views of RelationViewPagerFragment; each lookup is required
 * and fails if the layout lacks the id.
 */
public class RelationViewPagerFragment$$ViewBinder<T extends RelationViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.customers_reference_hint, "field 'mCustomers_reference_hint'");
    target.mCustomers_reference_hint = finder.castView(view, R.id.customers_reference_hint, "field 'mCustomers_reference_hint'");
  }

  /**
   * Clears the view fields so the fragment holds no views after its layout is destroyed.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.viewpagertab = null;
    target.mCustomers_reference_hint = null;
  }
}
