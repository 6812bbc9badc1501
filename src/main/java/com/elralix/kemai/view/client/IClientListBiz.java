/*
 * Business contract for the client list: list loading, letter scrolling, picker mode, search
 * navigation and handing a chosen client to other screens. getMyClientList and scrollList carry
 * @Background(BackgroundType.WORK).
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;

import com.elralix.kemai.model.db.ModelClientListBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

@Impl(ClientListBiz.class)
public interface IClientListBiz extends J2WIBiz {
    /**
     * KEY_IS_CLIENT_PICKER and KEY_CLIENT_ID are key names; requestCode 100 is a shared request
     * code constant.
     */
    public static final String KEY_IS_CLIENT_PICKER = "is_client_picker";
    public static final String KEY_CLIENT_ID = "key_client_id";
    public static final int requestCode = 100;


    /**
     * 获取联系人列表信息
     */
    @Background(BackgroundType.WORK)
    void getMyClientList();

    /**
     * 拖动右侧滑行条进行数据滑动显示
     *
     * @param str
     */
    @Background(BackgroundType.WORK)
    void scrollList(String str, J2WRVAdapter adapter);

    /**
     * 是否进入我的客户才进行该功能
     */
    public boolean getIsPicker();

    /**
     * 跳转到搜索界面
     */
    public void intentToSearch();

    /**
     * 初始化数据：标题设置，获取列表
     *
     * @param savedInstanceState
     */
    void initData(Bundle savedInstanceState);

    boolean getIsFromBirthday();

    /*
    更新所选客户
     */
    void postClient(String id,String name);
    /*
    返回选择的客户数据
     */
    void postClientToSchedule(ModelClientListBean bean);
}
