package com.elralix.kemai.view.im.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;

/**
 * Binds the group row's views and routes clicks on item_Layout to onViewClick.
 */
public class AdapterGroup$ItemHolder_ViewBinder<T extends AdapterGroup.ItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_Layout, "field 'itemLayout' and method 'onViewClick'");
    target.itemLayout = finder.castView(view, R.id.item_Layout, "field 'itemLayout'");
    // The debouncing listener ignores a click that follows another too soon, so a double tap does
    // not open the chat twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onViewClick();
        }
      });
    // Each required view must exist in item_group_list, otherwise binding fails right away.
    view = finder.findRequiredView(source, R.id.groupHead, "field 'groupHeadImg'");
    target.groupHeadImg = finder.castView(view, R.id.groupHead, "field 'groupHeadImg'");
    view = finder.findRequiredView(source, R.id.groupName, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.groupName, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.groupPeopleCount, "field 'groupCount'");
    target.groupCount = finder.castView(view, R.id.groupPeopleCount, "field 'groupCount'");
    return new Unbinder() {
      /**
       * Clears the bound view fields so the holder no longer refers to the row's views.
       */
      @Override public void unbind() {
        target.itemLayout = null;
        target.groupHeadImg = null;
        target.groupName = null;
        target.groupCount = null;
      }
    };
  }
}
