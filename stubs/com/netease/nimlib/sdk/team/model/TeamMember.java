/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

public interface TeamMember extends java.io.Serializable {
    String getTid();

    String getAccount();

    TeamMemberType getType();

    boolean isInTeam();

    long getJoinTime();
}
