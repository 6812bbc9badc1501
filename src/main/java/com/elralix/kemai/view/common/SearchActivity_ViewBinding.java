/*
 * The constructor binds SearchActivity's eight view fields and its click handlers. Clicks are
 * routed: clear to clearInput, cancel_search to cancelSearch, emptyLayer to
 * cancelSearchClidkEmpty, and flag1 to flag5 to searchFlag. Each clickable view is kept in its own
 * field so unbind can detach the listeners after the activity's fields are nulled. unbind then
 * drops the target, so it works only once.
 */
package com.elralix.kemai.view.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroup;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clear view, which is also bound to mClear.
   */
  private View view2131755370;
  /**
   * Holds the cancel_search view, which is also bound to cancelSearch.
   */
  private View view2131755369;
  /**
   * Holds the emptyLayer view. It has no field on the activity and is kept only so its listener
   * can be removed.
   */
  private View view2131755558;
  /**
   * This field and the four below each hold one of flag1 to flag5, in that order.
   */
  private View view2131755619;
  private View view2131755620;
  private View view2131755621;
  private View view2131755622;
  private View view2131755623;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only appears in the error ButterKnife raises when the required view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clearInput'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    view2131755370 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread re-enables
    // it after the previous click, so a burst of taps runs clearInput once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    // Views without a handler are found and cast in one call.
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
    target.tagGroupShowSearch = finder.findRequiredViewAsType(source, R.id.tag_group_show_search, "field 'tagGroupShowSearch'", TagGroup.class);
    target.tagsTitle = finder.findRequiredViewAsType(source, R.id.tags_title, "field 'tagsTitle'", TextView.class);
    target.flagLayer = finder.findRequiredViewAsType(source, R.id.flagLayer, "field 'flagLayer'", LinearLayout.class);
    // Looked up only to attach its click listener, so no activity field is set.
    view = finder.findRequiredView(source, R.id.emptyLayer, "method 'cancelSearchClidkEmpty'");
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearchClidkEmpty();
      }
    });
    view = finder.findRequiredView(source, R.id.flag1, "method 'searchFlag'");
    view2131755619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so searchFlag can tell the five flags apart by id.
        target.searchFlag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flag2, "method 'searchFlag'");
    view2131755620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchFlag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flag3, "method 'searchFlag'");
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchFlag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flag4, "method 'searchFlag'");
    view2131755622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchFlag(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flag5, "method 'searchFlag'");
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchFlag(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClear = null;
    target.mInput = null;
    target.mNoResultHint = null;
    target.mViewAnim = null;
    target.cancelSearch = null;
    target.tagGroupShowSearch = null;
    target.tagsTitle = null;
    target.flagLayer = null;

    // Removing each listener releases the anonymous class that captures target, so the views no
    // longer reach the activity.
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755619.setOnClickListener(null);
    view2131755619 = null;
    view2131755620.setOnClickListener(null);
    view2131755620 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;
    view2131755622.setOnClickListener(null);
    view2131755622 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;

    this.target = null;
  }
}
