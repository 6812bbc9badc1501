/*
 * Loads a team's current name into the rename screen and submits a new name to the NetEase IM team
 * service. initData reads the session id, and both getConversion's cache lookup and setConName's
 * update call use it. A successful rename closes the screen and has the session-settings logic
 * reload the team. A failure only closes the loading dialog and shows a toast.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import j2w.team.core.J2WBiz;

class SetGroupConversionNameBiz extends J2WBiz<ISetGroupConversionNameActivity> implements ISetGroupConversionNameBiz {
    /**
     * Team found by getConversion in the local cache; null when the cache has no entry for the
     * session.
     */
    Team team;
    private String session;

    @Override
    public void initData(Bundle bundle) {
        // Team id stored under "key_conId"; it must be set before getConversion or setConName run.
        session = bundle.getString("key_conId");
        biz(ISetGroupConversionNameBiz.class).getConversion();
    }

    @Override
    public void getConversion() {
        team = TeamDataCache.getInstance().getTeamById(session);
        // With no cached team or a blank name, the field stays empty and the clear button is
        // hidden.
        if (team != null && StringUtils.isNotBlank(team.getName())){
            ui().setConName(team.getName());
            ui().setClearBtnVisible();
        }else{
            ui().setClearBtnGone();
        }
    }

    /**
     * 修改群名称
     * @param name
     */
    @Override
    public void setConName(String name) {
        if (StringUtils.isEmpty(name)){
            KMHelper.toast().show("名字不能为空");
        }else{
            display(DialogIDisplay.class).dialogLoading("正在设置...");
            // The call is asynchronous, so the loading dialog shown above stays up until one of
            // the callbacks runs.
            NIMClient.getService(TeamService.class).updateName(session,name).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Closes the rename screen and asks the session-settings logic to reload the
                    // team, so that screen picks up the new name.
                    KMHelper.screenHelper().finishInstance(SetGroupConversionNameActivity.class);
                    biz(ISessionSetBiz.class).initTeam();
                }

                @Override
                public void onFailed(int i) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    KMHelper.toast().show("设置失败,请稍后重试");
                }

                @Override
                public void onException(Throwable throwable) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    KMHelper.toast().show("设置失败,请稍后重试");
                }
            });
        }
    }
}
