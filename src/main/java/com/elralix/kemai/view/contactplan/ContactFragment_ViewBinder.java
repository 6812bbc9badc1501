package com.elralix.kemai.view.contactplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the tab strip; an id viewpagertab missing from the layout throws when binding.
 */
public class ContactFragment_ViewBinder<T extends ContactFragment> implements ViewBinder<T> {

	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
    return new Unbinder() {
      /**
       * Releases the tab strip reference.
       */
      @Override public void unbind() {
        target.smartTabLayout = null;
      }
    };
  }
}
