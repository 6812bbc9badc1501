// Stand-in for the DeepShare SDK's in-app data listener.
package com.singulariti.deepshare.listeners;

import org.json.JSONObject;

public interface DSInappDataListener {
    void onInappDataReturned(JSONObject data);

    void onFailed(String reason);
}
