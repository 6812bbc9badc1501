/*
 * Bundles the peer account or group id, the session type and the ModuleProxy used to send
 * messages; all three are final, so a new Container is needed for another session.
 */
package com.elralix.kemai.view.session.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 输入面板所在的会话：对方帐号（或群号）、会话类型，和发消息的入口
 */
public class Container {

    public final String account;

    public final SessionTypeEnum sessionType;

    public final ModuleProxy proxy;

    public Container(String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
