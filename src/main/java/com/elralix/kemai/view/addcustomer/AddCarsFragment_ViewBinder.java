package com.elralix.kemai.view.addcustomer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the three views of AddCarsFragment by id; every view is required, so a layout without one
 * of these ids fails at bind time.
 */
public class AddCarsFragment_ViewBinder<T extends com.elralix.kemai.view.addcustomer.AddCarsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewCarsList, "field 'mListViewCarsList'");
    target.mListViewCarsList = finder.castView(view, R.id.listViewCarsList, "field 'mListViewCarsList'");
    view = finder.findRequiredView(source, R.id.sideBarCarsList, "field 'mSideBarCarsList'");
    target.mSideBarCarsList = finder.castView(view, R.id.sideBarCarsList, "field 'mSideBarCarsList'");
    view = finder.findRequiredView(source, R.id.textview, "field 'sideBarTextview'");
    target.sideBarTextview = finder.castView(view, R.id.textview, "field 'sideBarTextview'");
    return new Unbinder() {
      /**
       * Clears the view references so the fragment does not hold views after they are destroyed.
       */
      @Override public void unbind() {
        target.mListViewCarsList = null;
        target.mSideBarCarsList = null;
        target.sideBarTextview = null;
      }
    };
  }
}
