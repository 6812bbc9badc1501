package com.elralix.kemai.view.note.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the three ViewHolder image views by id; a missing id makes findRequiredView fail the bind.
 */
public class GirdImageAdaper$ViewHolder_ViewBinder<T extends GirdImageAdaper.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.iv_chosen, "field 'ivChosen'");
    target.ivChosen = finder.castView(view, R.id.iv_chosen, "field 'ivChosen'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing the fields drops the holder's references to the views once they are unbound.
        target.ivPic = null;
        target.ivCancel = null;
        target.ivChosen = null;
      }
    };
  }
}
