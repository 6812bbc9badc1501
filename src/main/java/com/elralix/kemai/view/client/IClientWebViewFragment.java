/*
 * Fragment side of the web page contract; its keys equal those in IClientWebViewActivity.
 */
package com.elralix.kemai.view.client;

import j2w.team.core.Impl;

@Impl(ClientWebViewFragment.class)
interface IClientWebViewFragment {
    public static final String key_value = "key_value";
    public static final String key_from = "key_from";

    void loadUrl(String baseServer);
}
