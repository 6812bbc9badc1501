/*
 * Connects a ViewHolderCycle to the count, content, title, icon and itemLayout views of its row.
 * This holder has no divider lines, so it binds fewer views than the birthday binding. A click on
 * itemLayout calls the holder's no-argument onClick, and the clicked view is dropped. unbind nulls
 * the same five fields, removes the listener and clears the target, so any later unbind throws.
 */
package com.elralix.kemai.view.reminders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterReminder$ViewHolderCycle_ViewBinding<T extends AdapterReminder.ViewHolderCycle> implements Unbinder {
  protected T target;

  /**
   * Holds the itemLayout view so that unbind can detach its listener.
   */
  private View view2131755993;

  public AdapterReminder$ViewHolderCycle_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The description names both the field and the method because this one view is stored in a
    // field and also handles clicks.
    View view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    view2131755993 = view;
    // Debouncing stops a burst of taps from opening the contact screen more than once.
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

    target.count = null;
    target.content = null;
    target.title = null;
    target.icon = null;
    target.itemLayout = null;

    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
