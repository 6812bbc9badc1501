/*
 * Operations behind the label list screen: loading tags with per-tag counts, the create-label
 * dialog, and a name lookup that either opens an existing tag or leads on to creating it.
 * createLabel follows a getTagFromName that found no tag.
 */
package com.elralix.kemai.view.tags;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(LabelBiz.class)
public interface ILabelBiz extends J2WIBiz {

    /**
     * 加载标签
     */
    @Background(value = BackgroundType.WORK)
    void getTagListAndCount();

    /**
     * 显示创建标签对话框
     */
    void showCreateLabelDia();

    /**
     * 检查是否已存在此标签
     * @param labelName
     * @return
     */
    boolean checkLabelExistence(String labelName);

    /**
     * 通过 名称 获取 标签
     * @param labelName
     */
    @Background(value = BackgroundType.WORK)
    void getTagFromName(String labelName);

    /**
     * 创建标签
     * @param labelName
     */
    @Background(BackgroundType.SINGLEWORK)
    void createLabel(String labelName);


}
