/*
 * Fills a ViewHolderFriend's choice icon, avatar, name and divider from the row's source and
 * routes itemLayout clicks to the holder's onClick. The holder's onClick itself skips
 * default-choice rows. unbind reverses every binding once.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterMultiSelectClient$ViewHolderFriend_ViewBinding<T extends AdapterMultiSelectClient.ViewHolderFriend> implements Unbinder {
  protected T target;

  private View view2131755993;

  public AdapterMultiSelectClient$ViewHolderFriend_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view type throws an IllegalStateException
    // naming the quoted field.
    target.isChoiced = finder.findRequiredViewAsType(source, R.id.isChoiced, "field 'isChoiced'", ImageView.class);
    target.friendHead = finder.findRequiredViewAsType(source, R.id.friendHead, "field 'friendHead'", ImageView.class);
    target.friendName = finder.findRequiredViewAsType(source, R.id.friendName, "field 'friendName'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view2131755993 = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    // Debouncing drops a click that arrives right after another, so one tap gives one toggle.
    view2131755993.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isChoiced = null;
    target.friendHead = null;
    target.friendName = null;
    target.line = null;

    // Removing the listener keeps the row view from holding the holder after unbind.
    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
