package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Both views are required; a missing iv_pic or iv_chosen throws when binding.
 */
public class PicPickterAdapterItem$PicImageHolder$$ViewBinder<T extends PicPickterAdapterItem.PicImageHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_chosen, "field 'ivChosen'");
    target.ivChosen = finder.castView(view, R.id.iv_chosen, "field 'ivChosen'");
  }

  /**
   * Clears both references so the holder does not keep the views.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.ivChosen = null;
  }
}
