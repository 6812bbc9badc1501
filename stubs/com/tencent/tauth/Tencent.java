// Stand-in for the Tencent QQ open SDK's Tencent: QQ is an outside service that is not installed
// here, so a share answers the listener's onError ("QQ not installed") and nothing is sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_NOT_INSTALLED = -6;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ not installed", null));
    }

    /** No QQ screen was opened, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
