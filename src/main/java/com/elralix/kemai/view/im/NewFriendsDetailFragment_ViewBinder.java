package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the detail page's views by id and sends clicks from add_friend, apply and send_message to
 * onViewClick.
 */
public class NewFriendsDetailFragment_ViewBinder<T extends NewFriendsDetailFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails if the layout lacks that id, so the layout must keep all eight
   * ids.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onViewClick'");
    target.addFriend = finder.castView(view, R.id.add_friend, "field 'addFriend'");
    // The debouncing listener drops repeated taps, so a quick double tap does not fire the action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.nick_ame, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_ame, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.isFrom, "field 'isFrom'");
    target.isFrom = finder.castView(view, R.id.isFrom, "field 'isFrom'");
    view = finder.findRequiredView(source, R.id.verify, "field 'verify'");
    target.verify = finder.castView(view, R.id.verify, "field 'verify'");
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClick'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_message, "field 'send_message' and method 'onViewClick'");
    target.send_message = finder.castView(view, R.id.send_message, "field 'send_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Clears every bound field so the fragment holds no view references after its view is gone.
       */
      @Override public void unbind() {
        target.addFriend = null;
        target.headImg = null;
        target.nickName = null;
        target.company = null;
        target.isFrom = null;
        target.verify = null;
        target.apply = null;
        target.send_message = null;
      }
    };
  }
}
