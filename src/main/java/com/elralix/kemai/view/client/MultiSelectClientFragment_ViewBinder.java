package com.elralix.kemai.view.client;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;

/**
 * Binds the annotated views of MultiSelectClientFragment and connects the three click handlers.
 */
public class MultiSelectClientFragment_ViewBinder<T extends com.elralix.kemai.view.client.MultiSelectClientFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so the layout must contain
    // every id bound here.
    view = finder.findRequiredView(source, R.id.importContact, "field 'importContact' and method 'importContact'");
    target.importContact = finder.castView(view, R.id.importContact, "field 'importContact'");
    // Debounced listeners drop rapid repeat clicks, which keeps importContact from starting the
    // same import twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.importContact();
        }
      });
    view = finder.findRequiredView(source, R.id.viewAnimMultiSelect, "field 'viewAnimMultiSelect'");
    target.viewAnimMultiSelect = finder.castView(view, R.id.viewAnimMultiSelect, "field 'viewAnimMultiSelect'");
    view = finder.findRequiredView(source, R.id.checkAllContact, "field 'checkAllContact' and method 'checkAllContact'");
    target.checkAllContact = finder.castView(view, R.id.checkAllContact, "field 'checkAllContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.checkAllContact();
        }
      });
    view = finder.findRequiredView(source, R.id.listViewNewContact, "field 'listViewNewContact'");
    target.listViewNewContact = finder.castView(view, R.id.listViewNewContact, "field 'listViewNewContact'");
    view = finder.findRequiredView(source, R.id.choiceContactCount, "field 'choiceCountText'");
    target.choiceCountText = finder.castView(view, R.id.choiceContactCount, "field 'choiceCountText'");
    // search_layout is only given a click handler and stored in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'searchContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.searchContact();
        }
      });
    return new Unbinder() {
      /**
       * Clears the view references so they are not held after the views are gone; listeners stay on
       * the views themselves.
       */
      @Override public void unbind() {
        target.importContact = null;
        target.viewAnimMultiSelect = null;
        target.checkAllContact = null;
        target.listViewNewContact = null;
        target.choiceCountText = null;
      }
    };
  }
}
