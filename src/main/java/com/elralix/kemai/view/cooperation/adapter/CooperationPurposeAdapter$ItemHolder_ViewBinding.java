/*
 * Connects a purpose row holder to its four views and releases them. The constructor stores
 * item_layout in itemLayout and attaches a debounced listener that calls onLayoutClick, then fills
 * purposeName, checkBox and ivPhoto. unbind nulls those fields, removes the item_layout listener
 * and throws if it is run a second time.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;

public class CooperationPurposeAdapter$ItemHolder_ViewBinding<T extends CooperationPurposeAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View view2131755965;

  public CooperationPurposeAdapter$ItemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // item_layout is both a field and a click target, so it is found once as a plain view, cast
    // for the field and kept for unbind.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onLayoutClick'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    view2131755965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    target.purposeName = finder.findRequiredViewAsType(source, R.id.purpose_name, "field 'purposeName'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLayout = null;
    target.purposeName = null;
    target.checkBox = null;
    target.ivPhoto = null;

    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
