/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig implements java.io.Serializable {
    /** Not saved with the rest (a class is no data); the app sets it again on each start. */
    public transient Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public String notificationSound;
}
