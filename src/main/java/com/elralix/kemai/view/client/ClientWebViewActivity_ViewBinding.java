/*
 * Looks up the web view and progress bar of a ClientWebViewActivity into its fields on
 * construction; unbind nulls them and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.elralix.kemai.view.client;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ClientWebViewActivity_ViewBinding<T extends ClientWebViewActivity> implements Unbinder {
  protected T target;

  public ClientWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when either id is absent from the source, so the layout must
    // contain both views.
    target.webviewCompany = finder.findRequiredViewAsType(source, R.id.webviewCompany, "field 'webviewCompany'", WebView.class);
    target.progressWebView = finder.findRequiredViewAsType(source, R.id.progressWebView, "field 'progressWebView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webviewCompany = null;
    target.progressWebView = null;

    this.target = null;
  }
}
