/*
 * Serves festival SMS templates for one category, paging them out of IBulkSMSDB the same way as
 * the custom list. initBundle must run first because it sets the category id that every query
 * uses, and it pushes the title to the UI. Rows become CommonBulkSMS entries, and a placeholder is
 * appended while pages remain. Sharing stores the content as a custom template.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import com.elralix.kemai.db.IBulkSMSDB;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;
import kmt.sqlite.kemai.FestivalContent;

class FestivalTemplateBiz extends CommonTemplateBiz<IFestivalTemplateActivity> implements IFestivalTemplateBiz {
    /**
     * Set only by initBundle. Bundle.getLong gives 0 when the key is missing.
     */
    long categoryId;

    @Override
    public void initBundle(Bundle bundle) {
        categoryId = bundle.getLong("key_category");
        // A missing title shows as an empty string instead of null.
        String title = bundle.getString("key_title") == null ? "" : bundle.getString("key_title");
        ui().setLeftTitle(title);
    }

    @Override
    public void loadData() {
        pager = 1;//重置当前分页为第一页
        List<FestivalContent> festivalSMSByLimit = impl(IBulkSMSDB.class).getFestivalSMSByLimit(categoryId, pager);
        if (festivalSMSByLimit.size() < 1) {
            ui().empty();
        } else {
            List<CommonBulkSMS> list = conversionEntity(festivalSMSByLimit);
            smsAllCount = impl(IBulkSMSDB.class).getFestivalCount(categoryId);
            // Exactly 20 rows give one page, so pager becomes -1, no placeholder is added and
            // loadDataNext does nothing.
            maxPager = (int) Math.ceil(smsAllCount / 20.0);
            if (pager < maxPager) {
                CommonBulkSMS commonBulkSMS = new CommonBulkSMS();
                commonBulkSMS.setShowType(1);
                list.add(commonBulkSMS);
            } else
                pager = -1;
            ((ICommonTemplateActivity) ui()).setData(list);
        }
    }

    @Override
    public void loadDataNext() {
        if (pager != -1) {
            // pager -1 means finished. Otherwise the call either fetches the next page or, once on
            // the last one, signals done.
            if (pager >= maxPager) {
                pager = -1;
                ui().setDone();
            } else {
                pager += 1;
                //根据当前分页查询数据
                List<FestivalContent> festivalSMSByLimit = impl(IBulkSMSDB.class).getFestivalSMSByLimit(categoryId, pager);
                List<CommonBulkSMS> list = conversionEntity(festivalSMSByLimit);
                ((ICommonTemplateActivity) ui()).addDataNext(list);
            }
        }
    }

    /**
     * Copies id, content, isNew and sid in input order. Unlike the custom list, no update time is
     * set.
     */
    private List<CommonBulkSMS> conversionEntity(List<FestivalContent> festivalSMSByLimit) {
        int size = festivalSMSByLimit.size();
        List<CommonBulkSMS> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            FestivalContent festivalContent = festivalSMSByLimit.get(i);
            CommonBulkSMS commonBulkSMS = new CommonBulkSMS();
            commonBulkSMS.setId(festivalContent.getId());
            commonBulkSMS.setContent(festivalContent.getContent());
            commonBulkSMS.setIsNew(festivalContent.getIsNew());
            commonBulkSMS.setSid(festivalContent.getSid());
            list.add(commonBulkSMS);
        }
        return list;
    }

    @Override
    public void shareWX(long id, String content) {
        if(checkWx(content)){
            // Stored only when checkWx accepts the content, whereas shareMsg below always stores
            // it.
            impl(IBulkSMSDB.class).addCustomerTemplate(id, content, 11);
        }
    }

    @Override
    public void shareMsg(long id, String content) {
        impl(IBulkSMSDB.class).addCustomerTemplate(id, content, 11);
    }
}
