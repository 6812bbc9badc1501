/*
 * Runs one chat session screen. It reads the session id and type from the launch bundle and sets
 * the title, mute, block and friend-tip state. It then loads message history from the NIM message
 * service in pages of twenty and passes each list to the ISessionActivity UI. It sends text,
 * image, audio, card and user-info messages, adding each to the UI list. Every path that adds
 * messages updates shared time-label state (the timedItems uuid set and the lastShowTimeItem
 * anchor), so a timestamp shows only when five minutes have passed since the last labelled
 * message. Customer cards are posted over HTTP first, and failed posts are kept by uuid so a
 * resend can repeat the post.
 */
package com.elralix.kemai.view.session;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.SimpleCallback;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.threepart.yunxin.core.KHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.UserAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.YHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.model.KHMPModel;
import com.elralix.kemai.common.threepart.yunxin.model.ShareUserModel;
import com.elralix.kemai.common.threepart.yunxin.model.YHMPModel;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.CooperationSendFriendRequestActivity;
import com.elralix.kemai.view.cooperation.ICooperationAddFriendBiz;
import com.elralix.kemai.view.cooperation.model.UserInfoModel;
import com.elralix.kemai.view.session.model.ModelAddress;
import com.elralix.kemai.view.session.model.ModelCardInfoPost;
import com.elralix.kemai.view.session.model.ModelCustomerCard;
import com.elralix.kemai.view.session.model.ModelEmail;
import com.elralix.kemai.view.session.model.ModelPhone;
import com.elralix.kemai.view.session.model.SessionLoadMore;
import com.elralix.kemai.view.userinfoshare.RecentContactListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kmt.sqlite.kemai.IMCustomerCardInfo;
import kmt.sqlite.kemai.IMUser;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMUser;

/**
 * Holds per-screen state (session, team, title, time labels, failed card posts). It is built by
 * initData and load, then changed by the SDK callbacks and the UI calls below.
 */
class SessionBiz extends J2WBiz<ISessionActivity> implements ISessionBiz{
    @Override
    public void initData(Bundle bundle) {
        // All four values must be set before load() runs on the last line, because load reads
        // sessionId and sessionType at once. A missing "key_seesion_id" leaves sessionId null, and
        // load's first equals call then throws.
        kmUser = impl(IUserDB.class).getUser();
        sessionId = bundle.getString("key_seesion_id");
        isSendCustomer = bundle.getBoolean("key_is_send_customer",false);
        sessionType = (SessionTypeEnum) bundle.getSerializable("key_type");
        load();
    }
    @Override
    public void loadData() {
        // The empty message with time 0 is the query anchor and also the first lastShowTimeItem.
        // An incoming message that arrives before any history has loaded is compared with time 0,
        // so it always gets a label: any real timestamp minus 0 is at least 300000.
        lastShowTimeItem = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        //初始化最新的20条聊天记录
        direction = QueryDirectionEnum.QUERY_OLD;
        // The result arrives in callback, which passes any non-null list to onMessageLoaded.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(lastShowTimeItem, direction, KEY_TEXT_LIMIT, true)
                .setCallback(callback);
    }

    @Override
    public void loadDataMore(IMMessage loadMess) {
        L.i("加载更多");
        direction = QueryDirectionEnum.QUERY_OLD;
        // loadMess is the anchor the page is fetched from, in the QUERY_OLD direction. Results go
        // through moreCallBack to onMessageLoadedMore, which prepends them and never moves
        // lastShowTimeItem.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(loadMess, direction, KEY_TEXT_LIMIT, true)
                .setCallback(moreCallBack);
    }

    @Override
    public void onIncomingMessage(List<IMMessage> messages, List<IMMessage> items) {
        // Removes from the UI's own list any message that is about to be added again, so an
        // updated copy replaces the old entry instead of appearing twice.
        if (items!=null && items.size()>0){
            for (IMMessage message : messages){

                // The break right after remove is required: letting the for-each go on after a
                // structural change to items would throw ConcurrentModificationException. At most
                // one match is removed for each incoming message.
                for (IMMessage aMessage: items){
                    if (aMessage.isTheSame(message)){
                        //如果存在直接删除
                        items.remove(aMessage);
                        break;
                    }
                }
            }
        }
        //对消息数据做出详细处理
        ArrayList<IMMessage> sessionMessages = new ArrayList<>(messages.size());
        IMMessage anchor = null;
        for (IMMessage message : messages){
            if (isMyMessage(message)){
                //如果有打招呼
                if (message.getRemoteExtension() != null && message.getRemoteExtension().get("is_hello")!=null){
                    //如果是1为打招呼消息直接设置隐藏
                    try{
                        // The extension value is cast straight to int. A value stored as another
                        // numeric type throws ClassCastException, which the catch absorbs and
                        // prints only when logging is on, so the tip simply stays shown.
                        int msgType = (int) message.getRemoteExtension().get("is_hello");
                        if (msgType == 1){
                           ui().hideTip();
                        }
                    }catch (Exception e){
                        if (KMHelper.getInstance().isLogOpen()){
                            e.printStackTrace();
                        }
                    }

                }
                // Chains labels inside the batch. Each message is compared with the newest message
                // labelled earlier in this batch, or with lastShowTimeItem if none is labelled
                // yet. Example: last label at 10:00, then incoming 10:03 and 10:06. The 10:03
                // message is 3 min later and gets no label; the 10:06 message is 6 min later, gets
                // a label, and becomes the anchor.
                if (setShowTimeFlag(message,anchor != null ? anchor : lastShowTimeItem)){
                    anchor = message;
                }
                sessionMessages.add(message);
            }
        }
        // lastShowTimeItem moves only when the batch produced a label. A batch with no labels
        // keeps the older anchor, so the 5-minute gap keeps counting from it.
        if (anchor != null){
            lastShowTimeItem = anchor;
        }
        ui().addData(sessionMessages);
    }

