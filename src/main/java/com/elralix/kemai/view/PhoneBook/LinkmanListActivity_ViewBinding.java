/*
 * Wires LinkmanListActivity's layout into the activity. Two views are looked up by id into its
 * fields. The search and import_client views get debounced click listeners that both pass the
 * tapped view to target.onClick, which must tell them apart by id. The constructor does all of the
 * binding at once, and unbind() reverses it and may be called only once.
 */
package com.elralix.kemai.view.PhoneBook;

import android.view.View;
import android.widget.TextView;
import com.elralix.kemai.common.customview.listView.SideBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that LinkmanListActivity names in its annotations; unbind() clears them once.
 */
public class LinkmanListActivity_ViewBinding<T extends LinkmanListActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so unbind() can remove this view's click listener later; the binding sets no
   * activity field for it.
   */
  private View viewsearch;
  private View viewimport_client;

  public LinkmanListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    target.sideBarClient = finder.findRequiredViewAsType(source, R.id.sideBarClient, "field 'sideBarClient'", SideBar.class);
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    viewsearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.import_client, "method 'onClick'");
    viewimport_client = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layer = null;
    target.sideBarClient = null;
    // Removing each listener drops the anonymous listener, which captures target.
    viewsearch.setOnClickListener(null);
    viewsearch = null;
    viewimport_client.setOnClickListener(null);
    viewimport_client = null;
    this.target = null;
  }
}
