/*
 * Looks up the six views of a card row and hooks a tap on namecard_info to the holder's
 * onItemClick; unbind reverses both. Each lookup fails if the view is absent or has the wrong
 * type.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterChattingSelectCard$ItemViewHolder_ViewBinding<T extends AdapterChattingSelectCard.ItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the namecard_info view.
   */
  private View namecardInfoView;

  public AdapterChattingSelectCard$ItemViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.ctime = finder.findRequiredViewAsType(source, R.id.ctime, "field 'ctime'", TextView.class);
    target.check_number = finder.findRequiredViewAsType(source, R.id.check_number, "field 'check_number'", TextView.class);
    target.collect_number = finder.findRequiredViewAsType(source, R.id.collect_number, "field 'collect_number'", TextView.class);
    target.namecard_photo = finder.findRequiredViewAsType(source, R.id.namecard_photo, "field 'namecard_photo'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.namecard_info, "method 'onItemClick'");
    namecardInfoView = view;
    // DebouncingOnClickListener drops taps that arrive right after an earlier one, so a quick
    // double tap opens one confirm dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.name = null;
    target.company = null;
    target.ctime = null;
    target.check_number = null;
    target.collect_number = null;
    target.namecard_photo = null;

    // Removing the listener stops a tap on the row from calling onItemClick on an unbound holder.
    namecardInfoView.setOnClickListener(null);
    namecardInfoView = null;

    this.target = null;
  }
}