    public boolean isMyMessage(IMMessage message) {
        // The null check comes before equals so that messages with no session id are rejected
        // rather than throwing.
        return message.getSessionType() == sessionType && message.getSessionId() != null && message.getSessionId().equals(sessionId);
    }

    @Override
    public void onMessageLoaded(List<IMMessage> imMessageList) {
        // A full page (20 or more) means older history may exist. The load-more row is put at
        // index 0 so it sits above the oldest loaded message.
        if (imMessageList.size() >= KEY_TEXT_LIMIT){
            SessionLoadMore sessionLoadMore = new SessionLoadMore();
            imMessageList.add(0,sessionLoadMore);
        }
        // The anchor starts as null, so the first non-notification message in the page always gets
        // a label. After the loop, lastShowTimeItem holds the newest labelled message, and later
        // sends compare against it.
        IMMessage anchor = null;
        for (IMMessage message:imMessageList){
            if (setShowTimeFlag(message,anchor)){
                anchor = message;
            }
        }
        if (anchor != null){
            lastShowTimeItem = anchor;
        }
        ui().setData(imMessageList);
        // The prompt to share user info is raised only after the first page is on screen.
        biz(ISessionBiz.class).checkCustomerNeddSend();
    }

    @Override
    public void onMessageLoadedMore(List<IMMessage> imMessageList) {
        // Older pages never move lastShowTimeItem, which keeps tracking the newest labelled
        // message for new sends. Older messages are labelled along their own chain, oldest first.
        IMMessage anchor = null;
        for (IMMessage message:imMessageList){
            if (setShowTimeFlag(message,anchor)){
                anchor = message;
            }
        }
        ui().setDataMore(imMessageList);
        // Fewer than 20 older messages means the start of the history has been reached, so the
        // load-more row is removed, once the older ones are in after it.
        if (imMessageList.size() < KEY_TEXT_LIMIT){
            ui().deleteLoadMore();
        }
    }

    @Override
    public boolean needShowTime(IMMessage message) {
        // Reads the set filled by setShowTime. A message never passed through setShowTimeFlag
        // reports false.
        return timedItems.contains(message.getUuid());
    }

