package com.elralix.kemai.view.client;

import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.core.Impl;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

@Impl(MultiSelectClientActivity.class)
interface IMultiSelectClientActivity {

    /**
     * 设置菜单名字
     *
     * @param menuText
     */
    void setMenuText(String menuText);

    /**
     * The biz reads the items shown through this adapter, for scrolling and selection.
     */
    J2WRVAdapter getRecyclerAdapter();

    /**
     * 设置字母
     *
     * @param abc
     */
    void setABC(String[] abc);

    /**
     * 根据索引切换界面
     *
     * @param index
     */
    void showLayout(int index);

    /**
     * 设置导入按钮显示
     *
     * @param btnText
     */
    void setImportBtnText(String btnText);

    /**
     * 设置已选按钮显示
     *
     * @param count
     */
    void setChoiceCount(int count);

    /**
     * 设置预置id
     *
     * @param presetIds
     */
    void setChoiceIds(List<Long> presetIds);

    /**
     * 获取选取的id
     *
     * @return
     */
    List<Long> getChoiceIds();

    /**
     * 添加选择
     *
     * @param id
     */
    void addChoice(Long id);

    /**
     * 设置数据
     *
     * @param items
     */
    void setItems(List<ModelMultiSelectClient> items);

    /**
     * 滚动指定位置
     *
     * @param index
     * @param top
     */
    void scrollToPosition(int index, int top);

    /**
     * 设置标题
     *
     * @param title
     */
    void setBarTitle(String title);

    /**
     * 隐藏/显示 顶部
     */
    void setTopLayoutVisible(int visible);


    /**
     * 决定是否显示顶部布局
     */
    void showTopLayout(int visiable);

    /**
     *退出界面
     */
    void exit();

    /**
     * Shows or hides the select-all control; takes a View visibility value.
     */
    void setAllSelectGone(int visible);
}
