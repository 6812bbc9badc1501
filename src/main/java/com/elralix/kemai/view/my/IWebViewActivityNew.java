/*
 * View contract for the web page screen, implemented by WebViewActivityNew. It exposes the
 * WebView, its WebSettings and the Activity, and takes load, reload, focus, style, menu and
 * visibility calls. It receives an ECardDetailModel and a ShortUrlModel as callbacks.
 */
package com.elralix.kemai.view.my;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.http.returnModel.ShortUrlModel;

import j2w.team.core.Impl;

@Impl(WebViewActivityNew.class)
interface IWebViewActivityNew {
    void initWebView(String path);

    String getUrl();

    String getTitlet();

    void setWebViewScrollBarStyle(int overlay);

    void setWebViewRequestFocus();

    void setScrollViewBackgroundColor(int whiteColor);

    WebViewActivityNew getActivity();

    WebSettings getWebViewSettings();

    /**
     * These two callbacks carry the same model types that IWebViewBizNew declares in
     * getECardDetail and onGetShortUrl.
     */
    void onGetECardDetail(ECardDetailModel detailModel);

    void reload();

    WebView getWebView();

    void setWebViewLoadUrl(String stringUrl);

    void setCardLayoutVisibility(int show);

    void setTvShowVisibility(int gone);

    void setMenuIcon(int title_share, String title);

    void setIsCustomerCard();

    void setMenuItemVisible(int visible);

    void setTitle(String title);

    void close();

    void onGetShortUrl(ShortUrlModel data);

    void doInvite_h5();
}
