package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binder for the friend-row holder. Every view is required, so item_choose_friends_list must
 * contain all six ids.
 */
public class AdapterChooseFriends$ViewHolder_ViewBinder<T extends AdapterChooseFriends.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The field-name text is used only in the error message if the lookup or cast fails.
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
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'checkBtn'");
    target.checkBtn = finder.castView(view, R.id.checkBtn, "field 'checkBtn'");
    return new Unbinder() {
      /**
       * Nulls every bound field so the holder stops referencing the row views.
       */
      @Override public void unbind() {
        target.number = null;
        target.itemLayout = null;
        target.clientName = null;
        target.clientHead = null;
        target.line = null;
        target.checkBtn = null;
      }
    };
  }
}
