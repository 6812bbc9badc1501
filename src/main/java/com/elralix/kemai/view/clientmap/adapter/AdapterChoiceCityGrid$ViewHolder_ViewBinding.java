/*
 * Fills the city, line, number and layout fields of a ViewHolder from its item view, and makes a
 * click on the layout call choiceCity. unbind reverses both. It may run only once, because a
 * second call finds target null and throws.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterChoiceCityGrid$ViewHolder_ViewBinding<T extends AdapterChoiceCityGrid.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131756199;

  public AdapterChoiceCityGrid$ViewHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.city = finder.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // The layout is looked up once and used both as the field and as the click target.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'choiceCity'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    view2131756199 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so choiceCity does
    // not fire twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCity();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.city = null;
    target.line = null;
    target.number = null;
    target.layout = null;

    // Removing the listener drops the listener's reference to the target.
    view2131756199.setOnClickListener(null);
    view2131756199 = null;

    this.target = null;
  }
}
