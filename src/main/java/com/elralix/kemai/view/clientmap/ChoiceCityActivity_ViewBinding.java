/*
 * Finds the required currentCity, viewAnimChoiceCity and tryAgain views in the source and assigns
 * the first two to the activity's fields. It also wires a debounced click on tryAgain to the
 * activity's onClick, and unbind undoes each of these steps.
 */
package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ChoiceCityActivity_ViewBinding<T extends ChoiceCityActivity> implements Unbinder {
  protected T target;

  private View view2131756422;

  public ChoiceCityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.currentCity = finder.findRequiredViewAsType(source, R.id.currentCity, "field 'currentCity'", TextView.class);
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimChoiceCity, "field 'viewAnimator'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
    view2131756422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentCity = null;
    target.viewAnimator = null;

    // Removing the listener means the view no longer holds the activity after unbinding.
    view2131756422.setOnClickListener(null);
    view2131756422 = null;

    this.target = null;
  }
}
