/*
 * Wires the important-date row holder. The delete image and dateContent send clicks to
 * deleteClick, and dateTitle calls afterTextChanged on each text change. The constructor assigns
 * each found view to target and keeps the clickable views, and the watcher with its view, in this
 * binding. unbind reverses this once and clears target last.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderImportant_ViewBinding<T extends AddCustomerAdapter.TextHolderImportant>
  implements Unbinder
{
  protected T target;
  private View view2131558693;
  /**
   * The watcher and its view are kept as a pair because unbind must remove the watcher from that
   * exact view.
   */
  private TextWatcher view2131558779;
  private View view2131558779ViewHolder;
  private View view2131558680;

  public AddCustomerAdapter$TextHolderImportant_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    this.view2131558693 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        target.deleteClick(p1);
      }
    });
    View _view = finder.findRequiredView(source, R.id.date_title, "field 'dateTitle' and method 'afterTextChanged'");
    target.dateTitle = finder.castView(_view, R.id.date_title, "field 'dateTitle'", EditText.class);
    this.view2131558779ViewHolder = _view;
    // Fires target.afterTextChanged from onTextChanged with no arguments, so every change to
    // dateTitle's text triggers it. The other two callbacks are empty.
    this.view2131558779 = new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.afterTextChanged();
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

    ((TextView) _view).addTextChangedListener(this.view2131558779);
    // dateContent is a clickable text view whose clicks share deleteClick with the delete image.
    // The handler gets the clicked view to tell the two apart.
    View _view2 = finder.findRequiredView(source, R.id.date_content, "field 'dateContent' and method 'deleteClick'");
    target.dateContent = finder.castView(_view2, R.id.date_content, "field 'dateContent'", TextView.class);
    this.view2131558680 = _view2;
    _view2.setOnClickListener(new DebouncingOnClickListener()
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

    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.delImage = null;
    target.dateTitle = null;
    target.dateContent = null;
    target.itemLayout = null;

    this.view2131558693.setOnClickListener(null);
    this.view2131558693 = null;
    ((TextView)this.view2131558779ViewHolder).removeTextChangedListener(this.view2131558779);
    // The watcher is removed from dateTitle's view before both references are dropped.
    this.view2131558779 = null;
    this.view2131558779ViewHolder = null;
    this.view2131558680.setOnClickListener(null);
    this.view2131558680 = null;

    this.target = null;
  }
}
