package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the progress text and waiting image to the fragment.
 */
public class LoadingContactFragment$$ViewBinder<T extends LoadingContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_contact_progress, "field 'mContactProgress'");
    target.mContactProgress = finder.castView(view, R.id.read_contact_progress, "field 'mContactProgress'");
    view = finder.findRequiredView(source, R.id.waiting_img, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.waiting_img, "field 'mImage'");
  }

  /**
   * Nulls the views so the fragment holds no view once they are destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mContactProgress = null;
    target.mImage = null;
  }
}
