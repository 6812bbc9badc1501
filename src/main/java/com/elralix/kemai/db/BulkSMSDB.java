/*
 * Reads and writes bulk SMS templates through KMHelper's greenDAO session. There are three kinds:
 * user templates (KMBulkSMS), a recently used list (CommonBulkSMS), and festival texts grouped by
 * category. Paging is 1-based with 20 rows per page. User templates are soft-deleted with Status
 * 0, and their list and count queries skip that status. The recently used list is ordered by
 * UpdateTime, so touching an entry moves it to the front. A user template's entry in that list is
 * the CommonBulkSMS row with Type 10 and Sid equal to the template id, and updateTemplate and
 * deleteCustomerTemplate keep that entry in step.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;
import kmt.sqlite.kemai.CommonBulkSMSDao;
import kmt.sqlite.kemai.FestivalCategory;
import kmt.sqlite.kemai.FestivalContent;
import kmt.sqlite.kemai.FestivalContentDao;
import kmt.sqlite.kemai.KMBulkSMS;
import kmt.sqlite.kemai.KMBulkSMSDao;

class BulkSMSDB implements IBulkSMSDB{

    @Override
    public List<CommonBulkSMS> getSMSByLimit(int pager) {
        QueryBuilder<CommonBulkSMS> builder = KMHelper.kmDBSession().getCommonBulkSMSDao().queryBuilder();
        // Newest UpdateTime first, so the most recently touched entries fill page 1.
        builder.orderDesc(CommonBulkSMSDao.Properties.UpdateTime);
        builder.limit(20);
        // pager 2 skips the first 20 rows.
        builder.offset((pager -1) * 20);
        return builder.list();
    }

    @Override
    public List<KMBulkSMS> getCustomSMSByLimit(int pager) {
        QueryBuilder<KMBulkSMS> builder = KMHelper.kmDBSession().getKMBulkSMSDao().queryBuilder();

        // Status 0 marks a template removed by deleteCustomerTemplate, so it is left out here and
        // in getCustomCount.
        builder.where(KMBulkSMSDao.Properties.Status.notEq(0));
        builder.orderDesc(KMBulkSMSDao.Properties.UpdateTime);
        builder.limit(20);
        builder.offset((pager - 1) * 20);
        return builder.list();
    }

    @Override
    public List<FestivalContent> getFestivalSMSByLimit(long cid, int pager) {
        QueryBuilder<FestivalContent> builder = KMHelper.kmDBSession().getFestivalContentDao().queryBuilder();

        builder.where(FestivalContentDao.Properties.CategoryId.eq(cid));
        // Every row already matches this CategoryId, so order by the unique Id (the order the
        // server sent them in) to keep pages stable.
        builder.orderAsc(FestivalContentDao.Properties.Id);
        builder.limit(20);
        builder.offset((pager - 1) * 20);

        return builder.list();
    }

    @Override
    public long getFestivalCount(long cid) {
        QueryBuilder<FestivalContent> builder = KMHelper.kmDBSession().getFestivalContentDao().queryBuilder();

        // Uses the same filter as getFestivalSMSByLimit, so the page count is ceil(count / 20);
        // for example, 45 rows give 3 pages.
        builder.where(FestivalContentDao.Properties.CategoryId.eq(cid));

        return builder.count();
    }

    @Override
    public long getCustomCount() {
        QueryBuilder<KMBulkSMS> builder = KMHelper.kmDBSession().getKMBulkSMSDao().queryBuilder();
        builder.where(KMBulkSMSDao.Properties.Status.notEq(0));
        return builder.count();
    }

    @Override
    public long createTemplate(String content) {
        long currentTime = System.currentTimeMillis();
        
        KMBulkSMS kmBulkSMS = new KMBulkSMS();
        kmBulkSMS.setContent(content);
        kmBulkSMS.setCreateTime(currentTime);
        kmBulkSMS.setUpdateTime(currentTime);
        kmBulkSMS.setStatus(1);

        KMHelper.kmDBSession().getKMBulkSMSDao().insert(kmBulkSMS);
        
        // insert assigns the new row's key to the entity, so the id is read afterwards.
        return kmBulkSMS.getId();
    }

    @Override
    public void updateTemplate(long smsId, String content) {
        KMBulkSMS kmBulkSMS = KMHelper.kmDBSession().getKMBulkSMSDao().load(smsId);
        // An unknown id is ignored. Setting Status 1 also revives a template that was
        // soft-deleted.
        if(kmBulkSMS != null){
            kmBulkSMS.setContent(content);
            kmBulkSMS.setUpdateTime(System.currentTimeMillis());
            kmBulkSMS.setStatus(1);
            KMHelper.kmDBSession().getKMBulkSMSDao().update(kmBulkSMS);
            // its 常用 entry, keyed as addCustomerTemplate keys it, shows the new text too
            QueryBuilder<CommonBulkSMS> builder = KMHelper.kmDBSession().getCommonBulkSMSDao().queryBuilder();
            builder.where(CommonBulkSMSDao.Properties.Sid.eq(smsId), CommonBulkSMSDao.Properties.Type.eq(10));
            CommonBulkSMS commonBulkSMS = builder.unique();
            if (commonBulkSMS != null) {
                commonBulkSMS.setContent(content);
                KMHelper.kmDBSession().getCommonBulkSMSDao().update(commonBulkSMS);
            }
        }
    }

    @Override
    public void updateCommonTemplate(long id) {
        long currentTime = System.currentTimeMillis();
        // Only UpdateTime changes, which moves the entry to the top of getSMSByLimit's first page;
        // a missing id is ignored.
        CommonBulkSMS commonBulkSMS = KMHelper.kmDBSession().getCommonBulkSMSDao().load(id);
        if(commonBulkSMS != null){
            commonBulkSMS.setUpdateTime(currentTime);
            KMHelper.kmDBSession().getCommonBulkSMSDao().update(commonBulkSMS);
        }
    }

    @Override
    public void addCustomerTemplate(long id,String content,int type) {
        long currentTime = System.currentTimeMillis();
        QueryBuilder<CommonBulkSMS> builder = KMHelper.kmDBSession().getCommonBulkSMSDao().queryBuilder();
        builder.where(CommonBulkSMSDao.Properties.Sid.eq(id));
        builder.where(CommonBulkSMSDao.Properties.Type.eq(type));
        
        CommonBulkSMS commonBulkSMS = builder.unique();
        // An existing entry for this Sid and Type keeps its old content and only gets a new
        // UpdateTime. Content is stored only when a new entry is created.
        if(commonBulkSMS == null){
            commonBulkSMS = new CommonBulkSMS();
            commonBulkSMS.setSid(id);
            commonBulkSMS.setType(type);
            commonBulkSMS.setContent(content);
            commonBulkSMS.setUpdateTime(currentTime);
        }else{
            commonBulkSMS.setUpdateTime(currentTime);
        }
        KMHelper.kmDBSession().getCommonBulkSMSDao().insertOrReplace(commonBulkSMS);
    }

    @Override
    public void deleteCommonTemplate(Long id) {
        // Removes only the recently used entry with this primary key; the template it came from is
        // left as is.
        KMHelper.kmDBSession().getCommonBulkSMSDao().deleteByKey(id);
    }

    @Override
    public void deleteCustomerTemplate(Long id) {
        KMBulkSMS kmBulkSMS = KMHelper.kmDBSession().getKMBulkSMSDao().load(id);
        if(kmBulkSMS != null){
            QueryBuilder<CommonBulkSMS> builder = KMHelper.kmDBSession().getCommonBulkSMSDao().queryBuilder();
            builder.where(CommonBulkSMSDao.Properties.Sid.eq(kmBulkSMS.getId()));
            builder.where(CommonBulkSMSDao.Properties.Type.eq(10));
            // The recently used entry goes first, found by Type 10 and Sid equal to this
            // template's id, the same key updateTemplate uses.
            builder.buildDelete().executeDeleteWithoutDetachingEntities();
            // Templates with Sid below 1 are removed outright. Others keep their row with Status
            // 0, which the list and count queries skip.
            if(kmBulkSMS.getSid() < 1){
                KMHelper.kmDBSession().getKMBulkSMSDao().delete(kmBulkSMS);
            }else{
                kmBulkSMS.setStatus(0);
                KMHelper.kmDBSession().getKMBulkSMSDao().update(kmBulkSMS);
            }
        }
    }

    @Override
    public List<FestivalCategory> getFestivalCategory() {
        return KMHelper.kmDBSession().getFestivalCategoryDao().loadAll();
    }
}
