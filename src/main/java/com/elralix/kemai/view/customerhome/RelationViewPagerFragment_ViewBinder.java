package com.elralix.kemai.view.customerhome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the pager, tab strip and hint views of RelationViewPagerFragment; each lookup is required
 * and fails if the layout lacks the id.
 */
public class RelationViewPagerFragment_ViewBinder<T extends RelationViewPagerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.customers_reference_hint, "field 'mCustomers_reference_hint'");
    target.mCustomers_reference_hint = finder.castView(view, R.id.customers_reference_hint, "field 'mCustomers_reference_hint'");
    return new Unbinder() {
      /**
       * Clears the view fields so the fragment holds no views after its layout is destroyed.
       */
      @Override public void unbind() {
        target.mViewPager = null;
        target.viewpagertab = null;
        target.mCustomers_reference_hint = null;
      }
    };
  }
}
