/*
 * Fills a birthday row holder's clientHead, clientName, birthdayTime and line fields with views
 * found in source, and sends clicks on schedule_content to the holder's toClientDetail. Those
 * fields are usable only after the constructor has run. unbind nulls the fields, removes the
 * listener and clears target, so a later unbind throws.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterScheduleList$ViewHolderBirthday_ViewBinding<T extends AdapterScheduleList.ViewHolderBirthday> implements Unbinder {
  protected T target;

  private View view2131756297;

  public AdapterScheduleList$ViewHolderBirthday_ViewBinding(final T target, Finder finder,
      Object source ) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is missing or the view
    // has a different class.
    target.clientHead = finder.findRequiredViewAsType(source, R.id.client_head, "field 'clientHead'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.birthdayTime = finder.findRequiredViewAsType(source, R.id.birthday_time, "field 'birthdayTime'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.schedule_content, "method 'toClientDetail'");
    view2131756297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClientDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clientHead = null;
    target.clientName = null;
    target.birthdayTime = null;
    target.line = null;

    // Detaching the listener releases the anonymous listener's captured target.
    view2131756297.setOnClickListener(null);
    view2131756297 = null;

    this.target = null;
  }
}
