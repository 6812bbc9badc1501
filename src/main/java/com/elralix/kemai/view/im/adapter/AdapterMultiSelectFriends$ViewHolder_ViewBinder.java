/*
 * Binds the row holder of the multi-select friends list. bind looks up six required views under
 * source, casts each one to its field's type and stores it. The returned Unbinder nulls the same
 * six fields. No listeners are attached, so any click handling for these rows happens outside this
 * binder.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.R;

/**
 * Binds the six row views of ViewHolder by id; each is required, so a layout without one fails at
 * bind time with the field name in the message.
 */
public class AdapterMultiSelectFriends$ViewHolder_ViewBinder<T extends com.elralix.kemai.view.im.adapter.AdapterMultiSelectFriends.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The steps run in this order, so if one lookup throws, the fields assigned before it stay set
    // and the ones after it are never assigned.
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    // checkFriend is the only field here that the plain friends-row binder in this package does
    // not bind.
    view = finder.findRequiredView(source, R.id.checkFriend, "field 'checkFriend'");
    target.checkFriend = finder.castView(view, R.id.checkFriend, "field 'checkFriend'");
    return new Unbinder() {
      /**
       * Clears all six references so the holder keeps no views.
       */
      @Override public void unbind() {
        target.number = null;
        target.itemLayout = null;
        target.clientName = null;
        target.clientHead = null;
        target.line = null;
        target.checkFriend = null;
      }
    };
  }
}
