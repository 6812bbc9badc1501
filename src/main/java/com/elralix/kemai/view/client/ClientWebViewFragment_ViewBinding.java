/*
 * Fills the fragment's WebView and ProgressBar fields from the layout when constructed, and clears
 * them again on unbind.
 */
package com.elralix.kemai.view.client;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ClientWebViewFragment_ViewBinding<T extends ClientWebViewFragment> implements Unbinder {
  protected T target;

  public ClientWebViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is looked up by id as a required view and cast to its type, so a missing or
    // mismatched view fails binding here.
    target.webviewCompany = finder.findRequiredViewAsType(source, R.id.webviewCompany, "field 'webviewCompany'", WebView.class);
    target.progressWebView = finder.findRequiredViewAsType(source, R.id.progressWebView, "field 'progressWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webviewCompany = null;
    target.progressWebView = null;

    this.target = null;
  }
}
