package com.elralix.kemai.view.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionList$ViewHolder_ViewBinding<T extends AdapterSessionList.ViewHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterSessionList$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sessionName = finder.findRequiredViewAsType(source, R.id.session_name, "field 'sessionName'", TextView.class);
    target.sessionContent = finder.findRequiredViewAsType(source, R.id.session_content, "field 'sessionContent'", TextView.class);
    target.sessionTime = finder.findRequiredViewAsType(source, R.id.session_time, "field 'sessionTime'", TextView.class);
    target.sessionUnread = finder.findRequiredViewAsType(source, R.id.session_unread, "field 'sessionUnread'", TextView.class);
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick' and method 'onLongClick'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sessionName = null;
    target.sessionContent = null;
    target.sessionTime = null;
    target.sessionUnread = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView.setOnLongClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
