/*
 * Wires SearchFragment's layout into its fields and click methods in one pass over the view ids
 * when bind is called. Each lookup either returns the view or fails with a message naming the
 * field or method, and castView assigns the view to the target field. Clicks go through debouncing
 * listeners that forward to the fragment: clear, cancel, the empty layer, and the five flags plus
 * searchBottom, which all share searchFlag. The returned Unbinder nulls the eight view fields.
 */
package com.elralix.kemai.view.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds each view of SearchFragment to its field and wires the click handlers; every id is looked
 * up with findRequiredView, so the layout must contain all of them.
 */
public class SearchFragment_ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error raised when the id is missing, naming
        // what depends on the view.
        view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clearInput'");
        target.mClear = finder.castView(view, R.id.clear, "field 'mClear'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearInput();
            }
        });
        // mInput, mNoResultHint and mViewAnim get no listeners here; only their references are
        // bound.
        view = finder.findRequiredView(source, R.id.input_search_client, "field 'mInput'");
        target.mInput = finder.castView(view, R.id.input_search_client, "field 'mInput'");
        view = finder.findRequiredView(source, R.id.no_result_hint, "field 'mNoResultHint'");
        target.mNoResultHint = finder.castView(view, R.id.no_result_hint, "field 'mNoResultHint'");
        view = finder.findRequiredView(source, R.id.viewAnim, "field 'mViewAnim'");
        target.mViewAnim = finder.castView(view, R.id.viewAnim, "field 'mViewAnim'");
        // The field and the click method share the name cancelSearch; the binder assigns the first
        // and calls the second.
        view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'cancelSearch'");
        target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSearch();
            }
        });
        // castView converts the found view to the field's declared type, so a view of another type
        // in the layout fails at bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.tag_group_show_search, "field 'tagGroupShowSearch'");
        target.tagGroupShowSearch = finder.castView(view, R.id.tag_group_show_search, "field 'tagGroupShowSearch'");
        view = finder.findRequiredView(source, R.id.tags_title, "field 'tagsTitle'");
        target.tagsTitle = finder.castView(view, R.id.tags_title, "field 'tagsTitle'");
        view = finder.findRequiredView(source, R.id.flagLayer, "field 'flagLayer'");
        target.flagLayer = finder.castView(view, R.id.flagLayer, "field 'flagLayer'");
        // emptyLayer has no field; it is looked up only to attach the click that closes the
        // search.
        view = finder.findRequiredView(source, R.id.emptyLayer, "method 'cancelSearchClidkEmpty'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSearchClidkEmpty();
            }
        });
        // Each flag gets its own listener, but all of them call searchFlag with the clicked view,
        // so the fragment can tell them apart by that view.
        view = finder.findRequiredView(source, R.id.flag1, "method 'searchFlag'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchFlag(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flag2, "method 'searchFlag'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchFlag(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flag3, "method 'searchFlag'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchFlag(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flag4, "method 'searchFlag'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchFlag(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flag5, "method 'searchFlag'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchFlag(p0);
            }
        });
        // searchBottom goes to the same handler as the flags, but searchFlag has no case for its
        // id, so clicking it does nothing.
        view = finder.findRequiredView(source, R.id.searchBottom, "method 'searchFlag'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchFlag(p0);
            }
        });
        // Only views stored in fields are cleared; emptyLayer, the flags and searchBottom were
        // never assigned to fields, and their click listeners stay attached.
        return new Unbinder() {
            @Override public void unbind() {
                target.mClear = null;
                target.mInput = null;
                target.mNoResultHint = null;
                target.mViewAnim = null;
                target.cancelSearch = null;
                target.tagGroupShowSearch = null;
                target.tagsTitle = null;
                target.flagLayer = null;
            }
        };
    }
}
