package com.elralix.kemai.view.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the four views and the click handlers listed on WebViewFragment's fields and methods.
 */
public class WebViewFragment_ViewBinder<T extends WebViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, so every listed id must exist in
    // layout_webview.
    view = finder.findRequiredView(source, R.id.webViewScroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.webViewScroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    target.cardLayout = finder.castView(view, R.id.card_layout, "field 'cardLayout'");
    // tv_show is both a bound field and a click target, so it gets one lookup for both.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onShareClick'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    // Debouncing listeners drop a second click that arrives too soon after the first, so a double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onQRClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRClick();
      }
    });
    view = finder.findRequiredView(source, R.id.change_bg_model, "method 'change_bg_mode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_bg_mode();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Only the fields are cleared; the click listeners stay on the views.
        target.scrollView = null;
        target.mWebView = null;
        target.cardLayout = null;
        target.tvShow = null;
      }
    };
  }
}
