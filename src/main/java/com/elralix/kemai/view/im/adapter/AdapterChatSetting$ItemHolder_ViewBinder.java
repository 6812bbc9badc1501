package com.elralix.kemai.view.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds ItemHolder's views and sends avatar taps to onHead.
 */
public class AdapterChatSetting$ItemHolder_ViewBinder<T extends AdapterChatSetting.ItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View chat_head_view = (View) finder.findRequiredView(source, R.id.chat_head, "field 'chat_head' and method 'onHead'");
    target.chat_head = (ImageView) finder.castView(chat_head_view, R.id.chat_head, "field 'chat_head'");
    // The debouncing listener drops rapid repeat taps, so onHead is not run twice from a double
    // tap.
    chat_head_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHead();
      }
    });
    // findRequiredView throws if the layout lacks this id, so all three views must exist in
    // item_chat_setting_grid.
    View delete_view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(delete_view, R.id.delete, "field 'delete'");
    View chat_name_view = (View) finder.findRequiredView(source, R.id.chat_name, "field 'chat_name'");
    target.chat_name = (TextView) finder.castView(chat_name_view, R.id.chat_name, "field 'chat_name'");
    return new Unbinder() {
      @Override public void unbind() {
        // Nulling the fields lets the holder release the views once it is unbound.
        target.chat_head = null;
        target.delete = null;
        target.chat_name = null;
      }
    };
  }
}
