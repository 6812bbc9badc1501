/*
 * Hosts a WebView whose target URL the biz derives from the launch bundle's key_from and
 * key_value. initData has the biz build and load the URL and then configure the view. The biz
 * calls back loadUrl and setTitle, and menu clicks are passed to it together with the web view.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class ClientWebViewActivity extends J2WActivity<IClientWebViewBiz>
        implements IClientWebViewActivity, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.webviewCompany)
    WebView webviewCompany;
    @BindView(R.id.progressWebView)
    ProgressBar progressWebView;

    public static void getInstance(String from, String value) {
        // from must be one of the type keys that ClientWebViewBiz.buildUrl tests; any other value
        // loads an empty URL.
        Bundle bundle = new Bundle();
        bundle.putString("key_from", from);
        bundle.putString("key_value", value);
        KMHelper.display(NoCheckIDisplay.class).intent(ClientWebViewActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_webview_company);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_more);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().buildUrl(bundle);
        biz().setWebView(webviewCompany, progressWebView);
    }

    @Override
    public void loadUrl(String url) {
        webviewCompany.loadUrl(url);
    }

    @Override
    public void setTitle(String title) {
        this.toolbar().setTitle(title);
    }

    @Override
    public boolean onKeyBack() {
        // The typeCompanyBuss type always leaves the screen on back; other types first step back
        // through the page history.
        if (biz().isCompany()) {
            return super.onKeyBack();
        }
        if (webviewCompany.canGoBack()) {
            webviewCompany.goBack();
            return true;
        } else {
            return super.onKeyBack();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return biz().onMenuClick(menuItem, webviewCompany);
    }
}
