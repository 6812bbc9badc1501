package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds tv_footer into textView and throws if the footer layout does not have that id.
 */
public class PicPickterAdapterItem$FooterHolder$$ViewBinder<T extends PicPickterAdapterItem.FooterHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_footer, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_footer, "field 'textView'");
  }

  /**
   * Drops the view reference on unbind.
   */
  @Override public void unbind(T target) {
    target.textView = null;
  }
}
