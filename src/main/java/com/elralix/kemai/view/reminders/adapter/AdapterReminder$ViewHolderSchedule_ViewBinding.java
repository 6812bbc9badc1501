/*
 * Connects a ViewHolderSchedule to the icon, count, title, content and itemLayout views of its
 * row. Each required view is found and cast through the finder. A click on itemLayout is forwarded
 * to the holder's no-argument onClick. unbind nulls the five fields, detaches the listener and
 * clears the target, so it can succeed only once.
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

public class AdapterReminder$ViewHolderSchedule_ViewBinding<T extends AdapterReminder.ViewHolderSchedule> implements Unbinder {
  protected T target;

  /**
   * Remembers the clicked view so that unbind can detach its listener.
   */
  private View view2131755993;

  public AdapterReminder$ViewHolderSchedule_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // itemLayout is found once as a View, then stored in the field and given the listener.
    View view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    view2131755993 = view;
    // Debouncing drops repeated rapid clicks, so one tap produces one onClick.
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

    target.icon = null;
    target.count = null;
    target.title = null;
    target.content = null;
    target.itemLayout = null;

    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
