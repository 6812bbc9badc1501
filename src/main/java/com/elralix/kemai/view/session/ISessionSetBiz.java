/*
 * Business contract for chat settings. initData takes the Bundle, and initTeam and initP2P prepare
 * the group or one-to-one variant. The member, mute, top and quit methods change the conversation.
 * setIsMute, crateTeamAddUser and teamAddUser run on WORK.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.view.session.model.ModelSesstionSet;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(SessionSetBiz.class)
public interface ISessionSetBiz extends J2WIBiz {

    void initData(Bundle bundle);

    void initTeam();

    void initP2P();

    @Background(BackgroundType.WORK)
    void setIsMute(boolean checked);

    void setIsTop(boolean checked);

    void removeMember(String delUid);

    @Background(BackgroundType.WORK)
    void crateTeamAddUser();

    @Background(BackgroundType.WORK)
    void teamAddUser(List<ModelSesstionSet> valuable);

    void userQuit();

    void load();
}
