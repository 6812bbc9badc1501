/*
 * Wires SearchCompanyActivity's views to its fields and click handlers and undoes that wiring on
 * unbind. The constructor looks each view up by id and casts it; for the clear icon and the cancel
 * label it also installs a debouncing click listener that calls clearInput or cancelSearch. Those
 * two views are kept in fields so unbind can remove their listeners. unbind nulls every field it
 * set and may run only once.
 */
package com.elralix.kemai.view.addcustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SearchCompanyActivity_ViewBinding<T extends SearchCompanyActivity> implements Unbinder {
  protected T target;

  private View view2131755370;

  private View view2131755369;

  public SearchCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so all five views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clearInput'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    view2131755370 = view;
    // The debouncing listener drops clicks fired in quick succession, so a double tap calls
    // clearInput once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    target.mInput = finder.findRequiredViewAsType(source, R.id.input_search_client, "field 'mInput'", EditText.class);
    target.mNoResultHint = finder.findRequiredViewAsType(source, R.id.no_result_hint, "field 'mNoResultHint'", TextView.class);
    target.mViewAnim = finder.findRequiredViewAsType(source, R.id.viewAnim, "field 'mViewAnim'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClear = null;
    target.mInput = null;
    target.mNoResultHint = null;
    target.mViewAnim = null;
    target.cancelSearch = null;

    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;

    this.target = null;
  }
}
