package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the progress text and waiting image to the fragment.
 */
public class LoadingContactFragment_ViewBinder<T extends LoadingContactFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_contact_progress, "field 'mContactProgress'");
    target.mContactProgress = finder.castView(view, R.id.read_contact_progress, "field 'mContactProgress'");
    view = finder.findRequiredView(source, R.id.waiting_img, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.waiting_img, "field 'mImage'");
    return new Unbinder() {
      /**
       * Nulls the views so the fragment holds no view once they are destroyed.
       */
      @Override public void unbind() {
        target.mContactProgress = null;
        target.mImage = null;
      }
    };
  }
}
