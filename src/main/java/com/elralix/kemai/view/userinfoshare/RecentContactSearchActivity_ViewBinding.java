/*
 * Binds four views of the search screen into the activity's fields and routes clicks on the clear
 * and cancel views to the same onClick, which switches on view id. Butter Knife's required lookups
 * throw if a view is absent from the layout. unbind nulls the fields, removes both listeners and
 * clears target, so a second call throws.
 */
package com.elralix.kemai.view.userinfoshare;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class RecentContactSearchActivity_ViewBinding<T extends RecentContactSearchActivity> implements Unbinder {
  protected T target;

  private View view2131755370;

  private View view2131755369;

  @UiThread
  public RecentContactSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnim, "field 'viewAnimator'", ViewAnimator.class);
    target.inputEdit = finder.findRequiredViewAsType(source, R.id.input_search_client, "field 'inputEdit'", EditText.class);
    // The clear view is looked up once and used both for the field, after a cast to ImageView, and
    // for its listener.
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noResultHint = finder.findRequiredViewAsType(source, R.id.no_result_hint, "field 'noResultHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClick'");
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the field clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.inputEdit = null;
    target.clear = null;
    target.noResultHint = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;

    this.target = null;
  }
}
