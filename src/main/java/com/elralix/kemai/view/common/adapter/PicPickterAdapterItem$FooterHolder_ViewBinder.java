package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds tv_footer into textView and throws if the footer layout does not have that id.
 */
public class PicPickterAdapterItem$FooterHolder_ViewBinder<T extends PicPickterAdapterItem.FooterHolder> implements ViewBinder<T> {

	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_footer, "field 'textView'");
    return new Unbinder() {
      /**
       * Drops the view reference on unbind.
       */
      @Override public void unbind() {
        target.textView = null;
      }
    };
  }
}
