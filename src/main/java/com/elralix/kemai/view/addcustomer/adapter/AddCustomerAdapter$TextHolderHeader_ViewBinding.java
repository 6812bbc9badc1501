/*
 * Wires the header row holder's views. Three clickable views send clicks to onViewClick, and four
 * edit fields call afterTextChanged on every text change. The constructor finds each view in
 * source, assigns it to target, and keeps each clickable view, and each watcher with its view, in
 * this binding's fields. unbind clears target's fields, detaches those listeners from the views
 * kept here and then clears target, so a second call throws.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderHeader_ViewBinding<T extends AddCustomerAdapter.TextHolderHeader>
  implements Unbinder
{
  protected T target;
  /**
   * Each plain View field holds a clickable view so unbind can remove its click listener. Each
   * TextWatcher field is paired with a ViewHolder field holding the view it was added to, because
   * removing it needs both.
   */
  private View view2131558667;
  private View view2131558668;
  private View view2131558665;
  private TextWatcher view2131558666;
  private View view2131558666ViewHolder;
  private TextWatcher view2131558682;
  private View view2131558682ViewHolder;
  private TextWatcher view2131558684;
  private View view2131558684ViewHolder;
  private TextWatcher view2131558685;
  private View view2131558685ViewHolder;

  /**
   * Lookups run in order, and a missing or mistyped view throws at once, leaving target partly
   * filled. The ocr and header layouts and itemLayout are only looked up and get no listener.
   */
  public AddCustomerAdapter$TextHolderHeader_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.ocrLayout = finder.findRequiredViewAsType(source, R.id.ocr_content, "field 'ocrLayout'", FrameLayout.class);
    target.layoutHeader = finder.findRequiredViewAsType(source, R.id.layout_header_one, "field 'layoutHeader'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.add_contact, "field 'addContact' and method 'onViewClick'");
    target.addContact = finder.castView(view, R.id.add_contact, "field 'addContact'", TextView.class);
    this.view2131558667 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so rapid
    // repeat taps do not all reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
        // onViewClick is shared by addContact, addScan and customerAvatar, and it receives the
        // clicked view to tell them apart.
        target.onViewClick(p1);
      }
    });
    View _view = finder.findRequiredView(source, R.id.add_scan, "field 'addScan' and method 'onViewClick'");
    target.addScan = finder.castView(_view, R.id.add_scan, "field 'addScan'", TextView.class);
    this.view2131558668 = _view;
    _view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
          target.onViewClick(p1);
      }
    });
    View layoutView6 = finder.findRequiredView(source, R.id.customer_avatar, "field 'customerAvatar' and method 'onViewClick'");
      target.customerAvatar = finder.castView(layoutView6, R.id.customer_avatar, "field 'customerAvatar'", ImageView.class);
      this.view2131558665 = layoutView6;

    layoutView6.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p1)
      {
          target.onViewClick(p1);
      }
    });
    View layoutView7 = finder.findRequiredView(source, R.id.customer_name, "field 'etCustomerName' and method 'afterTextChanged'");
      target.etCustomerName = finder.castView(layoutView7, R.id.customer_name, "field 'etCustomerName'", EditText.class);
      this.view2131558666ViewHolder = layoutView7;
      // The watcher calls target.afterTextChanged from onTextChanged, so the handler runs during
      // each edit but gets no arguments; it sees the new text only by reading the fields itself.
      // The other two callbacks do nothing.
      this.view2131558666 = new TextWatcher()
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

    ((TextView)layoutView7).addTextChangedListener(this.view2131558666);
    // The nickname field uses the same watcher pattern. The watcher is kept so unbind can remove
    // it from this same view.
    View layoutView8 = finder.findRequiredView(source, R.id.customer_nick_name, "field 'etCustomerNickName' and method 'afterTextChanged'");
      target.etCustomerNickName = finder.castView(layoutView8, R.id.customer_nick_name, "field 'etCustomerNickName'", EditText.class);
      this.view2131558682ViewHolder = layoutView8;
      this.view2131558682 = new TextWatcher()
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

    ((TextView)layoutView8).addTextChangedListener(this.view2131558682);
    // The department field's watcher and view go into view2131558685 and view2131558685ViewHolder,
    // and unbind removes them as that pair.
    View layoutView9 = finder.findRequiredView(source, R.id.customer_department, "field 'etCustomerDepartment' and method 'afterTextChanged'");
      target.etCustomerDepartment = finder.castView(layoutView9, R.id.customer_department, "field 'etCustomerDepartment'", EditText.class);
      this.view2131558685ViewHolder = layoutView9;
      this.view2131558685 = new TextWatcher()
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

    ((TextView)layoutView9).addTextChangedListener(this.view2131558685);
    // The job field's watcher and view go into the view2131558684 pair, which unbind also removes
    // together.
    View layoutView10 = finder.findRequiredView(source, R.id.customer_job, "field 'etCustomerJob' and method 'afterTextChanged'");
      target.etCustomerJob = finder.castView(layoutView10, R.id.customer_job, "field 'etCustomerJob'", EditText.class);
      this.view2131558684ViewHolder = layoutView10;
      this.view2131558684 = new TextWatcher()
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

    ((TextView)layoutView10).addTextChangedListener(this.view2131558684);
    // itemLayout is looked up last. Like the layouts above, it gets no listener and is only
    // cleared in unbind.
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;

    // A released binding has a null target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target's fields are cleared first, so the holder no longer refers to the views once it is
    // unbound.
    target.ocrLayout = null;
    target.layoutHeader = null;
    target.addContact = null;
    target.addScan = null;
    target.customerAvatar = null;
    target.etCustomerName = null;
    target.etCustomerNickName = null;
    target.etCustomerDepartment = null;
    target.etCustomerJob = null;
    target.itemLayout = null;

    // Listeners are removed through the views kept in this binding, because target's fields are
    // already null at this point.
    this.view2131558667.setOnClickListener(null);
    this.view2131558667 = null;
    this.view2131558668.setOnClickListener(null);
    this.view2131558668 = null;
    this.view2131558665.setOnClickListener(null);
    this.view2131558665 = null;
    ((TextView)this.view2131558666ViewHolder).removeTextChangedListener(this.view2131558666);
    // Each watcher is removed from its own view before both the watcher and view references are
    // dropped.
    this.view2131558666 = null;
    this.view2131558666ViewHolder = null;
    ((TextView)this.view2131558682ViewHolder).removeTextChangedListener(this.view2131558682);
    this.view2131558682 = null;
    this.view2131558682ViewHolder = null;
    ((TextView)this.view2131558685ViewHolder).removeTextChangedListener(this.view2131558685);
    this.view2131558685 = null;
    this.view2131558685ViewHolder = null;
    ((TextView)this.view2131558684ViewHolder).removeTextChangedListener(this.view2131558684);
    this.view2131558684 = null;
    this.view2131558684ViewHolder = null;

    // Clearing target last marks the binding as released for the check at the start.
    this.target = null;
  }
}
