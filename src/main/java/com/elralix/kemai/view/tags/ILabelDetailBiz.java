package com.elralix.kemai.view.tags;

import android.os.Bundle;
import android.view.View;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(LabelDetailBiz.class)
public interface ILabelDetailBiz extends J2WIBiz {
    /**
     * Bundle keys shared by LabelDetailActivity.intent and initData; both sides must use the same
     * strings.
     */
    static final String keyLabelId = "keyLabelId";
    static final String keyLabelName = "keyLabelName";

    long getLabelId();

    /**
     * 初始化数据
     */
    void initData(Bundle bundle);
    /**
     * 展示更多菜单
     * @param view
     */
    void showPopMenu(View view);

    /**
     * 通过名字 获取 标签
     * @param labelName
     */
    @Background(value = BackgroundType.WORK)
    void getLabelFromName(String labelName);

    /**
     * 获取标签客户
     * @param labelId
     */
    @Background(value = BackgroundType.WORK)
    void getLabelClient(long labelId);

    /**
     * 删除此标签
     * @param labelId
     */
    @Background(value = BackgroundType.SINGLEWORK)
    void deleLabel(long labelId);

    /**
     * 修改 标签
     * @param labelId
     * @param newName
     */
    @Background(value = BackgroundType.SINGLEWORK)
    void changeLabel(long labelId, String newName);

    /**
     * 从当前 标签中删除 客户
     * @param labelClientId
     */
    @Background(value = BackgroundType.SINGLEWORK)
    void deleClientFromLabel(long labelClientId);

    /**
     * 页面滚动定位
     * @param letter
     */
    @Background(value = BackgroundType.WORK)
    void scrollList(String letter);

}
