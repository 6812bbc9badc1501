/*
 * Connects a ViewHolderBirthday to the views of its row. The constructor asks the finder for each
 * required view in source, casts it, and stores it in the matching holder field. It also gives
 * itemLayout a click listener that passes the clicked view on to onClick. unbind reverses all of
 * this: it clears every field, removes the listener and drops the target. Because the target is
 * gone after that, only one unbind call per binding succeeds, and a second one throws.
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

public class AdapterReminder$ViewHolderBirthday_ViewBinding<T extends AdapterReminder.ViewHolderBirthday> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can take the listener off the same view it was put on.
   */
  private View view2131755993;

  public AdapterReminder$ViewHolderBirthday_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // If a view is missing, the quoted text is the field name that the finder's failure message
    // reports.
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.line_full = finder.findRequiredViewAsType(source, R.id.line_full, "field 'line_full'", ImageView.class);
    // itemLayout is both a field and the click source, so it is looked up once as a plain View and
    // then cast on its own line.
    View view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    view2131755993 = view;
    // The debouncing listener ignores repeated rapid clicks, so a double tap does not call onClick
    // twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.count = null;
    target.title = null;
    target.content = null;
    target.line = null;
    target.line_full = null;
    target.itemLayout = null;

    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
