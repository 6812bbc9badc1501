/*
 * Keeps a local copy of festival SMS categories and texts in step with the server and feeds the
 * category list to the screen. init compares the config's smsVersion with localSmsVersion to
 * choose a fetch or a local read; a good response is merged into FestivalCategory and
 * FestivalContent in one transaction, localSmsVersion is advanced and the list is reread. Each
 * step calls the next through biz(ISelectFestivalBiz.class), so it runs under that method's
 * declared background type.
 */
package com.elralix.kemai.view.sms;

import com.elralix.kemai.R;
import com.elralix.kemai.db.IBulkSMSDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.SmsHttp;
import com.elralix.kemai.http.postBody.FestivalTemplatePostModel;
import com.elralix.kemai.http.returnModel.FestivalTemplateModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.sms.model.FestivalModel;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.FestivalCategory;
import kmt.sqlite.kemai.FestivalCategoryDao;
import kmt.sqlite.kemai.FestivalContent;
import kmt.sqlite.kemai.FestivalContentDao;

class SelectFestivalBiz extends J2WBiz<ISelectFestivalActivity> implements ISelectFestivalBiz {
    @Override
    public void init() {
        // Fetch from the server when a newer version exists or no version is known yet
        boolean toUpdate = KMHelper.config().smsVersion <= KMHelper.config().localSmsVersion && KMHelper.config().smsVersion != 0 ?
                false : true;
        // For example smsVersion 5 with localSmsVersion 3 fetches, 3 with 3 reads locally, and
        // smsVersion 0 always fetches.
        if (toUpdate) {
            biz(ISelectFestivalBiz.class).loadHttp();
        }else{
            biz(ISelectFestivalBiz.class).loadLocal();
        }
    }

    /**
     * A nonzero errcode shows errmsg as a toast and closes the dialog without touching the
     * database; any exception closes it and switches to the error layout. On success the dialog
     * stays open until loadLocal closes it.
     */
    @Override
    public void loadHttp() {
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        try {
            FestivalTemplatePostModel postModel = new FestivalTemplatePostModel();
            postModel.version = KMHelper.config().localSmsVersion;
            FestivalTemplateModel festivalTemplateModel = http(SmsHttp.class).festivalTemplate(postModel);
            if (festivalTemplateModel.errcode != 0) {
                KMHelper.toast().show(festivalTemplateModel.errmsg);
                display(DialogIDisplay.class).dialogCloseLoading();
            } else {
                // Going through the proxy runs the merge on the SINGLEWORK pool declared for
                // httpModelToDB.
                biz(ISelectFestivalBiz.class).httpModelToDB(festivalTemplateModel);
            }
        }catch (Exception e){
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().showHttpErrorLayout();
        }

    }

