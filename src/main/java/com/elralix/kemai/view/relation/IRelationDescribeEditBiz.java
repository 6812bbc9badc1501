/*
 * Logic contract behind RelationDescribeEditActivity. The activity calls init from initData,
 * submitRelation from its menu, onTagClickListener and onTagDeleteListener from tag events,
 * setLeftImage while highlighting and showExitDialog on back. init, localSubmit and netWorkSubmit
 * carry WORK, SINGLEWORK and HTTP background types.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;

import com.elralix.kemai.common.utils.TagGroupWithImage;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(RelationDescribeEditBiz.class)
public interface IRelationDescribeEditBiz extends J2WIBiz {
    /**
     * 提交关系
     */
    void submitRelation(TagGroupWithImage tags);

    /**
     * 初始化
     */
    @Background(BackgroundType.WORK)
    void init(Bundle bundle);

    /**
     * 本地电话卡方式提交
     */
    @Background(BackgroundType.SINGLEWORK)
    void localSubmit(String[] tags);

    /**
     * 网络电话卡方式的提交
     */
    @Background(BackgroundType.HTTP)
    void netWorkSubmit(String[] tags);

    /**
     * 退出提示
     */
    void showExitDialog();

    /**
     * 点击标签
     */
    void onTagClickListener(TagGroupWithImage.TagView tagView, TagGroupWithImage tagGroupShow, TagGroupWithImage tagGroup);

    /**
     * 标签删除
     */
    void onTagDeleteListener(String tagName,TagGroupWithImage tagGroupShow);

    /**
     * 设置图片显示
     */
    void setLeftImage(TagGroupWithImage.TagView tagView,boolean isChecked);
}
