/*
 * Looks up the six header views of the new-client list by id and stores each in its
 * HeaderViewHoder field, then returns an Unbinder that clears the same fields. Each view goes
 * through findRequiredView and then castView, so the layout must hold the id and the view must fit
 * the field's declared type. Either lapse throws during bind rather than when the field is first
 * read.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds header views by id; all six ids are required in the header layout.
 */
public class AdapterClientNewList$HeaderViewHoder_ViewBinder<T extends AdapterClientNewList.HeaderViewHoder> implements ViewBinder<T> {

  /**
   * target is final so the returned anonymous Unbinder can capture it and later clear the fields
   * of this same holder.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.newCountContact, "field 'newCountContact'");
    target.newCountContact = finder.castView(view, R.id.newCountContact, "field 'newCountContact'");

    view = finder.findRequiredView(source, R.id.headerContact, "field 'headerContact'");
    target.headerContact = finder.castView(view, R.id.headerContact, "field 'headerContact'");

    view = finder.findRequiredView(source, R.id.newCountCrad, "field 'newCountCrad'");
    target.newCountCrad = finder.castView(view, R.id.newCountCrad, "field 'newCountCrad'");

    view = finder.findRequiredView(source, R.id.headerCrad, "field 'headerCrad'");
    target.headerCrad = finder.castView(view, R.id.headerCrad, "field 'headerCrad'");

    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");

    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    // No listeners are set here, so unbinding only has to null the six fields.
    return new Unbinder() {
      @Override public void unbind() {

        target.newCountContact = null;
        target.headerContact = null;
        target.newCountCrad = null;
        target.headerCrad = null;
        target.line1 = null;
        target.line2 = null;
      }
    };
  }
}
