package com.elralix.kemai.view.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class GroupListFragment_ViewBinder<T extends GroupListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The recycler view id is required in the layout.
    view = finder.findRequiredView(source, R.id.recyclerGroupList, "field 'recyclerGroupList'");
    target.recyclerGroupList = finder.castView(view, R.id.recyclerGroupList, "field 'recyclerGroupList'");
    return new Unbinder() {
      /**
       * Clears the reference after unbind so it no longer points at an old view.
       */
      @Override public void unbind() {
        target.recyclerGroupList = null;
      }
    };
  }
}
