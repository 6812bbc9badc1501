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
 * Fills each ViewHolder field from the row layout by id; a missing id fails at bind time, not
 * later at use.
 */
public class AdapterClientMapList$ViewHolder_ViewBinder<T extends AdapterClientMapList.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {

    View view;
    // Each field is looked up as a required view and then cast to the field's declared type, so a
    // layout whose view has another type fails here.
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");

    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");

    view = finder.findRequiredView(source, R.id.isPriority, "field 'isPriority'");
    target.isPriority = finder.castView(view, R.id.isPriority, "field 'isPriority'");

    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");

    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");

    view = finder.findRequiredView(source, R.id.clientAddress, "field 'clientAddress'");
    target.clientAddress = finder.castView(view, R.id.clientAddress, "field 'clientAddress'");

    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");

    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    return new Unbinder() {
      @Override public void unbind() {

        target.number = null;
        target.clientHead = null;
        target.isPriority = null;
        target.clientName = null;
        target.distance = null;
        target.clientAddress = null;
        target.itemLayout = null;
        target.line = null;
      }
    };
  }
}
