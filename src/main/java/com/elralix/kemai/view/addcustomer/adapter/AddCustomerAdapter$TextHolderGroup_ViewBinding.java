/*
 * Binds the group row holder's views to its fields and sends clicks on the delete image and
 * etGroup to its deleteClick handler. The constructor finds each view in source, assigns it to
 * target, and keeps the clickable views in this binding so unbind can detach their listeners.
 * unbind works once per binding.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderGroup_ViewBinding<T extends AddCustomerAdapter.TextHolderGroup>
  implements Unbinder
{
  protected T target;
  private View view2131559070;
  private View view2131559248;

  /**
   * Each required lookup throws if source lacks the view or holds one of another type, so a layout
   * without any of these ids fails while binding, not later.
   */
  public AddCustomerAdapter$TextHolderGroup_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    View view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    this.view2131559070 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        target.deleteClick(p1);
      }
    });
    // Clicks on etGroup reach the same deleteClick as the delete image; the handler receives the
    // clicked view and can tell the two apart by it.
    View _view = finder.findRequiredView(source, R.id.et_autoComplete, "field 'etGroup' and method 'deleteClick'");
    target.etGroup = finder.castView(_view, R.id.et_autoComplete, "field 'etGroup'", TextView.class);
    this.view2131559248 = _view;
    _view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        target.deleteClick(p1);
      }
    });
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;

    // target is cleared at the end of the first call, so a second unbind throws here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.delImage = null;
    target.etGroup = null;
    target.itemLayout = null;

    this.view2131559070.setOnClickListener(null);
    this.view2131559070 = null;
    this.view2131559248.setOnClickListener(null);
    this.view2131559248 = null;

    this.target = null;
  }
}
