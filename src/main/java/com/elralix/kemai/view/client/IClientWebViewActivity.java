/*
 * View contract for the web activity; its key_value and key_from names are also what
 * ClientWebViewFragment.getInstance writes.
 */
package com.elralix.kemai.view.client;

import j2w.team.core.Impl;

@Impl(ClientWebViewActivity.class)
interface IClientWebViewActivity {
    public static final String key_value = "key_value";
    public static final String key_from = "key_from";

    void setTitle(String title);

    void loadUrl(String value);
}
