package com.elralix.kemai.view.im.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the new-friend row's views and connects the click handlers for add_friend, agree and the
 * whole new_friends area.
 */
public class AdapterNewFriendsList$ViewHolder_ViewBinder<T extends AdapterNewFriendsList.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.new_friends_hint, "field 'new_friends_hint'");
    target.new_friends_hint = finder.castView(view, R.id.new_friends_hint, "field 'new_friends_hint'");
    // The add_friend view is both stored as a field and given the add click handler.
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend' and method 'add'");
    target.add_friend = finder.castView(view, R.id.add_friend, "field 'add_friend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.add();
        }
      });
    view = finder.findRequiredView(source, R.id.agree, "field 'agree' and method 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    // A debounced click on the agree card calls agree(); quick repeated taps are dropped, so only
    // one event is posted.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.agree();
        }
      });
    view = finder.findRequiredView(source, R.id.waiting_agree, "field 'waiting_agree'");
    target.waiting_agree = finder.castView(view, R.id.waiting_agree, "field 'waiting_agree'");
    // new_friends is only a click target and is not stored as a field. For that reason unbind
    // leaves no field to clear for it.
    view = finder.findRequiredView(source, R.id.new_friends, "method 'new_friends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.new_friends();
        }
      });
    return new Unbinder() {
      /**
       * Clears only the view fields. The click listeners stay on the views until those views are
       * discarded.
       */
      @Override public void unbind() {
        target.photo = null;
        target.name = null;
        target.new_friends_hint = null;
        target.add_friend = null;
        target.agree = null;
        target.waiting_agree = null;
      }
    };
  }
}
