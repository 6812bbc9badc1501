package com.elralix.kemai.view.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class GroupListFragment$$ViewBinder<T extends GroupListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recycler view id is required in the layout.
    view = finder.findRequiredView(source, R.id.recyclerGroupList, "field 'recyclerGroupList'");
    target.recyclerGroupList = finder.castView(view, R.id.recyclerGroupList, "field 'recyclerGroupList'");
  }

  /**
   * Clears the reference after unbind so it no longer points at an old view.
   */
  @Override public void unbind(T target) {
    target.recyclerGroupList = null;
  }
}
