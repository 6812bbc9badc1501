/*
 * View contract for the client list screen, implemented by ClientListActivity as named in @Impl.
 */
package com.elralix.kemai.view.client;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ClientListActivity.class)
interface IClientListActivity {
    /**
     * FROM_BIRTHDAY and FROM_NOTE are origin codes paired with the KEY_FROM key name.
     */
    public static final int FROM_BIRTHDAY = 0;
    public static final int FROM_NOTE = 1;
    public static final String KEY_FROM = "keyFrom";

    /**
     * 添加联系人数据
     *
     * @param clients
     */
    void setItems(List<Object> clients);

    /**
     * 添加联系人按字母顺序数据
     *
     * @param abc
     */
    void setABC(String[] abc, boolean showRow);

    /**
     * 设置标题
     *
     * @param title
     */
    void setToolBarTitle(int title);

    /**
     * 滑动到指定index
     *
     * @param index
     * @param top
     */
    void scrollToPosition(int index, int top);

    void showLayout(boolean showLayout,int isScreening,int fromType);

    /**
     * Takes a boxed Long, so a null id can be passed.
     */
    void setResultBack(Long id);
}
