/*
 * Wires the period row holder. The delete image and tvShow send clicks to deleteClick, and any
 * text change in tvShow calls init. tvShow therefore carries two listeners, both tied to the one
 * view kept in view2131558678ViewHolder. unbind removes both listeners from that view before
 * clearing target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderPeriod_ViewBinding<T extends AddCustomerAdapter.TextHolderPeriod>
  implements Unbinder
{
  protected T target;
  private View view2131559070;
  /**
   * Holds tvShow's watcher. tvShow's view is kept in the ViewHolder field so that both its click
   * listener and this watcher can be removed from it.
   */
  private TextWatcher view2131558678;
  private View view2131558678ViewHolder;

  public AddCustomerAdapter$TextHolderPeriod_ViewBinding(final T target, Finder finder, Object source)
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
    // One lookup serves both handlers, so tvShow's click listener and its text watcher attach to
    // the same view.
    View view2 = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow', method 'deleteClick', and method 'init'");
    target.tvShow = finder.castView(view2, R.id.tv_show, "field 'tvShow'", TextView.class);
    this.view2131558678ViewHolder = view2;
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        target.deleteClick(p1);
      }
    });
    // Calls target.init from onTextChanged, so setting tvShow's text, from code or from input,
    // runs init again. The other callbacks are empty.
    this.view2131558678 = new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.init();
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
      {
      }

      @Override
      public void afterTextChanged(Editable p1)
      {
      }
    };

    ((TextView)view2).addTextChangedListener(this.view2131558678);
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;

    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.delImage = null;
    target.tvShow = null;
    target.itemLayout = null;

    this.view2131559070.setOnClickListener(null);
    this.view2131559070 = null;
    // Both listeners on tvShow's view are removed before the watcher and view references are
    // dropped.
    this.view2131558678ViewHolder.setOnClickListener(null);
    ((TextView)this.view2131558678ViewHolder).removeTextChangedListener(this.view2131558678);
    this.view2131558678 = null;
    this.view2131558678ViewHolder = null;

    this.target = null;
  }
}
