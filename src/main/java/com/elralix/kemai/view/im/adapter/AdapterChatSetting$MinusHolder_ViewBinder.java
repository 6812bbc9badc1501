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
 * Binds MinusHolder's views and sends taps on the remove tile to onMinus.
 */
public class AdapterChatSetting$MinusHolder_ViewBinder<T extends AdapterChatSetting.MinusHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View chat_head_view = (View) finder.findRequiredView(source, R.id.chat_head, "field 'chat_head' and method 'onMinus'");
    target.chat_head = (ImageView) finder.castView(chat_head_view, R.id.chat_head, "field 'chat_head'");
    // Debouncing matters here because every tap toggles delete mode; a double tap would turn it on
    // and off again.
    chat_head_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinus();
      }
    });
    // Delete and name must exist even though this tile only ever hides them in goneView.
    View delete_view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(delete_view, R.id.delete, "field 'delete'");
    View chat_name_view = (View) finder.findRequiredView(source, R.id.chat_name, "field 'chat_name'");
    target.chat_name = (TextView) finder.castView(chat_name_view, R.id.chat_name, "field 'chat_name'");
    return new Unbinder() {
      @Override public void unbind() {
        // Unbind only clears the fields; the click listener stays on the view.
        target.chat_head = null;
        target.delete = null;
        target.chat_name = null;
      }
    };
  }
}
