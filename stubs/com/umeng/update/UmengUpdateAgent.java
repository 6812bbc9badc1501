// Stand-in for the Umeng update SDK: an outside service; no update check is made.
package com.umeng.update;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) {}
}
