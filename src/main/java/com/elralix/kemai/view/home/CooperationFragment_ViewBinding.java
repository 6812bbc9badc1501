/*
 * Connects CooperationFragment's annotated fields and click handlers to views found in source, and
 * undoes all of it in unbind. The constructor assigns the five view fields and attaches debouncing
 * click listeners that call onSearch, onHelper or onHttpError. Each clicked view is kept in a
 * field so unbind can clear its listener. tv_relation_helper is looked up as optional and is wired
 * only when present; every other view is required.
 */
package com.elralix.kemai.view.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationFragment_ViewBinding<T extends CooperationFragment> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * This and the four similar fields each hold one clicked view so unbind can remove its listener;
   * the optional helper view's field may stay null.
   */
  private View view2131755374;

  private View view2131756237;

  private View view2131756418;

  private View view2131755281;

  private View view2131756656;

  public CooperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swipeContainer = finder.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_cooperation_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    // tv_city is fetched once, then used both for the tvCity field and for its onSearch listener.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onSearch'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131756237 = view;
    // doClick passes on the clicked view, so onSearch can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // The optional lookup yields null when the layout lacks this view, and then no listener is
    // attached.
    view = finder.findOptionalView(source, R.id.tv_relation_helper);
    if (view != null) {
      view2131756418 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHelper();
        }
      });
    }
    // A required lookup fails at bind time if the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.networkError, "method 'onHttpError'");
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHttpError();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onSearch'");
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filter, "method 'onSearch'");
    view2131756656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeContainer = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvCity = null;
    target.viewAnimator = null;

    view2131756237.setOnClickListener(null);
    view2131756237 = null;
    // Only the optional view needs a null check; the constructor always sets the required ones.
    if (view2131756418 != null) {
      view2131756418.setOnClickListener(null);
      view2131756418 = null;
    }
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131756656.setOnClickListener(null);
    view2131756656 = null;

    this.target = null;
  }
}
