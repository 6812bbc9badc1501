package com.elralix.kemai.view.note.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the three ViewHolder image views by id; a missing id makes findRequiredView fail the bind.
 */
public class GirdImageAdaper$ViewHolder$$ViewBinder<T extends GirdImageAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.iv_chosen, "field 'ivChosen'");
    target.ivChosen = finder.castView(view, R.id.iv_chosen, "field 'ivChosen'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views once they are unbound.
    target.ivPic = null;
    target.ivCancel = null;
    target.ivChosen = null;
  }
}
