/*
 * Wires the fragment's bound fields to views found in the source: the grid, the category button
 * and the footer anchor. It attaches a debounced click listener to the button that calls
 * onCategory. unbind clears those fields and the listener, and may run only once.
 */
package com.elralix.kemai.view.selectphoto;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class KemaiMultiImageSelectorFragment_ViewBinding<T extends KemaiMultiImageSelectorFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener from the category button.
   */
  private View view2131755846;

  public KemaiMultiImageSelectorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when an id is missing from the source, so the fragment's layout must
    // contain grid, category_btn and footer.
    target.mGridView = finder.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", GridView.class);
    View view;
    view = finder.findRequiredView(source, R.id.category_btn, "field 'mCategoryText' and method 'onCategory'");
    target.mCategoryText = finder.castView(view, R.id.category_btn, "field 'mCategoryText'", Button.class);
    view2131755846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategory();
      }
    });
    target.mPopupAnchorView = finder.findRequiredView(source, R.id.footer, "field 'mPopupAnchorView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mCategoryText = null;
    target.mPopupAnchorView = null;

    view2131755846.setOnClickListener(null);
    view2131755846 = null;

    this.target = null;
  }
}