    @Override
    public void notifyChattingAccount(boolean on) {
        // Tells the SDK which session is open. Passing false resets it to
        // MSG_CHATTING_ACCOUNT_NONE with SessionTypeEnum.None, so on and off calls should come in
        // pairs when the screen is shown and left.
        if (on){
            NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        }else{
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,SessionTypeEnum.None);
        }
    }

    @Override
    public void sendTextMsg(String msg) {

        IMMessage textMessage = MessageBuilder.createTextMessage(sessionId, sessionType, msg);
        // The false flag sends this as a new message. The message is labelled and added to the UI
        // right after sendMessage, without waiting for the send result; status updates come later
        // through onMessageStatusChange.
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
        IMMessage anchor = null;
        // Compared with the running anchor. Example: anchor at 12:00, text sent at 12:04 gives no
        // label; a text at 12:05 gives a label and becomes the new anchor.
        if (setShowTimeFlag(textMessage, lastShowTimeItem)) { // 是否需要显示时间
            anchor = textMessage;
        }
        if (anchor != null) { // 设置时间标签
            lastShowTimeItem = anchor;
        }
        ui().addData(textMessage);
    }

    @Override
    public void reSendMsg(IMMessage message) {
        // The true flag resends the existing message object, which is already in the list, so
        // nothing is added to the UI or relabelled here.
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    @Override
    public void reSendMsgForCustomerCard(IMMessage message) {
        // A uuid found in failedCardPosts means the HTTP card post failed, so the whole post is
        // repeated with the stored payload and list index. Both maps are always filled together in
        // markCardFailed, so the index lookup is present whenever the post is. Any other message,
        // including a card whose post succeeded, is simply resent.
        ModelCardInfoPost post = failedCardPosts.get(message.getUuid());
        if (post != null){
            biz(ISessionBiz.class).postCustomerCardToServer(post,message,(KHMPAttachment) message.getAttachment(),failedCardIndexes.get(message.getUuid()),post.telephone,post.email,post.address);
        }else{
            NIMClient.getService(MsgService.class).sendMessage(message, true);
        }
    }

    /**
     * Null parts become empty strings and are joined with no separators. The district is left out
     * when it equals the street. Example: state "A", city "B", street "C", district "C", country
     * null gives "ABC"; with district "D" it gives "ABCD".
     */
    private String getAddress(KMCustomerAddress kmCustomerAddress){
        String country = "";
        if (kmCustomerAddress.getCountry()==null){
            country = "";
        }else{
            country = kmCustomerAddress.getCountry();
        }
        String province = "";
        if (kmCustomerAddress.getState() == null){
            province = "";
        }else{
            province = kmCustomerAddress.getState();
        }
        String city = "";
        if (kmCustomerAddress.getCity()==null){
            city = "";
        }else{
            city = kmCustomerAddress.getCity();
        }
        String street = "";
        if (kmCustomerAddress.getStreet() == null){
            street = "";
        }else{
            street = kmCustomerAddress.getStreet();
        }
        String district = "";
        if (kmCustomerAddress.getDistrict() == null){
            district = "";
        }else{
            district = kmCustomerAddress.getDistrict();
        }
        String address = "";
        if (district.equals(street)){
            address = country + province + city + street;
        }else{
            address = country + province + city + street + district ;
        }
        return address;
    }
    @Override
    public long getTeamMemberCount() {
        // Counts the members currently held by TeamDataCache for this team id, widened from int to
        // long.
        return TeamDataCache.getInstance().getTeamMemberList(sessionId).size();
    }

    @Override
    public void sendImgMsg(List<String> picUris) {
        if (picUris != null && picUris.size() >= 1){
            // Each path becomes its own image message, labelled against the anchor the previous
            // picture may have just set. Example: three pictures sent within a second, last label
            // 10 min ago. The first picture is labelled, and the other two are within 5 min of it,
            // so they are not.
            for (String picUri : picUris){
                File file = new File(picUri);
                if (file != null){
                    IMMessage imMessage = MessageBuilder.createImageMessage(sessionId,sessionType,file,file.getName());
                    NIMClient.getService(MsgService.class).sendMessage(imMessage,false);
                    IMMessage anchor = null;
                    if (setShowTimeFlag(imMessage, lastShowTimeItem)) {
                        anchor = imMessage;
                    }
                    if (anchor != null) { // 设置时间标签
                        lastShowTimeItem = anchor;
                    }
                    ui().addData(imMessage);
                }
            }
        }
    }

    @Override
    public void sendAudioMsg(int time, String filePath) {
        File file = new File(filePath);
        if (file != null){
            IMMessage audioMessage = MessageBuilder
                    .createAudioMessage(sessionId, sessionType, file, time * 1000);
            NIMClient.getService(MsgService.class).sendMessage(audioMessage,false);
            IMMessage anchor = null;
            if (setShowTimeFlag(audioMessage, lastShowTimeItem)) {
                anchor = audioMessage;
            }
            if (anchor != null) { // 设置时间标签
                lastShowTimeItem = anchor;
            }
            ui().addData(audioMessage);
        }
    }

    @Override
    public void onMessageStatusChange(List<IMMessage> imMessages, IMMessage message) {
        if (imMessages != null){
            int size = imMessages.size();
            for (int i = 0;i<size;i++){
                IMMessage item = imMessages.get(i);
                // Matches by uuid, and only items of this session, then copies both the send and
                // attachment statuses onto the listed object. The UI is refreshed by position, and
                // only the first match is handled.
                if (isMyMessage(item) && TextUtils.equals(item.getUuid(),message.getUuid())){
                    item.setStatus(message.getStatus());
                    item.setAttachStatus(message.getAttachStatus());
                    // Only audio items also take the attachment from the update, so the listed
                    // item carries the attachment data the update reports.
                    if (item.getAttachment() instanceof AudioAttachment){
                        item.setAttachment(message.getAttachment());
                    }
                    ui().updateMsgState(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onAttachmentProgressChange(List<IMMessage> imMessages, AttachmentProgress progress) {
        if (imMessages != null){
            int size = imMessages.size();
            for (int i = 0;i<size;i++){
                IMMessage item = imMessages.get(i);
                if (TextUtils.equals(item.getUuid(),progress.getUuid())){
                    // The cast to float comes before the division to avoid integer division.
                    // Example: 512 of 2048 bytes gives 0.25. A total of 0 gives Infinity, or NaN
                    // when nothing has been transferred, not an exception.
                    float value = (float) progress.getTransferred() / progress.getTotal();
                    ui().putProgress(i,item,value);
                    break;
                }
            }
        }
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public void changeTemaInfo(List<Team> teams) {
        // team must already be set by load or requestTeamInfo, because its id is read for each
        // entry. Only the first team with a matching id is applied, and it also refreshes the
        // title.
        for (Team t : teams){
            if (t.getId().equals(team.getId())){
                team = t;
                setTeamTitle();
                break;
            }
        }
    }

    /**
     * When the team name is blank, a fixed group label is used. Each call also rebuilds the
     * member-based title through loadTeamMember, which is kept apart from the on-screen title.
     */
    private void setTeamTitle(){
        if (team != null){
            if (StringUtils.isNotBlank(team.getName())){
                ui().setTitle(team.getName(),team.getMemberCount());
            }else{
                ui().setTitle("群聊",team.getMemberCount());
            }
            loadTeamMember();
        }
    }

    @Override
    public void requestTeamInfo() {
        // Fetches only when load found no cached team. A failed or empty fetch closes the screen,
        // because a team session cannot show without its team. P2P sessions do nothing here.
        switch (sessionType){
            case Team:
                if (team == null){
                    TeamDataCache.getInstance().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                        @Override
                        public void onResult(boolean success, Team result) {
                            if (success && result != null){
                                team = result;
                                setTeamTitle();
                            }else{
                                ui().close();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds the title returned by getUserName from the names of up to two members other than the
     * current user, joined by "、". When more than two others exist, a count suffix is added.
     * Example: me, A, B, C gives "A、B" plus "等3人". When the member cache is empty, the fetch is
     * asynchronous, so title keeps its old value until the callback runs.
     */
    private void loadTeamMember(){
        switch (sessionType){
            case Team:
                List<TeamMember> members = TeamDataCache.getInstance().getTeamMemberList(sessionId);
                if (members.isEmpty()){
                    TeamDataCache.getInstance().fetchTeamMemberList(sessionId, new SimpleCallback<List<TeamMember>>() {
                        @Override
                        public void onResult(boolean success, List<TeamMember> result) {
                            StringBuilder sb = new StringBuilder();
                            List<String> teamId = new ArrayList<>();
                            for (int i=0;i<result.size();i++){
                                TeamMember member = result.get(i);
                                if (!member.getAccount().equals(KMHelper.config().userId)){
                                    sb.append(NimUserInfoCache.getInstance().getUserDisplayName(member.getAccount()));
                                    sb.append("、");
                                    teamId.add(member.getAccount());
                                    if (teamId.size() == 2){
                                        break;
                                    }
                                }
                            }
                            // Index of the trailing separator. For an empty builder this is -1, so
                            // nothing is deleted.
                            int count = sb.toString().length() -1;
                            if (count > 0){
                                sb.deleteCharAt(count);
                            }
                            // size - 1 counts the members other than the user; this assumes the
                            // user is in the list.
                            if (result.size() - 1 > 2){
                                int i = result.size() -1;
                                sb.append("等"+i+"人");
                            }
                            title = sb.toString();
                        }
                    });
                }else{
                    StringBuilder sb = new StringBuilder();
                    List<String> teamId = new ArrayList<>();
                    for (int i=0;i<members.size();i++){
                        TeamMember member = members.get(i);
                        if (!member.getAccount().equals(KMHelper.config().userId)){
                            sb.append(NimUserInfoCache.getInstance().getUserDisplayName(member.getAccount()));
                            sb.append("、");
                            teamId.add(member.getAccount());
                            if (teamId.size() == 2){
                                break;
                            }
                        }
                    }
                    int count = sb.toString().length() -1;
                    if (count > 0){
                        sb.deleteCharAt(count);
                    }
                    if (members.size() - 1 > 2){
                        int i = members.size() -1;
                        sb.append("等"+i+"人");
                    }
                    title = sb.toString();
                }
                break;
            case P2P:
                // A P2P session uses the peer's display name from the user cache.
                title = NimUserInfoCache.getInstance().getUserDisplayName(sessionId);
                break;
        }
    }

    @Override
    public String getUserName() {
        return title;
    }

    @Override
    public void goSessionSet() {
        // P2P settings always open. Team settings open only when the cached team exists and the
        // user still belongs to it; otherwise a toast is shown instead.
        switch (sessionType){
            case P2P:
                SessionSetActivity.intent(sessionId,sessionType);
                break;
            case Team:
                Team team = TeamDataCache.getInstance().getTeamById(sessionId);
                if (team != null && team.isMyTeam()){
                    SessionSetActivity.intent(sessionId,sessionType);
                }else{
                    KMHelper.toast().show(R.string.team_invalid_tip);
                }
                break;
        }
    }

    @Override
    public void goAddFrind() {
        // A blocked peer must be unblocked before a friend request is sent. Only the positive
        // button acts; the other button just closes the dialog. sessionId must parse as a long for
        // the request screen.
        boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(sessionId);
        if (isBlack){
            display(DialogIDisplay.class).dialogOKorCancel(R.string.hint,R.string.black_tip, R.string.confirm, R.string.add_customer_title_left, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            display(DialogIDisplay.class).dialogLoading("正在取消屏蔽...");
                            NIMClient.getService(FriendService.class).removeFromBlackList(sessionId).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    display(DialogIDisplay.class).dialogCloseLoading();
                                    // The block toggle flips back to the "block" state before
                                    // moving on to the friend-request screen, matching the
                                    // now-unblocked peer.
                                    ui().setScreen();
                                    //跳转addfriend界面
                                    CooperationSendFriendRequestActivity.intent(Long.valueOf(sessionId),-1,2);
                                }

                                @Override
                                public void onFailed(int code) {
                                    display(DialogIDisplay.class).dialogCloseLoading();
                                    KMHelper.toast().show("取消屏蔽失败");
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    display(DialogIDisplay.class).dialogCloseLoading();
                                    KMHelper.toast().show("取消屏蔽失败");
                                }
                            });
                            break;
                    }
                }
            });
        }else{
            //跳转addfriend界面
            CooperationSendFriendRequestActivity.intent(Long.valueOf(sessionId),-1,2);
        }
    }

    @Override
    public void updateFriend() {
        switch (sessionType){
            case P2P:
                // Only P2P sessions have a friend tip: friends hide it and non-friends show it.
                boolean isFriend = NIMClient.getService(FriendService.class).isMyFriend(sessionId);
                if (isFriend){
                    ui().hideTip();
                }else{
                    ui().showTip();
                }
                break;
        }
    }

    @Override
    public void sendCustomerCard(List<Long> customerIds) {
        // Each customer id becomes its own card message. A customer's phones, emails and addresses
        // are copied from the customer DB into the attachment model and into Model* lists that are
        // sent to the server as JSON. Every id must exist in the customer DB, because the
        // customer's fields are read without a null check.
        for (int i=0;i<customerIds.size();i++){
            List<ModelPhone> modelPhones = new ArrayList<>();
            List<ModelEmail> modelEmails = new ArrayList<>();
            List<ModelAddress> modelAddresses = new ArrayList<>();
            long id = customerIds.get(i);
            KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(id);
            List<KMCustomerPhone> kmCustomerPhones = impl(ICustomerDB.class).getCustomerPhones(id);
            List<KMCustomerEmail> kmCustomerEmails = impl(ICustomerDB.class).getCustomerEamil(id);
            List<KMCustomerAddress> kmCustomerAddresses = impl(ICustomerDB.class).getCustomerAddress(id);

            KHMPAttachment khmpAttachment = new KHMPAttachment(2);
            khmpAttachment.khmpModel = new KHMPModel();
            khmpAttachment.khmpModel.type = 2;
            khmpAttachment.khmpModel.data = new KHMPModel.Data();
            khmpAttachment.khmpModel.data.name = kmCustomer.getFullName();
            khmpAttachment.khmpModel.data.post = kmCustomer.getPost();
            khmpAttachment.khmpModel.data.company = kmCustomer.getCompany();
            List<IMCustomerCardInfo> infos = new ArrayList<>();
            if (kmCustomerPhones != null && kmCustomerPhones.size() > 0){
                for (KMCustomerPhone kmCustomerPhone : kmCustomerPhones){
                    IMCustomerCardInfo info = new IMCustomerCardInfo();
                    info.setType(1);//1为电话
                    info.setLabel(kmCustomerPhone.getLabel());
                    info.setContent(kmCustomerPhone.getContent());
                    infos.add(info);

                    KHMPModel.Phone phone = new KHMPModel.Phone();
                    phone.label = kmCustomerPhone.getLabel();
                    phone.content = kmCustomerPhone.getContent();
                    khmpAttachment.khmpModel.data.phone.add(phone);

                    ModelPhone modelPhone = new ModelPhone();
                    modelPhone.label = kmCustomerPhone.getLabel();
                    modelPhone.content = kmCustomerPhone.getContent();

                    modelPhones.add(modelPhone);


                }
            }
            if (kmCustomerEmails != null && kmCustomerEmails.size() > 0){
                for (KMCustomerEmail kmCustomerEmail : kmCustomerEmails){
                    IMCustomerCardInfo info = new IMCustomerCardInfo();
                    info.setType(2);//2 为 邮箱
                    info.setLabel(kmCustomerEmail.getLabel());
                    info.setContent(kmCustomerEmail.getContent());
                    infos.add(info);

                    KHMPModel.Email email = new KHMPModel.Email();
                    email.label = kmCustomerEmail.getLabel();
                    email.content = kmCustomerEmail.getContent();
                    khmpAttachment.khmpModel.data.email.add(email);

                    ModelEmail modelEmail = new ModelEmail();
                    modelEmail.label = kmCustomerEmail.getLabel();
                    modelEmail.content = kmCustomerEmail.getContent();

                    modelEmails.add(modelEmail);
                }
            }
            if (kmCustomerAddresses != null && kmCustomerAddresses.size() > 0){
                for (KMCustomerAddress kmCustomerAddress : kmCustomerAddresses){
                    IMCustomerCardInfo info = new IMCustomerCardInfo();
                    info.setType(3);//3 为地址
                    info.setLabel(kmCustomerAddress.getLabel());
                    info.setContent(getAddress(kmCustomerAddress));
                    infos.add(info);

                    KHMPModel.Address address = new KHMPModel.Address();
                    address.label = kmCustomerAddress.getLabel();
                    address.content = getAddress(kmCustomerAddress);
                    khmpAttachment.khmpModel.data.address.add(address);


                    ModelAddress modelAddress = new ModelAddress();
                    modelAddress.label = kmCustomerAddress.getLabel();
                    modelAddress.content = getAddress(kmCustomerAddress);


                    modelAddresses.add(modelAddress);
                }
            }
            final IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId,sessionType,khmpAttachment);
            IMMessage anchor = null;
            // The list size is read before this card is added, so it equals the position the card
            // will take. Example: 12 items already shown gives index 12. postCustomerCardToServer
            // later refreshes that position, and a failed post stores it for a resend.
            int index = ui().getItemsCount();
            // The label is decided before the HTTP post, so the time flag is already in place when
            // the card is added to the list on success or failure.
            if (setShowTimeFlag(imMessage, lastShowTimeItem)) { // 是否需要显示时间
                anchor = imMessage;
            }
            if (anchor != null) { // 设置时间标签
                lastShowTimeItem = anchor;
            }
            Gson gson = new Gson();
            // Gson turns each list into a JSON array string; a customer with no phones sends "[]".
            String phoneStr = gson.toJson(modelPhones);
            String emailStr = gson.toJson(modelEmails);
            String addressStr = gson.toJson(modelAddresses);

            ModelCardInfoPost modelCardInfoPost = new ModelCardInfoPost();
            modelCardInfoPost.full_name = kmCustomer.getFullName();
            modelCardInfoPost.post = kmCustomer.getPost();
            modelCardInfoPost.company = kmCustomer.getCompany();
            modelCardInfoPost.telephone = phoneStr;
            modelCardInfoPost.email = emailStr;
            modelCardInfoPost.address = addressStr;
            // The card is sent to the IM service only after this post returns a card id, key and
            // URL. The message is not sent or shown before that.
            biz(ISessionBiz.class).postCustomerCardToServer(modelCardInfoPost,imMessage,khmpAttachment,index,phoneStr,emailStr,addressStr);

        }

    }

    @Override
    public void sendMyCard(int myId,String url,String name,String post,String company,String phone,String email,String address) {
        // Unlike customer cards, this card is sent directly with no server post. cardKey is left
        // empty, and phone, email and address each get one entry with the same fixed label.
        YHMPAttachment khmpAttachment = new YHMPAttachment(3);
        khmpAttachment.yhmpModel = new YHMPModel();
        khmpAttachment.yhmpModel.data = new YHMPModel.Data();
        khmpAttachment.yhmpModel.type = 3;
        khmpAttachment.yhmpModel.data.name = name;
        khmpAttachment.yhmpModel.data.post = post;
        khmpAttachment.yhmpModel.data.company = company;
        khmpAttachment.yhmpModel.data.cardID = String.valueOf(myId);
        khmpAttachment.yhmpModel.data.cardKey = "";
        khmpAttachment.yhmpModel.data.url = url;
        List<IMCustomerCardInfo> infos = new ArrayList<>();

        IMCustomerCardInfo phoneInfo = new IMCustomerCardInfo();
        phoneInfo.setType(1);//1为电话
        phoneInfo.setLabel("工作");
        phoneInfo.setContent(phone);
        infos.add(phoneInfo);

        YHMPModel.Phone phoneModel = new YHMPModel.Phone();
        phoneModel.label = "工作";
        phoneModel.content = phone;
        khmpAttachment.yhmpModel.data.phone.add(phoneModel);

        IMCustomerCardInfo emailInfo = new IMCustomerCardInfo();
        emailInfo.setType(2);
        emailInfo.setLabel("工作");
        emailInfo.setContent(email);
        infos.add(emailInfo);

        YHMPModel.Email emailModel = new YHMPModel.Email();
        emailModel.label = "工作";
        emailModel.content = email;
        khmpAttachment.yhmpModel.data.email.add(emailModel);

        IMCustomerCardInfo addressInfo = new IMCustomerCardInfo();
        addressInfo.setType(3);
        addressInfo.setLabel("工作");
        addressInfo.setContent(address);
        infos.add(addressInfo);

        YHMPModel.Address addressModel = new YHMPModel.Address();
        addressModel.label = "工作";
        addressModel.content = address;
        khmpAttachment.yhmpModel.data.address.add(addressModel);

        final IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId,sessionType,khmpAttachment);
        NIMClient.getService(MsgService.class).sendMessage(imMessage,false);
        IMMessage anchor = null;
        if (setShowTimeFlag(imMessage, lastShowTimeItem)) { // 是否需要显示时间
            anchor = imMessage;
        }
        if (anchor != null) { // 设置时间标签
            lastShowTimeItem = anchor;
        }
        ui().addData(imMessage);

    }

    @Override
    public void sendUserInfo() {
        // Works only while the add-friend biz is alive, since the shared user's data comes from
        // it. Without that biz, or when it has no user info, nothing is sent.
        if (KMHelper.isExist(ICooperationAddFriendBiz.class)){
            UserInfoModel userInfoModel = biz(ICooperationAddFriendBiz.class).getUserInfo();
            if (userInfoModel != null){
                UserAttachment userAttachment = new UserAttachment(6);
                userAttachment.shareUserModel = new ShareUserModel();
                userAttachment.shareUserModel.data = new ShareUserModel.Data();
                userAttachment.shareUserModel.type = 6;
                userAttachment.shareUserModel.data.userID  = String.valueOf(userInfoModel.userID);
                userAttachment.shareUserModel.data.name = userInfoModel.name;
                userAttachment.shareUserModel.data.path = userInfoModel.path;
                userAttachment.shareUserModel.data.isVip = userInfoModel.isVip;
                // An isIdentify value of 9 is sent as 1; any other value is sent as 0.
                userAttachment.shareUserModel.data.isIdentify = userInfoModel.isIdentify == 9 ? 1 : 0;
                userAttachment.shareUserModel.data.company = userInfoModel.company;
                userAttachment.shareUserModel.data.post = userInfoModel.post;



                IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId,sessionType,userAttachment);
                NIMClient.getService(MsgService.class).sendMessage(imMessage,false);
                IMMessage anchor = null;
                if (setShowTimeFlag(imMessage, lastShowTimeItem)) { // 是否需要显示时间
                    anchor = imMessage;
                }
                if (anchor != null) { // 设置时间标签
                    lastShowTimeItem = anchor;
                }
                // Clearing the flag stops checkCustomerNeddSend from prompting again for this
                // screen.
                isSendCustomer = false;
                ui().addData(imMessage);
            }
        }
    }

    @Override
    public void requestScreen() {
        // The loading dialog is closed on every outcome. Only success switches the UI to the
        // "cancel block" state; on failure the state is left unchanged and a toast is shown.
        display(DialogIDisplay.class).dialogLoading("正在屏蔽...");
        NIMClient.getService(FriendService.class).addToBlackList(sessionId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                display(DialogIDisplay.class).dialogCloseLoading();
                ui().setCancelScreen();
            }

            @Override
            public void onFailed(int code) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("屏蔽失败");
            }

            @Override
            public void onException(Throwable exception) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("屏蔽失败");
            }
        });
    }

    @Override
    public void cancelScreen() {
        // Mirror of requestScreen: success returns the UI to the "block" state, and failure leaves
        // it as it was.
        display(DialogIDisplay.class).dialogLoading("正在取消屏蔽...");
        NIMClient.getService(FriendService.class).removeFromBlackList(sessionId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                display(DialogIDisplay.class).dialogCloseLoading();
                ui().setScreen();
            }

            @Override
            public void onFailed(int code) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("取消屏蔽失败");
            }

            @Override
            public void onException(Throwable exception) {
                display(DialogIDisplay.class).dialogCloseLoading();
                KMHelper.toast().show("取消屏蔽失败");
            }
        });
    }

    @Override
    public void setMute(boolean isMute) {
        // true shows the mute indicator and false hides it.
        ui().isMute(isMute ? View.VISIBLE : View.GONE);
    }

    @Override
    public void load() {
        ui().hideTip();
        // The two configured service accounts get a stateless setup through initNotSate; every
        // other session gets initState for its type.
        if (sessionId.equals(KMHelper.config().CUSTOMER_ID_KXM) || sessionId.equals(KMHelper.config().CUSTOMER_ID_KMZX)){
            ui().initNotSate();
        }else{
            ui().initState(sessionType);
        }
        switch (sessionType){
            case P2P:
                // A peer that needs no message notification counts as muted, so the indicator is
                // shown.
                boolean isNeedNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
                if (isNeedNotify){
                    ui().isMute(View.GONE);
                }else{
                    ui().isMute(View.VISIBLE);
                }
                boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(sessionId);
                if (isBlack){
                    ui().setCancelScreen();
                }else{
                    ui().setScreen();
                }
                // When the peer is not in the user cache, it is fetched remotely behind a loading
                // dialog. On failure only the dialog is closed, and the title is not set.
                NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(sessionId);
                if (info == null){
                    display(DialogIDisplay.class).dialogLoading("获取用户信息...");
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(sessionId, new RequestCallback<NimUserInfo>() {
                        @Override
                        public void onSuccess(final NimUserInfo userInfo) {
                            display(DialogIDisplay.class).dialogCloseLoading();
                            if (userInfo != null){
                                // The friend tip with avatar shows only for a peer that is not a
                                // service account, not a friend, and has no local IMUser record.
                                if (!sessionId.equals(KMHelper.config().CUSTOMER_ID_KXM) && !sessionId.equals(KMHelper.config().CUSTOMER_ID_KMZX)){
                                    boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(sessionId);
                                    if (!isMyFriend){
                                        IMUser user = impl(IIMDBNew.class).getIMUserFromSId(Long.valueOf(sessionId));
                                        if (user == null){
                                            ui().initTip(userInfo.getAvatar());
                                        }
                                    }
                                }
                                // A non-blank alias takes priority over the account name. Member
                                // count 0 is passed because a P2P title has no count.
                                if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()))){
                                    title = NimUserInfoCache.getInstance().getAlias(userInfo.getAccount());
                                }else{
                                    title = userInfo.getName();
                                }
                                ui().setTitle(title,0);
                            }
                        }

                        @Override
                        public void onFailed(int i) {
                            display(DialogIDisplay.class).dialogCloseLoading();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            display(DialogIDisplay.class).dialogCloseLoading();
                        }
                    });
                }else{
                    if (!sessionId.equals(KMHelper.config().CUSTOMER_ID_KXM) && !sessionId.equals(KMHelper.config().CUSTOMER_ID_KMZX)){
                        boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(sessionId);
                        if (!isMyFriend){
                            IMUser user = impl(IIMDBNew.class).getIMUserFromSId(Long.valueOf(sessionId));
                            if (user == null){
                                ui().initTip(info.getAvatar());
                            }
                        }
                    }
                    if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(info.getAccount()))){
                        title = NimUserInfoCache.getInstance().getAlias(info.getAccount());
                    }else{
                        title = info.getName();
                    }
                    ui().setTitle(title,0);

                }
                break;
            case Team:
                team = TeamDataCache.getInstance().getTeamById(sessionId);
                // A missing cached team is treated as not muted. setTeamTitle then does nothing
                // until requestTeamInfo supplies the team.
                if (team != null && team.mute()){
                    ui().isMute(View.VISIBLE);
                }else{
                    ui().isMute(View.GONE);
                }
                setTeamTitle();
                break;
        }
        // History loading starts here whether or not the remote user-info fetch has finished.
        biz(ISessionBiz.class).loadData();
    }

    @Override
    public KMUser getKMUser() {
        return kmUser;
    }

    @Override
    public void closePlayAudio() {
        // Forwards only while a UI is attached, so the call can come after the screen has gone.
        if (isUI()){
            ui().closePlayAudio();
        }
    }

    @Override
    public void checkCustomerNeddSend() {
        // Runs only when the launch bundle asked for a share and the add-friend biz still exists.
        // Both buttons close the add-friend and recent-contact screens, and only the positive one
        // sends the user-info card.
        if (isSendCustomer){
            if (KMHelper.isExist(ICooperationAddFriendBiz.class)){
                final String name = biz(ICooperationAddFriendBiz.class).getRealName();
                display(DialogIDisplay.class).dialogOKorCancel(KMHelper.getInstance().getString(R.string.dialog_send_user_info,name),R.string.im_send, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int witch) {
                        switch (witch){
                            case DialogInterface.BUTTON_POSITIVE:
                                KMHelper.screenHelper().finishInstance(CooperationAddFriendActivity.class);
                                KMHelper.screenHelper().finishInstance(RecentContactListActivity.class);
                                biz(ISessionBiz.class).sendUserInfo();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                KMHelper.screenHelper().finishInstance(CooperationAddFriendActivity.class);
                                KMHelper.screenHelper().finishInstance(RecentContactListActivity.class);
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void scrollBottom() {
        ui().scrollBottom();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    String sessionId;
    SessionTypeEnum sessionType;
    private IMMessage lastShowTimeItem;
    private QueryDirectionEnum direction = null;
    /**
     * The page size for both history queries, and the threshold at which a page is treated as
     * possibly having older history.
     */
    private static final int KEY_TEXT_LIMIT = 20;
    /**
     * Uuids of messages that show a time label; needShowTime reads this set.
     */
    private Set<String> timedItems = new HashSet<>();
    private Team team;
    private String title;
    boolean isSendCustomer;
    private KMUser kmUser;
    /**
     * Keyed by message uuid. markCardFailed writes both maps together and a successful post
     * removes from both, so they always hold the same keys.
     */
    private Map<String, ModelCardInfoPost> failedCardPosts = new ConcurrentHashMap<>();
    private Map<String, Integer> failedCardIndexes = new ConcurrentHashMap<>();

    /**
     * shown is read before put: a card's first failure adds the message to the list once. Later
     * failures on a resend only replace the stored post and index, because the message is already
     * on screen.
     */
    private void markCardFailed(ModelCardInfoPost post, IMMessage imMessage, int index) {
        boolean shown = failedCardPosts.containsKey(imMessage.getUuid());
        failedCardPosts.put(imMessage.getUuid(), post);
        failedCardIndexes.put(imMessage.getUuid(), index);
        if (!shown){
            ui().addData(imMessage);
        }
    }


    /**
     * Returns true only when the message gets a label, so callers move their anchor only then.
     * Notifications are never labelled and never become anchors. With no anchor the message is
     * always labelled. Example: anchor at 1000000 ms; 1299999 gives a difference of 299999, under
     * 300000, so no label; 1300000 gets a label.
     */
    private boolean setShowTimeFlag(IMMessage message, IMMessage lastShowTime) {
        boolean result = false;
        if (hideTimeAlways(message)) {
            setShowTime(message, false);
        } else if (lastShowTime == null) {
            setShowTime(message, true);
            result = true;
        } else {
            long thisTime = message.getTime();
            long lastTime = lastShowTime.getTime();

            // 与上一个时间标签相隔5分钟以上才显示时间
            if ((thisTime - lastTime) < 300000L) {
                setShowTime(message, false);
            } else {
                setShowTime(message, true);
                result = true;
            }
        }
        return result;
    }

    private boolean hideTimeAlways(IMMessage message) {
        // Only notification messages are kept permanently without a label.
        switch (message.getMsgType()) {
            case notification:
                return true;
            default:
                return false;
        }
    }
    /**
     * Removing on false matters, because the same message can be evaluated again and must lose a
     * label it had before.
     */
    private void setShowTime(IMMessage message, boolean showTime) {
        if (showTime) {
            timedItems.add(message.getUuid());
        } else {
            timedItems.remove(message.getUuid());
        }
    }

    /**
     * The result code is not checked: any non-null list, even from a failed query, goes to
     * onMessageLoaded, and a null list is ignored.
     */
    private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            if (result != null){
                biz(ISessionBiz.class).onMessageLoaded(result);
            }
        }
    };
    /**
     * Same handling as callback, but for older pages.
     */
    private RequestCallback<List<IMMessage>> moreCallBack = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            if (result != null){
                biz(ISessionBiz.class).onMessageLoadedMore(result);
            }
        }
    };

    @Override
    public void postCustomerCardToServer(final ModelCardInfoPost modelCardInfoPost, final IMMessage imMessage, final KHMPAttachment khmpAttachment, final int index, final String phoneStr, final String emailStr, final String addressStr) {
        // A nonzero errcode, or any exception including a failed request, marks the message failed
        // and records it for reposting. On success the attachment gets the server's card id, key
        // and URL, the item at index is refreshed, and the message is sent. When reinfo is null,
        // nothing further happens.
        try{
            ModelCustomerCard modelCustomerCard = http(IMHttp.class).postCustomerCard(modelCardInfoPost);
            if (modelCustomerCard.errcode != 0){
                imMessage.setStatus(MsgStatusEnum.fail);
                markCardFailed(modelCardInfoPost, imMessage, index);
            }else{
                ModelCustomerCard.ModelInfo modelInfo = modelCustomerCard.reinfo;
                if (modelInfo != null){
                    int cardID = modelInfo.card_id;
                    // user_id is appended to the returned URL. Example: card_url "X?a=1" with user
                    // id 42 gives "X?a=1&user_id=42".
                    String url = modelInfo.card_url + "&user_id=" + KMHelper.config().getUserId();
                    String cardKey = modelInfo.card_key;
                    if (StringUtils.isNotBlank(url)){

                        khmpAttachment.khmpModel.data.cardID = String.valueOf(cardID);
                        khmpAttachment.khmpModel.data.cardKey = cardKey;
                        khmpAttachment.khmpModel.data.url = url;

                        ui().notifyItemChange(index);

                        imMessage.setAttachment(khmpAttachment);
                        NIMClient.getService(MsgService.class).sendMessage(imMessage,false);
                        failedCardIndexes.remove(imMessage.getUuid());
                        // remove returns null when this card never failed, meaning it is not yet
                        // in the list, so it is added now. A card that failed before is already
                        // shown and is not added a second time.
                        if (failedCardPosts.remove(imMessage.getUuid()) == null){
                            ui().addData(imMessage);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            imMessage.setStatus(MsgStatusEnum.fail);
            markCardFailed(modelCardInfoPost, imMessage, index);
        }
    }

    @Override
    public void detach() {
        // The framework detach runs first, then the time anchor and the first-page callback
        // reference are cleared.
        super.detach();
        lastShowTimeItem = null;
        callback = null;
    }
}
