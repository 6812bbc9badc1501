/*
 * Holds a single constant: the key name used for a force-update setting.
 */
package com.elralix.kemai.kmhelper;

public final class KMConstant {
    // Umeng Key
    public static final String UMENG_ONLINE_KEY = "force_update";
}
