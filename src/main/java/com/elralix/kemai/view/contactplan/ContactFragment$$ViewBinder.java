package com.elralix.kemai.view.contactplan;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the tab strip; an id viewpagertab missing from the layout throws when binding.
 */
public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
  }

  /**
   * Releases the tab strip reference.
   */
  @Override public void unbind(T target) {
    target.smartTabLayout = null;
  }
}
