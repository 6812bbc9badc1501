package com.elralix.kemai.view.contactplan;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the empty-list placeholder; the layout must contain noneBg.
 */
public class SingleContactPeridListFragment$$ViewBinder<T extends SingleContactPeridListFragment> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noneBg, "field 'noneBg'");
    target.noneBg = (ImageView) finder.castView(view, R.id.noneBg, "field 'noneBg'");
  }

  /**
   * Clears the placeholder reference on unbind.
   */
  @Override public void unbind(T target) {
    target.noneBg = null;
  }
}
