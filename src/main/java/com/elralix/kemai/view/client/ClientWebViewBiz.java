/*
 * Turns the launch bundle into a URL and title, sets up the WebView, and handles the overflow menu
 * for ClientWebViewActivity. buildUrl stores key_from in from, which isCompany later reads for
 * back handling, so isCompany relies on buildUrl having run with a bundle. The WebView clients
 * come from WebViewListener, and the chrome client drives the progress bar.
 */
package com.elralix.kemai.view.client;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.client.WebViewListener.MyWebChromeClient;
import com.elralix.kemai.view.client.WebViewListener.MyWebViewClient;
import com.elralix.kemai.view.client.dialog.DialogWebView;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ClientWebViewBiz extends J2WBiz<IClientWebViewActivity> implements IClientWebViewBiz {

    /**
     * Type key from the bundle, set in buildUrl; it stays null if the bundle was null.
     */
    String from;
    /**
     * The final URL is the base with the value appended, its %, space, &, # and ? escaped. The DIDI
     * and url types load the value as given.
     */
    private String BAIDU_URL = "http://www.baidu.com/";
    private String SINA_URL = "http://s.weibo.com/weibo/";
    private String BUSS_QUERY_URL = "http://link.qichacha.com/kemai/#/company?token=YOUR_TOKEN_HERE&name=";
    private String BUSS_URL = "http://link.qichacha.com/kemai/#/?token=YOUR_TOKEN_HERE";
    private String CONSTELLATION_URL = "http://www.xingzuowu.com/astro/";
    private String BAIDU_ADD = "s?wd=";

    @Override
    public void buildUrl(Bundle bundle) {
        String url = "";
        // With no bundle the screen shows a toast and pops back without loading anything.
        if (bundle == null) {
            J2WHelper.toast().show("参数传递错误");
            display(AndroidIDisplay.class).popBackStack();
        } else {
            from = bundle.getString("key_from");
            String value = bundle.getString("key_value");
            // A key that matches none of the branches leaves url empty, and that empty string
            // still reaches loadUrl; the url type leaves the title unchanged.
            if (from.equals("typeCompanyBaidu")) {
                if (TextUtils.isEmpty(value)) {
                    url = BAIDU_URL;
                } else {
                    url = BAIDU_URL + BAIDU_ADD + escape(value);
                }
                ui().setTitle("百度搜索");
            } else if (from.equals("typeCompanySina")) {
                url = SINA_URL + escape(value);
                ui().setTitle("新浪搜索");
            } else if (from.equals("typeCompanyBuss")) {
                try {
                    if (TextUtils.isEmpty(value)) {
                        url = BUSS_URL;
                    } else {
                        // This type uses URLEncoder form encoding instead of escape, so a space
                        // becomes "+"; if encoding failed, url would stay empty.
                        url = BUSS_QUERY_URL + URLEncoder.encode(value, "utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ui().setTitle("工商信息");
            } else if (from.equals("typeConstellation")) {
                url = CONSTELLATION_URL + escape(value);
                ui().setTitle("星座");
            } else if (from.equals("typeDIDI")) {
                url = value;
                ui().setTitle("滴滴");
            } else if (from.equals("url")) {
                url = value;
            }
            ui().loadUrl(url);
        }
    }

    /**
     * "%" is replaced first so the "%" of codes added later is not escaped again: "50% a&b"
     * becomes "50%25%20a%26b". A null value returns null.
     */
    private static String escape(String value) {
        return value == null ? null : value.replace("%", "%25").replace(" ", "%20")
                .replace("&", "%26").replace("#", "%23").replace("?", "%3F");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebView(WebView webView, ProgressBar progressBar) {
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient(progressBar);
        webView.setWebViewClient(myWebViewClient);
        webView.setWebChromeClient(myWebChromeClient);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();

        // JavaScript, DOM storage and databases are on for loaded pages, while file access and
        // password saving are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 8 * 1024 * 1024 gives an 8 MiB app cache, stored under the application's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        final String cacheDirPath = J2WHelper.getInstance().getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public boolean onMenuClick(MenuItem item, final WebView webViewCompany) {
        switch (item.getItemId()) {
            // menu_finish opens a dialog: the first action copies the page's current URL to the
            // clipboard as a raw URI, and the second reloads that URL; both close the dialog.
            case R.id.menu_finish:
                DialogWebView.showAlert(display(AndroidIDisplay.class).activity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager)
                                J2WHelper.getInstance().getApplicationContext().
                                        getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newRawUri("url", Uri.parse(webViewCompany.getUrl())));
                        DialogWebView.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = webViewCompany.getUrl();
                        webViewCompany.loadUrl(url);
                        DialogWebView.cancel();
                    }
                });
                break;
        }
        // false is returned for every item, including menu_finish.
        return false;
    }

    @Override
    public boolean isCompany() {
        // True only for the typeCompanyBuss type, which makes the activity skip web history on
        // back.
        return from.equals("typeCompanyBuss");
    }
}
