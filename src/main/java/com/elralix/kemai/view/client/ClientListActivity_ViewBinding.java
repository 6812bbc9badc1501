/*
 * Connects a ClientListActivity to its layout. The constructor fills four view fields and routes
 * clicks on the import button and the search area to the activity's handlers through debouncing
 * listeners. The two clickable views are kept here so unbind can detach their listeners; unbind
 * then clears the fields and the target, and a second call throws.
 */
package com.elralix.kemai.view.client;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBarWithImage;

public class ClientListActivity_ViewBinding<T extends ClientListActivity> implements Unbinder {
  protected T target;

  /**
   * The import button's view, held so unbind can remove its click listener.
   */
  private View importClientView;

  /**
   * The search area has no activity field, so this reference is the only handle for detaching its
   * listener.
   */
  private View searchLayoutView;

  public ClientListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewAnimClientList = finder.findRequiredViewAsType(source, R.id.viewAnimClientList, "field 'viewAnimClientList'", ViewAnimator.class);
    target.sideBarClientList = finder.findRequiredViewAsType(source, R.id.sideBarClientList, "field 'sideBarClientList'", SideBarWithImage.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    // One untyped lookup serves both the field cast and the click listener.
    view = finder.findRequiredView(source, R.id.import_client, "field 'importClient' and method 'onClickImport'");
    target.importClient = finder.castView(view, R.id.import_client, "field 'importClient'", TextView.class);
    importClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImport();
      }
    });
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClickSearchClient'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchClient();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimClientList = null;
    target.sideBarClientList = null;
    target.layer = null;
    target.importClient = null;

    importClientView.setOnClickListener(null);
    importClientView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;

    this.target = null;
  }
}
