/*
 * Declares the tag store that TagDB implements. getTagTop20 comes in three forms (no argument, a
 * name string, or a list of tag ids), and getTagCount comes in two, where the tag id form gives
 * that tag's customer count per its doc. Only addTag, updateTag and deleteTag carry DBSync.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMTag;

/**
 * Overloads resolve by argument type, so getTagTop20(null) does not compile, being ambiguous
 * between the String and List forms.
 */
@Impl(TagDB.class)
public interface ITagDB {

    /**
     * 添加标签
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addTag(String tagName);

    /**
     * 修改标签
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean updateTag(long tagId,String tagName);

    /**
     * 根據標簽ID获取该标签下客户数
     */
    long getTagCount(long tagId);

    /**
     * 获取所有标签
     */
    List<KMTag> getTagList();

    /**
     * 获取前20个标签
     */
    List<KMTag> getTagTop20();

    /**
     * 根據標記查詢AND
     */
    List<KMTag> getTagTop20( String tagName);

    /**
     * 根據標記查詢OR
     */
    List<KMTag> getTagTop20( List<Long> tagIds );

    /**
     * 根据标签名称获取标签
     */
    KMTag getTagFromName( String tagName);

    /**
     * 通过TagID查找Tag是否存在
     */
    KMTag getTag(long SId);

    /**
     * 删除Tag
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteTag(long tagId);

    /**
     * 是否有标签
     */
    long getTagCount();

    /**
     * 检验该标签名称是否存在
     */
    boolean checkTagName(String tagName);

    /**
     * 检验该标签id是否存在
     */
    boolean checkTagId(long tagId);

    /**
     * 获取与该标签下关联客户
     */
    List<KMCustomer> getCustomerFromTag(long tagId);

}
