/*
 * Connects a ViewHolderRelation to its row views, including both divider lines. The R.id.line_full
 * view goes into the holder field named lineFull. A click on itemLayout goes to enterRelationList
 * rather than to an onClick method. The divider fields are looked up after the listener is
 * attached. The order makes no difference to the result, because every view must exist or
 * construction fails. unbind clears all seven fields, the listener and the target, so a second
 * unbind throws.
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

public class AdapterReminder$ViewHolderRelation_ViewBinding<T extends AdapterReminder.ViewHolderRelation> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from itemLayout.
   */
  private View view2131755993;

  public AdapterReminder$ViewHolderRelation_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // This view is both stored in itemLayout and used as the click source for enterRelationList.
    View view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'enterRelationList'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    view2131755993 = view;
    // The debouncing listener keeps fast repeated taps from opening the relation list more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRelationList();
      }
    });
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The id is R.id.line_full, but the field is named lineFull, unlike the birthday holder's
    // line_full.
    target.lineFull = finder.findRequiredViewAsType(source, R.id.line_full, "field 'lineFull'", ImageView.class);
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
    target.line = null;
    target.lineFull = null;

    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
