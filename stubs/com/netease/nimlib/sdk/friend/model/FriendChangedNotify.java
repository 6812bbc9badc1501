/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.friend.model;

/** Tells that the friend list or a friend's fields changed. */
public class FriendChangedNotify {
}
