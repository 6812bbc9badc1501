/*
 * Connects SelectTemplateActivity's view field and click handler to the inflated layout. The
 * constructor looks up tv_is_read and the four template image views and routes each button's click
 * to onModel through a debouncing listener. The buttons are kept so unbind can detach their
 * listeners and null every reference, releasing the activity.
 */
package com.elralix.kemai.view.sms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SelectTemplateActivity_ViewBinding<T extends SelectTemplateActivity> implements Unbinder {
  protected T target;

  private View ivModel1View;

  private View ivModel2View;

  private View ivModel3View;

  private View ivModel4View;

  public SelectTemplateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails with an exception naming the field when the view is missing or not
    // a TextView.
    target.tvIsRead = finder.findRequiredViewAsType(source, R.id.tv_is_read, "field 'tvIsRead'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_model_1, "method 'onModel'");
    ivModel1View = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not open a template screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_model_2, "method 'onModel'");
    ivModel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_model_3, "method 'onModel'");
    ivModel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_model_4, "method 'onModel'");
    ivModel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIsRead = null;

    ivModel1View.setOnClickListener(null);
    ivModel1View = null;
    ivModel2View.setOnClickListener(null);
    ivModel2View = null;
    ivModel3View.setOnClickListener(null);
    ivModel3View = null;
    ivModel4View.setOnClickListener(null);
    ivModel4View = null;

    this.target = null;
  }
}
