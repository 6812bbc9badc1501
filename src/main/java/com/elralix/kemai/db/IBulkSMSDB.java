/*
 * Declares storage for SMS texts: common templates, custom templates, and festival messages
 * grouped by category, with each list paged by page number. @Impl names BulkSMSDB as the
 * implementing class.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;
import kmt.sqlite.kemai.FestivalCategory;
import kmt.sqlite.kemai.FestivalContent;
import kmt.sqlite.kemai.KMBulkSMS;

/**
 * Only createTemplate, updateTemplate and deleteCustomerTemplate carry the DBSync marker; the
 * other writers here do not.
 */
@Impl(BulkSMSDB.class)
public interface IBulkSMSDB {

    /**
     * 获取常用短信模版
     * */
    List<CommonBulkSMS> getSMSByLimit(int page);

    int TYPE_CUSTOMER_TEMPLATE = 10;

    int TYPE_FESTIVAL_TEMPLATE = 11;

    /**
     * Page size for the paged template lists, 20 rows.
     */
    int PAGE_COUNT = 20;

    /**
     * 新增常用短信模版
     * */
    @KMDBMethodImplEndInterceptor.DBSync
    long createTemplate(String content);

    /**
     * 修改常用短信模版
     * */
    @KMDBMethodImplEndInterceptor.DBSync
    void updateTemplate(long id, String content);

    /**
     * 删除常用短信模版
     * */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomerTemplate(Long id);

    /**
     * 获取自定义短信模版
     * */
    List<KMBulkSMS> getCustomSMSByLimit(int page);

    /**
     * 获取自定义短信总条数
     * */
    long getCustomCount();

    /**
     * 修改常用短信模版
     */
    void updateCommonTemplate(long id);

    /**
     * 删除常用短信模版
     */
    void deleteCommonTemplate(Long id);

    /**
     * 新增常用短信模版
     */
    void  addCustomerTemplate(long id, String content, int messageType);


    /**
     * 获取节日类型
     */
    List<FestivalCategory> getFestivalCategory();

    /**
     * Festival messages are paged within one category type, and getFestivalCount gives that type's
     * total.
     */
    List<FestivalContent> getFestivalSMSByLimit(long type, int page);

    long getFestivalCount(long type);
}
