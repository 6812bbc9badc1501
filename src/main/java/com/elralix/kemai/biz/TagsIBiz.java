/*
 * Declares the tag operations on clients. Reads run on the WORK pool: the top tags, tag lists with
 * counts, and the clients under a tag. Deletes, edits, saves and removals run on the SINGLEWORK
 * pool. getLabels is the only method with no @Background mark and the only one that returns a
 * value directly.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.TagsBiz;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.TagClientsModel;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

/**
 * The two getTagClientList overloads differ only by the extra list of client keys. The edits go
 * through SINGLEWORK rather than WORK.
 */
@Impl(TagsBiz.class)
public interface TagsIBiz extends J2WIBiz {

    /**
     * 获取标签集合前二十个
     */
    @Background(BackgroundType.WORK)
    public void getTagTop20();

    /**
     * 获取标签集合和数量
     */
    @Background(BackgroundType.WORK)
    public void getTagListAndCount();

    /**
     * 获取客户根据标签
     *
     * @param tagName
     */
    @Background(BackgroundType.WORK)
    public void getTagClientList(String tagName);

    /**
     * 获取客户根据标签和能否权限
     *
     * @param tagName
     */
    @Background(BackgroundType.WORK)
    public void getTagClientList(String tagName, List<String> clientKeys);

    /**
     * 删除标签
     *
     * @param tagName
     */
    @Background(BackgroundType.SINGLEWORK)
    public void deleteTag(String tagName);

    /**
     * 修改标签
     *
     * @param tagClientsModel
     */
    @Background(BackgroundType.SINGLEWORK)
    public void editTags(TagClientsModel tagClientsModel);

    /**
     * 标签保存
     *
     * @param clientKey
     * @param tags
     */
    @Background(BackgroundType.SINGLEWORK)
    public void saveTags(String clientKey, List<AddCustomerModel.Label> tags);

    /**
     * 标签移除
     *
     * @param tagName
     * @param clientKey
     */
    @Background(BackgroundType.SINGLEWORK)
    public void removeClientTag(String tagName, String clientKey);

    /**
     * 从标签组获取标签字符串集合
     *
     * @param tags
     * @return
     */
    public List<String> getLabels(TagGroup tags);

}
