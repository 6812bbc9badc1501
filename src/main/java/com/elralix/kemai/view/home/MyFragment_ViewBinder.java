package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class MyFragment_ViewBinder<T extends com.elralix.kemai.view.home.MyFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id. The string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'checkImage'");
    // The same view is both stored in the field and given the checkImage click listener. Later
    // lines reuse the local view variable the same way.
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap pushes one fragment rather
    // than several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.checkImage();
        }
      });
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.trade_info, "field 'mTrade_info'");
    target.mTrade_info = finder.castView(view, R.id.trade_info, "field 'mTrade_info'");
    view = finder.findRequiredView(source, R.id.gift_set_new, "field 'giftSetNew'");
    target.giftSetNew = finder.castView(view, R.id.gift_set_new, "field 'giftSetNew'");
    view = finder.findRequiredView(source, R.id.greeting_card_new, "field 'greetingCardNew'");
    target.greetingCardNew = finder.castView(view, R.id.greeting_card_new, "field 'greetingCardNew'");
    // greetingLayout is both bound and clickable. getMenuBack may hide it, which also makes
    // greeting unreachable.
    view = finder.findRequiredView(source, R.id.greeting_card, "field 'greetingLayout' and method 'greeting'");
    target.greetingLayout = finder.castView(view, R.id.greeting_card, "field 'greetingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.greeting();
        }
      });
    // Click-only ids get no field. The view is looked up just to attach the listener.
    view = finder.findRequiredView(source, R.id.profiles, "method 'profile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.profile();
        }
      });
    view = finder.findRequiredView(source, R.id.timeline, "method 'myTimeline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.myTimeline();
        }
      });
    view = finder.findRequiredView(source, R.id.setting, "method 'setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setting();
        }
      });
    view = finder.findRequiredView(source, R.id.rel_find, "method 'find'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.find();
        }
      });
    view = finder.findRequiredView(source, R.id.my_namecard, "method 'namecard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.namecard();
        }
      });
    view = finder.findRequiredView(source, R.id.gift_set, "method 'giftSet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.giftSet();
        }
      });
    view = finder.findRequiredView(source, R.id.invite_friend, "method 'inviteFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.inviteFriend();
        }
      });
    return new Unbinder() {
      /**
       * Only the field references are cleared. The listeners stay on the views, which go away with the
       * layout.
       */
      @Override public void unbind() {
        target.mPhoto = null;
        target.mName = null;
        target.mTrade_info = null;
        target.giftSetNew = null;
        target.greetingCardNew = null;
        target.greetingLayout = null;
      }
    };
  }
}
