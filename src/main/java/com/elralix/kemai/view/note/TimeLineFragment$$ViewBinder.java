package com.elralix.kemai.view.note;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;

public class TimeLineFragment$$ViewBinder<T extends com.elralix.kemai.view.note.TimeLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_list_view, "field 'sectionListView'");
    target.sectionListView = finder.castView(view, R.id.section_list_view, "field 'sectionListView'");
  }

  @Override public void unbind(T target) {
    target.sectionListView = null;
  }
}
