package com.elralix.kemai.view.cooperation.model;

import kmt.sqlite.kemai.CooperationUser;

/**
 * 底部model type == 1为没有更多的页面
 * type == 2为非网络状态
 * type == 3为正在加载的布局
 */
public class LoadMoreModel extends CooperationUser {
    public static final int TYPE_NOT_MORE = 1;
    public static final int TYPE_NOT_HTTP = 2;
    public static final int TYPE_LOADING = 3;
    /**
     * Any type value other than these four is not handled by this class.
     */
    public static final int TYPE_HELPER = 4;//小助手标志
    public int type;
}
