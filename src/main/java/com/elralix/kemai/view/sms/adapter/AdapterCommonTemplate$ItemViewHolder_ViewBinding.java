/*
 * Wires a template row in AdapterCommonTemplate: it binds the content and new-marker text views,
 * sends clicks on both the share and send areas to the same onOpen handler, and sends long presses
 * on the content area to onDelete. The three views are held so unbind can remove their listeners
 * and null the holder's fields; a second unbind throws.
 */
package com.elralix.kemai.view.sms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterCommonTemplate$ItemViewHolder_ViewBinding<T extends AdapterCommonTemplate.ItemViewHolder> implements Unbinder {
  protected T target;

  private View llSmsOpenWxView;

  private View llSmsSendView;

  private View rlContentView;

  public AdapterCommonTemplate$ItemViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.isNew = finder.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    // Both buttons share onOpen, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_sms_open_wx, "method 'onOpen'");
    llSmsOpenWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sms_send, "method 'onOpen'");
    llSmsSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_content, "method 'onDelete'");
    rlContentView = view;
    // Long presses are not debounced; the listener passes on onDelete's result, which is always
    // true and so consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.isNew = null;

    llSmsOpenWxView.setOnClickListener(null);
    llSmsOpenWxView = null;
    llSmsSendView.setOnClickListener(null);
    llSmsSendView = null;
    rlContentView.setOnLongClickListener(null);
    rlContentView = null;

    this.target = null;
  }
}
