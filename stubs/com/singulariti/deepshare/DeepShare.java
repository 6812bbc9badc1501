// Stand-in for the DeepShare SDK: deep-link data is an outside service; here the in-app data is the
// query of the link that opened the activity (its intent data), handed over as a JSON object.
package com.singulariti.deepshare;

import android.app.Activity;
import android.net.Uri;

import com.singulariti.deepshare.listeners.DSInappDataListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepShare {
    public static void init(Activity activity, String appId, DSInappDataListener listener) {
        Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (link == null || link.isOpaque() || link.getQueryParameterNames().isEmpty()) {
            listener.onFailed("no in-app data");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            for (String name : link.getQueryParameterNames()) data.put(name, link.getQueryParameter(name));
        } catch (JSONException e) {
            listener.onFailed(e.getMessage());
            return;
        }
        listener.onInappDataReturned(data);
    }

    public static void onStop() {}
}
