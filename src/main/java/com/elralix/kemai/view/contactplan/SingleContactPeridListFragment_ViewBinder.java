/*
 * Fills the fragment's noneBg image view from the inflated layout. It returns an Unbinder that
 * clears that field again.
 */
package com.elralix.kemai.view.contactplan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the empty-list placeholder; the layout must contain noneBg.
 */
public class SingleContactPeridListFragment_ViewBinder<T extends SingleContactPeridListFragment> implements ViewBinder<T> {

	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noneBg, "field 'noneBg'");
    target.noneBg = (ImageView) finder.castView(view, R.id.noneBg, "field 'noneBg'");
    // The Unbinder holds the same target, so unbind nulls noneBg on the fragment that was bound.
    // Calling it again only sets null again, because nothing guards against a repeat.
    return new Unbinder() {
      /**
       * Clears the placeholder reference on unbind.
       */
      @Override public void unbind() {
        target.noneBg = null;
      }
    };
  }
}
