/*
 * Chat input controller that keeps each session's unsent draft and input mode in the extension map
 * of that session's recent contact, under the keys input_record_content and input_record_soft.
 * saveContent and inputStateSave write those keys, and inputState reads them back into the view.
 * All three find the contact through the current session id and stop when that id is blank. The
 * controller also shows or hides the new-card badges based on flags stored on the user.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.J2WBiz;

import java.util.HashMap;

import kmt.sqlite.kemai.KMUser;

class ChattingInputBiz extends J2WBiz<IChattingImputFragment> implements IChattingInputBiz {


    @Override
    public void initData() {
        KMUser user = impl(IUserDB.class).getUser();

        // A flag of 1 turns the badge on, and any other value turns it off; initData needs a
        // stored user, because the user's fields are read directly.
        boolean customerCardNews = user.getIsShowCustomerCardNew()==1;

        boolean myCardNews = user.getIsShowMyCardNew() == 1;

        ui().showCustomerCardNew(customerCardNews);

        ui().showMyCardNew(myCardNews);


    }

    @Override
    public void setCustomerCardShowed() {
        impl(IUserDB.class).updateCustomerCard(true);
        ui().showCustomerCardNew(true);
    }

    @Override
    public void setMyCardShowed() {
        impl(IUserDB.class).updateMyCard(true);
        ui().showMyCardNew(true);
    }

    @Override
    public void hideBottomLayout() {
        ui().hideBottomeLayout();
    }

    @Override
    public void inputState() {
        String tid = biz(ISessionBiz.class).getSessionId();

        if(StringUtils.isBlank(tid)){
            return;
        }


        RecentContact recent = biz(ISessionListBiz.class).getRecentContact(tid);

        if (recent != null && recent.getExtension() != null) {
            // A saved draft takes priority: the input mode is restored only when no draft text is
            // stored.
            if (recent.getExtension().get("input_record_content") != null) {
                String content = (String) recent.getExtension().get("input_record_content");
                ui().setEditText(content);
            } else if (recent.getExtension().get("input_record_soft") != null) {
                int res = (int) recent.getExtension().get("input_record_soft");
                ui().changeInput(res);
            }
            NIMClient.getService(MsgService.class).updateRecent(recent);

        }

    }


    @Override
    public void saveContent(String content) {
        String tid = biz(ISessionBiz.class).getSessionId();
        if(StringUtils.isBlank(tid)){
            return;
        }

        RecentContact recent = biz(ISessionListBiz.class).getRecentContact(tid);

        if (recent != null) {
            HashMap<String, Object> extension = (HashMap<String, Object>) recent.getExtension();
            if (extension == null) {
                extension = new HashMap<>();
            }
            // A blank draft is stored as null, so inputState sees no draft and falls back to the
            // saved input mode; for example, "  " saves null.
            if (StringUtils.isBlank(content)) {
                extension.put("input_record_content", null);
            } else {
                extension.put("input_record_content", content);
            }
            recent.setExtension(extension);
            // Unlike inputStateSave, this persists through the session list biz by recent message
            // id rather than calling the NIM service directly.
            biz(ISessionListBiz.class).updateRecentContact(recent.getRecentMessageId());
        }

     }

    @Override
    public void inputStateSave(int res) {
        // Modes below 1 are never saved: res 0 returns here and leaves any earlier mode in place.
        if (res < 1 ) {
            return;
        }

        String tid = biz(ISessionBiz.class).getSessionId();
        if(StringUtils.isBlank(tid)){
            return;
        }
        RecentContact recent = biz(ISessionListBiz.class).getRecentContact(tid);
        if (recent == null) {
            return;
        }


        HashMap<String, Object> extension = (HashMap<String, Object>) recent.getExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        extension.put("input_record_soft", res);
        recent.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecent(recent);


    }


}
