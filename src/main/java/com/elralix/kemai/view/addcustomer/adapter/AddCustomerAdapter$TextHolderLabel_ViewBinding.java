/*
 * Wires the label row holder. The delete image and tvShow both send clicks to deleteClick, while
 * tvTitle and itemLayout are only looked up. unbind clears target's fields, removes both click
 * listeners through the views kept here and clears target, so it works only once.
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

public class AddCustomerAdapter$TextHolderLabel_ViewBinding<T extends AddCustomerAdapter.TextHolderLabel>
  implements Unbinder
{
  protected T target;
  private View view2131559070;
  private View view2131558678;

  /**
   * Any view that source lacks, or that has the wrong type, throws during construction.
   */
  public AddCustomerAdapter$TextHolderLabel_ViewBinding(final T target, Finder finder, Object source)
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
    // tvShow shares deleteClick with the delete image, and the handler receives the clicked view
    // to tell them apart.
    View view2 = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'deleteClick'");
    target.tvShow = finder.castView(view2, R.id.tv_show, "field 'tvShow'", TextView.class);
    this.view2131558678 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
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

    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.delImage = null;
    target.tvShow = null;
    target.itemLayout = null;

    // Listeners come off the views stored in this binding, because target's fields are null by
    // now.
    this.view2131559070.setOnClickListener(null);
    this.view2131559070 = null;
    this.view2131558678.setOnClickListener(null);
    this.view2131558678 = null;

    this.target = null;
  }
}
