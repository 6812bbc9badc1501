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
 * Binds PlusHolder's views and sends taps on the add tile to onPlus.
 */
public class AdapterChatSetting$PlusHolder_ViewBinder<T extends AdapterChatSetting.PlusHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View chat_head_view = (View) finder.findRequiredView(source, R.id.chat_head, "field 'chat_head' and method 'onPlus'");
    target.chat_head = (ImageView) finder.castView(chat_head_view, R.id.chat_head, "field 'chat_head'");
    // Debouncing stops a double tap from putting two picker fragments on the back stack.
    chat_head_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlus();
      }
    });
    // All three ids are required, since the add tile shares the member item's layout.
    View delete_view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(delete_view, R.id.delete, "field 'delete'");
    View chat_name_view = (View) finder.findRequiredView(source, R.id.chat_name, "field 'chat_name'");
    target.chat_name = (TextView) finder.castView(chat_name_view, R.id.chat_name, "field 'chat_name'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing the fields lets the holder release its view references after unbind.
        target.chat_head = null;
        target.delete = null;
        target.chat_name = null;
      }
    };
  }
}
