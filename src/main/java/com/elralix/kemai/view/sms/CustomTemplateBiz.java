/*
 * Loads custom SMS templates from IBulkSMSDB one page at a time, turns each row into a
 * CommonBulkSMS and hands the lists to the shared template screen. loadData restarts at page 1 and
 * works out maxPager from the total count. loadDataNext then moves the inherited pager forward
 * until it reaches maxPager, and -1 marks that no pages are left. Deleting a template reloads from
 * page one, and both share methods store the content through addCustomerTemplate.
 */
package com.elralix.kemai.view.sms;

import com.elralix.kemai.db.IBulkSMSDB;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;
import kmt.sqlite.kemai.KMBulkSMS;

/**
 * 自定义模板张批量短信,区别于CommonTemplateActivity的地方在于,这里值从数据库查询数据
 */
class CustomTemplateBiz<T> extends CommonTemplateBiz<ICustomTemplateActivity> implements ICustomTemplateBiz {

    @Override
    public void loadData() {
        // Page one is always rebuilt from scratch, so this call also refreshes the list after a
        // delete.
        pager = 1;//重置当前分页为第一页
        List<KMBulkSMS> kmBulkSMSes = impl(IBulkSMSDB.class).getCustomSMSByLimit(pager);
        // An empty first page shows the empty state and leaves smsAllCount and maxPager at their
        // previous values.
        if (kmBulkSMSes.size() < 1) {
            ((ICommonTemplateActivity) ui()).empty();//一直都没有新建的自定义模板
        } else {
            List<CommonBulkSMS> list = conversionEntity(kmBulkSMSes);
            smsAllCount = impl(IBulkSMSDB.class).getCustomCount();
            // The page count rounds up: 45 templates give ceil(2.25) = 3 pages, and 40 give 2.
            maxPager = (int) Math.ceil(smsAllCount / 20.0);
            // While more pages remain, an extra entry with show type 1 and no id or content goes
            // after the rows. Otherwise pager becomes -1, which turns loadDataNext into a no-op.
            if (pager < maxPager) {
                CommonBulkSMS commonBulkSMS = new CommonBulkSMS();
                commonBulkSMS.setShowType(1);
                list.add(commonBulkSMS);
            } else
                pager = -1;
            ((ICommonTemplateActivity) ui()).setData(list);
        }
    }

    /**
     * 将表实体转换成自定义实体
     */
    private List<CommonBulkSMS> conversionEntity(List<KMBulkSMS> kmBulkSMSes) {
        // Copies id, sid, content and update time in input order. An empty input gives an empty
        // list.
        List<CommonBulkSMS> list = new ArrayList<>();
        for (int i = 0, j = kmBulkSMSes.size(); i < j; i++) {
            KMBulkSMS kmBulkSMS = kmBulkSMSes.get(i);
            CommonBulkSMS commonBulkSMS = new CommonBulkSMS();
            commonBulkSMS.setId(kmBulkSMS.getId());
            commonBulkSMS.setSid(kmBulkSMS.getSid());
            commonBulkSMS.setContent(kmBulkSMS.getContent());
            commonBulkSMS.setUpdateTime(kmBulkSMS.getUpdateTime());
            list.add(commonBulkSMS);
        }
        return list;
    }

    @Override
    public void loadDataNext() {
        if (pager != -1) {
            // With 3 pages, the calls after loadData move pager to 2 and then 3 and append those
            // rows. The call after that finds 3 >= 3, sets -1 and tells the UI it is done.
            if (pager >= maxPager) {
                pager = -1;
                ((ICommonTemplateActivity) ui()).setDone();
            } else {
                pager += 1;
                List<KMBulkSMS> kmBulkSMSes = impl(IBulkSMSDB.class).getCustomSMSByLimit(pager);
                List<CommonBulkSMS> list = conversionEntity(kmBulkSMSes);
                ((ICommonTemplateActivity) ui()).addDataNext(list);
            }
        }
    }

    @Override
    public void deleteTemplate(Long id) {
        impl(IBulkSMSDB.class).deleteCustomerTemplate(id);
        // The reload goes through the biz lookup and starts again at page one, so the deleted row
        // disappears.
        biz(ICustomTemplateBiz.class).loadData();
    }

    @Override
    public void shareWX(long id, String content) {
        // Stored only when checkWx accepts the content, whereas shareMsg below always stores it.
        if (checkWx(content)) {
            impl(IBulkSMSDB.class).addCustomerTemplate(id, content, 10);
        }
    }
    @Override
    public void shareMsg(long id, String content) {
        impl(IBulkSMSDB.class).addCustomerTemplate(id, content, 10);
    }
}
