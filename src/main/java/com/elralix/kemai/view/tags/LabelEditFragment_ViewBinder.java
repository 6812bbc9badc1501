package com.elralix.kemai.view.tags;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the name field, the delete button and the clear icon; the two buttons get debounced click
 * handlers.
 */
public class LabelEditFragment_ViewBinder<T extends LabelEditFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_label_name, "field 'edit_label_name'");
    target.edit_label_name = finder.castView(view, R.id.edit_label_name, "field 'edit_label_name'");
    view = finder.findRequiredView(source, R.id.btn_delete_tag, "field 'btn_delete_tag' and method 'onDeleteTag'");
    target.btn_delete_tag = finder.castView(view, R.id.btn_delete_tag, "field 'btn_delete_tag'");
    // Debouncing drops a fast second tap, so only one confirm dialog opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTag();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clearText, "field 'iv_clearText' and method 'onClearText'");
    target.iv_clearText = finder.castView(view, R.id.iv_clearText, "field 'iv_clearText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Only the fields are cleared; click listeners set in bind stay on the views.
        target.edit_label_name = null;
        target.btn_delete_tag = null;
        target.iv_clearText = null;
      }
    };
  }
}
