/*
 * Business contract behind one chat session. It exposes the session id, type, user and name, and
 * sends text, audio, image and card messages. It loads history in groups of PAGE_COUNT and handles
 * incoming, loaded, status and progress events on the WORK type. It also covers group info, member
 * count and mute. Card sending is split across background types: sendMyCard runs on SINGLEWORK,
 * sendCustomerCard and checkCustomerNeddSend run on WORK, and the card post to the server runs on
 * HTTP.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.common.threepart.yunxin.core.KHMPAttachment;
import com.elralix.kemai.view.session.model.ModelCardInfoPost;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMUser;

@Impl(SessionBiz.class)
public interface ISessionBiz extends J2WIBiz {

    /**
     * 一次性拉取20条数据
     */
    int PAGE_COUNT = 20;

    /**
     * 获取sessionID
     * @return
     */
    String getSessionId();


    /**
     * Returns the SessionTypeEnum of the open conversation; together with getSessionId it
     * identifies the conversation to the messaging SDK.
     */
    SessionTypeEnum getSessionType();

    /**
     * 获取KMUser
     * @return
     */
    KMUser getKMUser();

    /**
     * 获取聊天名称
     * @return
     */
    String getUserName();

    /**
     * 发送文本消息
     * @param message
     */
    void sendTextMsg(String message);

    /**
     * 发送音频消息
     * @param duration
     * @param path
     */
    void sendAudioMsg(int duration, String path);

    /**
     * 加载消息
     */
    void load();

    /**
     * 加载一组数据
     */
    void loadData();

    /**
     * 加载一组数据
     */
    @Background(BackgroundType.WORK)
    @Repeat(true)
    void loadDataMore(IMMessage message);

    /**
     * 显示时间
     * @param message
     * @return
     */
    boolean needShowTime(IMMessage message);

    /**
     * 初始化参数
     * @param bundle
     */
    void initData(Bundle bundle);

    /**
     *  接受新消息
     * @param messages
     */
    @Background(BackgroundType.WORK)
    @Repeat(true)
    void onIncomingMessage(List<IMMessage> messages, List<IMMessage> incomingMessages);

    /**
     * 获取自己的头像，名称并讲所有消息，修改成有名称和样式的
     * @param incomingMessages 从数据库拉到的消息
     */
    @Repeat(true)
    @Background(BackgroundType.WORK)
    void onMessageLoaded(List<IMMessage> incomingMessages);


    /**
     * 获取自己的头像，名称并讲所有消息，修改成有名称和样式的
     * @param incomingMessages 从数据库拉到的消息
     */
    @Repeat(true)
    @Background(BackgroundType.WORK)
    void onMessageLoadedMore(List<IMMessage> incomingMessages);

    /**
     * 消息状态改变 需要刷新
     * @param toElement
     */
    @Repeat(true)
    @Background(BackgroundType.WORK)
    void onMessageStatusChange(List<IMMessage> messages, IMMessage toElement);

    /**
     *  消息进度改变
     * @param list 从服务器拉去下来的列表数据
     */
    @Repeat(true)
    @Background(BackgroundType.WORK)
    void onAttachmentProgressChange(List<IMMessage> list, AttachmentProgress param);

    void notifyChattingAccount(boolean needNotify);

    void cancelScreen();

    void requestScreen();

    /**
     * 滚到最底部
     */
    void scrollBottom();


    /**
     * 重发消息
     * @param message
     */
    void reSendMsg(IMMessage message);

    /**
     * Customer-card counterpart of reSendMsg, taking the IMMessage to send again.
     */
    void reSendMsgForCustomerCard(IMMessage message);


    /**
     * 发送我自己的名片
     */
    @Background(BackgroundType.SINGLEWORK)
    void sendMyCard(int type, String path, String name, String mobile, String company, String position, String addrss, String extra);


    /**
     * 发送客户名片
     */
    @Background(BackgroundType.WORK)
    void sendCustomerCard(List<Long> uids);

    /**
     * 判断是否需要发送名片
     */
    @Background(BackgroundType.WORK)
    void checkCustomerNeddSend();

    /**
     * 更新好友关系
     */
    void updateFriend();

    /**
     * 跳设置页面
     */
    void goSessionSet();

    /**
     * Receives the card post model together with the IMMessage and its KHMPAttachment, plus a
     * type, thumbnail and full paths and a name, so a single call carries everything tied to that
     * message.
     */
    @Background(BackgroundType.HTTP)
    @Repeat(true)
    void postCustomerCardToServer(ModelCardInfoPost cardINfo, final IMMessage message, KHMPAttachment khmp, final int type, final String pathThumbUrl, final String pathUrl, final String name);

    /**
     * 关闭声音
     */
    void closePlayAudio();

    /**
     * Takes a list of image paths or URLs to send as image messages.
     */
    void sendImgMsg(List<String> urls);

    /**
     * 跳转加好友
     */
    void goAddFrind();
    
    /**
     * Takes the mute choice as a boolean, while the view's isMute receives the mute state as an
     * int.
     */
    void setMute(boolean isChecked);

    /**
     * Takes a list of SDK Team models and is repeatable on the WORK type, like the other event
     * handlers here.
     */
    @Background(BackgroundType.WORK)
    @Repeat(true)
    void changeTemaInfo(List<Team> teams);

    /**
     * 群成员数
     * @return
     */
    long getTeamMemberCount();

    /**
     * 请求群信息
     */
    void requestTeamInfo();

    /**
     * 发送自己的名片
     */
    @Background(BackgroundType.WORK)
    void sendUserInfo();
}
