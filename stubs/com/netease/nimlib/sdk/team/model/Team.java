/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public interface Team extends java.io.Serializable {
    String getId();

    String getName();

    TeamTypeEnum getType();

    int getMemberCount();

    boolean isMyTeam();

    boolean mute();
}
