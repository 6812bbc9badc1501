/*
 * Declares display actions that start and stop push and paged pull sync and start copying
 * contacts, implemented by AndroidDisplay.
 */
package com.elralix.kemai.display;

import com.elralix.kemai.display.impl.AndroidDisplay;

import j2w.team.biz.Impl;
import j2w.team.display.J2WIDisplay;

@Impl(AndroidDisplay.class)
public interface SyncIDisplay extends J2WIDisplay {
    //开始云同步
    public void startPushSync();

    //暂停云同步
    public void stopPushSync();

    //开始分页同步
    public void startPullSync();

    //停止分页同步
    public void stopPullSync();

    //开始复制通讯录
    public void startContactCopy();
}
