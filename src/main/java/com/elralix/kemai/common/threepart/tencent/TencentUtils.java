/*
 * Checks whether WeChat is installed by asking the package manager for its package.
 */
package com.elralix.kemai.common.threepart.tencent;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 腾讯应用的检测
 */
public class TencentUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /** 是否装了微信 */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // reaching the next line means it is present; flags 0 requests no extra info.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
