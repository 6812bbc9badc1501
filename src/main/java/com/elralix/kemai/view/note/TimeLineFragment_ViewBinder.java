/*
 * Binds TimeLineFragment's one list field from section_list_view, failing if the layout lacks it,
 * and returns an Unbinder that only nulls that field.
 */
package com.elralix.kemai.view.note;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;

public class TimeLineFragment_ViewBinder<T extends com.elralix.kemai.view.note.TimeLineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_list_view, "field 'sectionListView'");
    target.sectionListView = finder.castView(view, R.id.section_list_view, "field 'sectionListView'");
    // No listeners are set, so nulling the field is the whole cleanup.
    return new Unbinder() {
      @Override public void unbind() {
        target.sectionListView = null;
      }
    };
  }
}
