package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Both views are required; a missing iv_pic or iv_chosen throws when binding.
 */
public class PicPickterAdapterItem$PicImageHolder_ViewBinder<T extends PicPickterAdapterItem.PicImageHolder> implements ViewBinder<T> {

	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_chosen, "field 'ivChosen'");
    target.ivChosen = finder.castView(view, R.id.iv_chosen, "field 'ivChosen'");
    return new Unbinder() {
      /**
       * Clears both references so the holder does not keep the views.
       */
      @Override public void unbind() {
        target.ivPic = null;
        target.ivChosen = null;
      }
    };
  }
}
