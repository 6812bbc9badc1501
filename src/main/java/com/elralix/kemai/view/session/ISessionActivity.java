package com.elralix.kemai.view.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Repeat;

import java.util.List;

/**
 * Bundle keys for opening a session come first. The rest are the view callbacks the session biz
 * drives.
 */
@Impl(SessionActivity.class)
interface ISessionActivity {

    /**
     * Both the key and its value string are used as they stand, so changing the value breaks
     * senders that store this extra.
     */
    String KEY_SESSION_ID = "key_seesion_id";

    String KEY_TYPE = "key_type";

    /**
     * 只有当是名片点击进来的就是 true 否则 false
     */
    String KEY_IS_SEND_CUSTOMER = "key_is_send_customer";


    /**
     * 设置标题
     * @param title
     * @param memberCount
     */
    void setTitle(String title,int memberCount);

    /**
     * soket.当app处于前台时
     */
    void initNotSate();

    /**
     * 设置初始小喇叭状态
     * @param type
     */
    void initState(SessionTypeEnum type);

    /**
     * 设置免打扰状态
     * @param isMute 是否春免打扰
     */
    void isMute(int isMute);

    /**
     * initTip sets the tip text, and showTip and hideTip only toggle whether it is visible.
     */
    void initTip(String tip);

    void showTip();

    void hideTip();

    /**
     * 设置只有新消息的时候才滚动
     */
    void setScreen();

    /**
     * 取消新信息的时候才滚动
     */
    void setCancelScreen();

    /**
     * 设置列表
     * @param imMessages
     */
    void setData(List<IMMessage> imMessages);


    /**
     * 滚到最底部
     */
    void scrollBottom();

    /**
     * 单纯更新某条数据
     * @param postion
     */
    void notifyItemChange(int postion);

    /**
     * 更新进度条
     * @param progress
     */
    void putProgress(int postion,IMMessage message, float progress);

    /**
     * 更新消息状态
     * @param msgStatus
     */
    void updateMsgState(int msgStatus);


    /**
     * Ends the session screen.
     */
    void close();

    /**
     * 只增加单条数据
     * @param message
     */
    void addData(IMMessage message);

    /**
     * 删除第0条
     */
    void deleteLoadMore();

    /**
     * Gives back the adapter's current message list, which the biz reads and compares against.
     */
    List<IMMessage> getItems();

    @Repeat(true)
    void addData(List<IMMessage> incomingMessages);

    void closePlayAudio();

    /**
     * Counts every adapter row, including a load-more row if one is shown.
     */
    int getItemsCount();

    void scrollTop();

    /**
     * 更改数据
     * @param imMessages
     */
    void setDataMore(List<IMMessage> imMessages);
}
