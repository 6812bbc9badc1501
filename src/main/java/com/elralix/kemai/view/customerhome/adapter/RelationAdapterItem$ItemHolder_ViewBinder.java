package com.elralix.kemai.view.customerhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds a customer cell; the avatar is the click target for onHead, and the other views are
 * required.
 */
public class RelationAdapterItem$ItemHolder_ViewBinder<T extends RelationAdapterItem.ItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_head, "field 'customer_head' and method 'onHead'");
    target.customer_head = finder.castView(view, R.id.customer_head, "field 'customer_head'");
    // Debouncing stops a double tap from deleting or opening twice within one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHead();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customer_name'");
    target.customer_name = finder.castView(view, R.id.customer_name, "field 'customer_name'");
    return new Unbinder() {
      /**
       * Clears the holder's view fields on unbind so no detached views are held.
       */
      @Override public void unbind() {
        target.customer_head = null;
        target.delete = null;
        target.flag = null;
        target.customer_name = null;
      }
    };
  }
}
