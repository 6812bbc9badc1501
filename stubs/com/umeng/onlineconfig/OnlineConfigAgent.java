// Stand-in for the Umeng online-config SDK: an outside service; there is no online config to fetch.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() { return INSTANCE; }

    public void updateOnlineConfig(Context context) {}
}
