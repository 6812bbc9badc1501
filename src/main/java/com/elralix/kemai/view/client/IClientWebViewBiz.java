/*
 * Logic behind the client web page: ClientWebViewFragment calls buildUrl and then setWebView from
 * initData, and forwards toolbar menu clicks to onMenuClick.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(ClientWebViewBiz.class)
public interface IClientWebViewBiz extends J2WIBiz {
    void setWebView(WebView webView, ProgressBar progressBar);

    void buildUrl(Bundle savedInstanceState);

    boolean onMenuClick(MenuItem menuItem, WebView webView);

    boolean isCompany();
}
