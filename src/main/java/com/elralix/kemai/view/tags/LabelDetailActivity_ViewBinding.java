/*
 * Wires the label detail screen to its views: the constructor fills the title, side bar, letter
 * layer, more icon and view animator fields, then routes clicks on the menu area to onMenuClick
 * and on the add button to onClick. unbind clears those five fields and both listeners, and may
 * run only once.
 */
package com.elralix.kemai.view.tags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;

public class LabelDetailActivity_ViewBinding<T extends LabelDetailActivity> implements Unbinder {
  protected T target;

  private View view2131755496;

  private View view2131756421;

  public LabelDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not the named type, so a
    // layout mismatch fails during bind.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sideBarLabelDetail = finder.findRequiredViewAsType(source, R.id.sideBarLabelDetail, "field 'sideBarLabelDetail'", SideBar.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.viewAnimLabelDetail = finder.findRequiredViewAsType(source, R.id.viewAnimLabelDetail, "field 'viewAnimLabelDetail'", ViewAnimator.class);
    View view;
    // The click target is the wider menu area, while the more icon bound above is only the anchor
    // handed to the popup.
    view = finder.findRequiredView(source, R.id.more_layout, "method 'onMenuClick'");
    view2131755496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.add_client, "method 'onClick'");
    view2131756421 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.sideBarLabelDetail = null;
    target.layer = null;
    target.more = null;
    target.viewAnimLabelDetail = null;

    // Dropping both listeners stops clicks from calling a screen whose fields are now null.
    view2131755496.setOnClickListener(null);
    view2131755496 = null;
    view2131756421.setOnClickListener(null);
    view2131756421 = null;

    this.target = null;
  }
}
