/*
 * Butter Knife binding for BirthdayReminderActivity. The constructor looks up the empty layout and
 * the recycler view by id into the activity's fields. It also routes clicks on the goCustomerList
 * view to the activity method. unbind clears those fields and the click listener, and can run only
 * once.
 */
package com.elralix.kemai.view.birthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class BirthdayReminderActivity_ViewBinding<T extends BirthdayReminderActivity> implements Unbinder {
  protected T target;

  private View goCustomerListView;

  public BirthdayReminderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.emptyBirthdayReminder = finder.findRequiredViewAsType(source, R.id.emptyBirthdayReminder, "field 'emptyBirthdayReminder'", LinearLayout.class);
    target.birthdayRecyclerView = finder.findRequiredViewAsType(source, R.id.birthday_recyclerView, "field 'birthdayRecyclerView'", RecyclerView.class);
    // Required lookup: a layout without this id fails here rather than later.
    View view = finder.findRequiredView(source, R.id.goCustomerList, "method 'goCustomerList'");
    goCustomerListView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before goCustomerList runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goCustomerList();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyBirthdayReminder = null;
    target.birthdayRecyclerView = null;

    goCustomerListView.setOnClickListener(null);
    goCustomerListView = null;

    this.target = null;
  }
}
