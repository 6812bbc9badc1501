/*
 * Connects WebViewActivityNew's bound fields and click handlers to its layout. The constructor
 * looks up each view by id through the Finder as a required view, casts it and assigns the
 * activity field. It then attaches debouncing listeners that call onShareClick, onMenuClick,
 * onQRClick and change_bg_mode. Each clickable view is also kept here, so unbind can detach its
 * listener before clearing every field.
 */
package com.elralix.kemai.view.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class WebViewActivityNew_ViewBinding<T extends WebViewActivityNew> implements Unbinder {
  /**
   * This is set back to null by unbind, which makes a second unbind fail.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners. tv_share, tv_qrcode and
   * change_bg_model have no field on the activity and exist only here.
   */
  private View tvShowView;

  private View menuLayoutView;

  private View tvShareView;

  private View tvQrcodeView;

  private View changeBgModelView;

  public WebViewActivityNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.scrollView = finder.findRequiredViewAsType(source, R.id.webViewScroll, "field 'scrollView'", LinearLayout.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.cardLayout = finder.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", RelativeLayout.class);
    // tv_show is both a field and a click source, so it is found once and then cast for the field.
    // The error description names both uses.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onShareClick'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    tvShowView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    target.menuView = finder.findRequiredViewAsType(source, R.id.webview_menu_view, "field 'menuView'", TextView.class);
    view = finder.findRequiredView(source, R.id.webview_menu, "field 'menuLayout' and method 'onMenuClick'");
    target.menuLayout = finder.castView(view, R.id.webview_menu, "field 'menuLayout'", FrameLayout.class);
    menuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    target.menuIcon = finder.findRequiredViewAsType(source, R.id.webview_menu_icon, "field 'menuIcon'", ImageView.class);
    target.menuText = finder.findRequiredViewAsType(source, R.id.webview_menu_text, "field 'menuText'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_share and tv_show both call onShareClick, which tells them apart by view id.
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onQRClick'");
    tvQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRClick();
      }
    });
    view = finder.findRequiredView(source, R.id.change_bg_model, "method 'change_bg_mode'");
    changeBgModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_bg_mode();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.mWebView = null;
    target.cardLayout = null;
    target.tvShow = null;
    target.menuView = null;
    target.menuLayout = null;
    target.menuIcon = null;
    target.menuText = null;
    target.title = null;

    // The listeners are detached so these views stop holding listeners that reference the
    // activity.
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvQrcodeView.setOnClickListener(null);
    tvQrcodeView = null;
    changeBgModelView.setOnClickListener(null);
    changeBgModelView = null;

    this.target = null;
  }
}
