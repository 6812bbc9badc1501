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
 * Binds every view as required, so the layout must contain each id or binding fails.
 */
public class FriendsDetailFragment_ViewBinder<T extends FriendsDetailFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The three clickable views all route to onViewClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onViewClick'");
    target.sendMessage = finder.castView(view, R.id.send_message, "field 'sendMessage'");
    // The debouncing listener ignores a second tap that arrives in quick succession, so one tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onViewClick'");
    target.addFriend = finder.castView(view, R.id.add_friend, "field 'addFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.nick_ame, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_ame, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.remarks, "field 'remarks' and method 'onViewClick'");
    target.remarks = finder.castView(view, R.id.remarks, "field 'remarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Clears the view references after unbind so they no longer point at old views.
       */
      @Override public void unbind() {
        target.sendMessage = null;
        target.addFriend = null;
        target.headImg = null;
        target.remark = null;
        target.nickName = null;
        target.company = null;
        target.remarks = null;
      }
    };
  }
}