    /**
     * Matches rows by server id (Sid). Status 0 deletes a category, first all its texts by local
     * CategoryId, then the category; any other status updates or inserts it and then each child
     * the same way. isNew is 0 while localSmsVersion is 0, so a first download marks nothing new,
     * and 1 on later syncs.
     */
    @Override
    public void httpModelToDB(FestivalTemplateModel model) {
        final List<FestivalTemplateModel.Category> itemsF = model.reinfo.data;
        QueryBuilder<FestivalCategory> categoryQueryBuilder = KMHelper.kmDBSession().getFestivalCategoryDao().queryBuilder();
        // eq(null) only reserves parameter 0; setParameter puts each server id there so one built
        // query is reused across the loop.
        categoryQueryBuilder.where(FestivalCategoryDao.Properties.Sid.eq(null));
        final Query<FestivalCategory> query = categoryQueryBuilder.build();
        QueryBuilder<FestivalContent> festivalContentQueryBuilder = KMHelper.kmDBSession().getFestivalContentDao().queryBuilder();
        festivalContentQueryBuilder.where(FestivalContentDao.Properties.Sid.eq(null));
        final Query<FestivalContent> contentQuery = festivalContentQueryBuilder.build();
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                int count = itemsF.size();
                for (int i = 0; i < count; i++) {
                    FestivalTemplateModel.Category category = itemsF.get(i);
                    query.setParameter(0, category.category_id);
                    // greenDAO's unique() gives null when no row has this Sid and throws when more
                    // than one does.
                    FestivalCategory queryCategory = query.unique();
                    if (category.status == 0) {
                        if (queryCategory != null) {
                            QueryBuilder<FestivalContent> contentQueryBuilder = KMHelper.kmDBSession().getFestivalContentDao().queryBuilder();
                            contentQueryBuilder.where(FestivalContentDao.Properties.CategoryId.eq(queryCategory.getId()));
                            contentQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                            KMHelper.kmDBSession().getFestivalCategoryDao().delete(queryCategory);
                        }
                    } else {
                        if (queryCategory != null) {
                            queryCategory.setContent(category.category_name);
                            queryCategory.setIsNew(KMHelper.config().localSmsVersion == 0?0:1);
                            KMHelper.kmDBSession().getFestivalCategoryDao().update(queryCategory);
                        } else {
                            queryCategory = new FestivalCategory();
                            queryCategory.setSid(category.category_id);
                            // Status is written only on insert; an updated row keeps the status it
                            // had.
                            queryCategory.setStatus(category.status);
                            queryCategory.setContent(category.category_name);
                            queryCategory.setIsNew(KMHelper.config().localSmsVersion == 0?0:1);
                            KMHelper.kmDBSession().getFestivalCategoryDao().insert(queryCategory);
                        }
                        // greenDAO sets the generated id on insert, so localId is filled in both
                        // branches and is copied onto every child.
                        long localId = queryCategory.getId();
                        long sId = queryCategory.getSid();
                        List<FestivalTemplateModel.Child> childList = category.child;
                        int countChild = childList.size();
                        for (int j = 0; j < countChild; j++) {
                            FestivalTemplateModel.Child child = childList.get(j);
                            contentQuery.setParameter(0, child.sms_id);
                            FestivalContent queryChild = contentQuery.unique();
                            // Unlike a category, a child with status 0 removes only its own row.
                            if (child.status == 0) {
                                if (queryChild != null) {
                                    KMHelper.kmDBSession().getFestivalContentDao().delete(queryChild);
                                }
                            } else {
                                // An existing text is moved under this category even if it was
                                // stored under another.
                                if (queryChild != null) {
                                    queryChild.setCategoryId(localId);
                                    queryChild.setCategorySId(sId);
                                    queryChild.setContent(child.content);
                                    queryChild.setIsNew(KMHelper.config().localSmsVersion==0?0:1);
                                    KMHelper.kmDBSession().getFestivalContentDao().update(queryChild);
                                } else {
                                    FestivalContent content = new FestivalContent();
                                    content.setSid(child.sms_id);
                                    content.setCategoryId(localId);
                                    content.setCategorySId(sId);
                                    content.setContent(child.content);
                                    content.setIsNew(KMHelper.config().localSmsVersion==0?0:1);
                                    content.setStatus(child.status);
                                    KMHelper.kmDBSession().getFestivalContentDao().insert(content);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Reached only if the transaction did not throw; smsVersion 5 over localSmsVersion 3
        // leaves both at 5, so the next init reads locally.
        KMHelper.config().localSmsVersion = KMHelper.config().smsVersion;
        KMHelper.config().commit();
        biz(ISelectFestivalBiz.class).loadLocal();
    }

    /**
     * Maps each stored category to a FestivalModel with its local row id, name and isNew flag, in
     * the order IBulkSMSDB returns them; an empty table gives an empty list rather than the error
     * layout.
     */
    @Override
    public void loadLocal() {
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        List<FestivalModel> models = new ArrayList<>();
        List<FestivalCategory> dbModels = impl(IBulkSMSDB.class).getFestivalCategory();
        int count = dbModels.size();
        for (int i = 0; i < count; i++) {
            FestivalCategory dbModel = dbModels.get(i);
            FestivalModel model = new FestivalModel();
            model.id = dbModel.getId();
            model.name = dbModel.getContent();
            model.isNew = dbModel.getIsNew();
            models.add(model);
        }
        ui().setItems(models);
        display(DialogIDisplay.class).dialogCloseLoading();
    }
}
