/*
 * Looks up six row views of the new-client list by id, stores each in its ViewHolder field, and
 * hands back an Unbinder that nulls the same six fields. Lookups run in declaration order, so when
 * several ids are missing the exception describes the first missing one in the order clientHead,
 * isStar, addType, clientName, clientCompany, itemLayout.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds row views by id; all six ids are required in the row layout or binding fails.
 */
public class AdapterClientNewList$ViewHolder_ViewBinder<T extends AdapterClientNewList.ViewHolder> implements ViewBinder<T> {

  /**
   * castView returns the type inferred from the target field, so no explicit cast is written here.
   * A view of another class in the layout throws at bind instead of at first use.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");

    view = finder.findRequiredView(source, R.id.isStar, "field 'isStar'");
    target.isStar = finder.castView(view, R.id.isStar, "field 'isStar'");

    view = finder.findRequiredView(source, R.id.addType, "field 'addType'");
    target.addType = finder.castView(view, R.id.addType, "field 'addType'");

    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");

    view = finder.findRequiredView(source, R.id.clientCompany, "field 'clientCompany'");
    target.clientCompany = finder.castView(view, R.id.clientCompany, "field 'clientCompany'");

    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    return new Unbinder() {
      @Override public void unbind() {

        target.clientHead = null;
        target.isStar = null;
        target.addType = null;
        target.clientName = null;
        target.clientCompany = null;
        target.itemLayout = null;
      }
    };
  }
}
