/*
 * Supplies outgoing requests with the single cookie string held in the app config and ignores
 * cookies sent back in responses. That config value is therefore the only cookie source.
 */
package com.elralix.kemai.interceptor.http;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.modules.log.L;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KMCookieHandler extends CookieHandler {

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        Map<String, List<String>> cookies = new HashMap<String, List<String>>();

        // A blank config cookie leaves the map empty, so no cookie header is added.
        if (StringUtils.isNotBlank(KMHelper.config().cookie)) {
            List<String> list = new ArrayList<String>();
            list.add(KMHelper.config().cookie);
            cookies.put("cookie", list);
        }
        L.tag("wodecookie");
        L.i(KMHelper.config().cookie);
        return cookies;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // Response cookies are dropped rather than stored.
        return;
    }

}
