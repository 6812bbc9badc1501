/*
 * Shows a web page inside a fragment with a toolbar, a back button and an overflow menu, leaving
 * URL building, WebView setup and menu actions to the paired IClientWebViewBiz. loadUrl is the way
 * a URL reaches the WebView.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.elralix.kemai.R;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 浏览网页
 */
public class ClientWebViewFragment extends J2WFragment<IClientWebViewBiz> implements IClientWebViewFragment, Toolbar.OnMenuItemClickListener {
    private String from;
    @BindView(R.id.webviewCompany)
    WebView webviewCompany;
    @BindView(R.id.progressWebView)
    ProgressBar progressWebView;

    /**
     * Stores from and key in the fragment arguments under the key names declared in
     * IClientWebViewActivity; those hold the same strings as the keys in IClientWebViewFragment.
     */
    public static ClientWebViewFragment getInstance(String from, String key) {
        ClientWebViewFragment clientWebViewFragment = new ClientWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IClientWebViewActivity.key_from, from);
        bundle.putString(IClientWebViewActivity.key_value, key);
        clientWebViewFragment.setArguments(bundle);
        return clientWebViewFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("");
        // The biz gets the URL input first and the WebView and progress bar second, in this order.
        biz().buildUrl(savedInstanceState);
        biz().setWebView(webviewCompany, progressWebView);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_webview_company)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_more).toolbarMenuListener(this);
        return builder;
    }

    @Override
    public void loadUrl(String url) {
        webviewCompany.loadUrl(url);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The biz decides what the item does; its return value tells the toolbar whether the click
        // was handled.
        return biz().onMenuClick(item, webviewCompany);
    }
}
