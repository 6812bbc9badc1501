/*
 * Assigns the layout views of EditSmsTemplateActivity to its fields and routes clicks on the
 * suffix row and the customer row to its onClick. unbind reverses this once: it nulls the fields,
 * detaches both click listeners and drops the target, so a second unbind throws.
 */
package com.elralix.kemai.view.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;

public class EditSmsTemplateActivity_ViewBinding<T extends EditSmsTemplateActivity> implements Unbinder {
  /**
   * Held until unbind. Null means the bindings were already cleared.
   */
  protected T target;

  /**
   * The suffix row, kept only so unbind can remove its click listener.
   */
  private View view2131755426;

  /**
   * The customer-choice row, which has no field in the activity and is kept here only for listener
   * removal.
   */
  private View view2131755429;

  public EditSmsTemplateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.smsContent = finder.findRequiredViewAsType(source, R.id.smsContent, "field 'smsContent'", EditText.class);
    target.toggleSuffix = finder.findRequiredViewAsType(source, R.id.toggleSuffix, "field 'toggleSuffix'", Switch.class);
    target.suffixContent = finder.findRequiredViewAsType(source, R.id.suffixContent, "field 'suffixContent'", TextView.class);
    // The suffix row is both a field and a click target, so it is found once as a plain View, cast
    // for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.suffixLayout, "field 'suffixLayout' and method 'onClick'");
    target.suffixLayout = finder.castView(view, R.id.suffixLayout, "field 'suffixLayout'", LinearLayout.class);
    view2131755426 = view;
    // Debouncing drops repeat clicks that arrive too quickly. Both rows call the same onClick,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceCustomer = finder.findRequiredViewAsType(source, R.id.choiceCustomer, "field 'choiceCustomer'", TextView.class);
    target.choicedCustomer = finder.findRequiredViewAsType(source, R.id.choicedCustomer, "field 'choicedCustomer'", TextView.class);
    target.smsTooLong = finder.findRequiredViewAsType(source, R.id.smsTooLong, "field 'smsTooLong'", TextView.class);
    // This row is bound only for its click method and is not stored on the activity.
    view = finder.findRequiredView(source, R.id.choiceCustomerLayout, "method 'onClick'");
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.smsContent = null;
    target.toggleSuffix = null;
    target.suffixContent = null;
    target.suffixLayout = null;
    target.choiceCustomer = null;
    target.choicedCustomer = null;
    target.smsTooLong = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;

    this.target = null;
  }
}
