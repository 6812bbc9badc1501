/*
 * Loads and edits one customer's relations for the relation-edit screen. init reads the customer
 * id into cid, which every later method uses, and then loads the list. loadList builds one row per
 * stored relation from the related customer's name, avatar, category and relation types, and hands
 * the rows plus a trailing add row to the UI. deleteRelation and importClient change the relation
 * table, record a customer action and reload the list. They then ask the detail, summary and
 * relation-details logic objects to refresh.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;

import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.ICustomerInfoDetaiBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.relation.model.RelationEditListBottomModel;
import com.elralix.kemai.view.relation.model.RelationEditListModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerRelation;

class RelationEditBiz extends J2WBiz<IRelationEditActivity> implements IRelationEditBiz {

    long cid;

    @Override
    public void init(Bundle b) {
        // Bundle.getLong returns 0 when the key is missing, so a launch without it loads relations
        // for id 0.
        cid = b.getLong("key_customer_id");
        biz(IRelationEditBiz.class).loadList();
    }


    @Override
    public void loadList() {
        List<RelationEditListModel> listModels = new ArrayList<>();
        List<KMCustomerRelation> relations = impl(ICustomerRelationDB.class).getCustomerRelationFrom(cid);
        for (KMCustomerRelation r : relations) {
            RelationEditListModel relationCustomer = new RelationEditListModel();
            relationCustomer.cid = cid;
            relationCustomer.relateCid = r.getRelateCid();
            // Each relation row costs one customer lookup and one relation-type query.
            KMCustomer bean = impl(ICustomerDB.class).getCustomer(r.getRelateCid());
            relationCustomer.customerName = bean.getFullName();
            relationCustomer.avatar = bean.getAvatar();
            relationCustomer.category = bean.getCategory();
            relationCustomer.relationTypes = impl(ICustomerRelationDB.class).getRelationType(cid, r.getRelateCid());
            listModels.add(relationCustomer);
        }

        // Trailing item for the "add customer" row
        RelationEditListBottomModel bottomItem = new RelationEditListBottomModel();
        listModels.add(bottomItem);

        ui().setData(listModels);
    }

    @Override
    public void deleteRelation(long cid, long relateCid) {
        // Both directions are deleted, cid to relateCid and relateCid to cid.
        impl(ICustomerRelationDB.class).deleteRelation(cid, relateCid);
        impl(ICustomerRelationDB.class).deleteRelation(relateCid, cid);
        loadList();
        // Here cid is the parameter, which shadows the field; loadList above still reads the
        // field.
        impl(ICustomerActionDB.class).deleteCustomerRelation(cid,0);

        // Each detail object returned by KMHelper.bizList re-reads its model, and each summary
        // object reloads its relations, so they reflect the change; a null list means there is
        // nothing to notify.
        List<ICustomerInfoDetaiBiz> customerInfoDetails = KMHelper.bizList(ICustomerInfoDetaiBiz.class);
        if (customerInfoDetails != null) {
            for (ICustomerInfoDetaiBiz infoDetailBiz : customerInfoDetails) {
                infoDetailBiz.getModel();
            }
        }

        List<ICustomerInfoSummaryBiz> infoSummaryBiz = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
        if (infoSummaryBiz != null) {
            for (ICustomerInfoSummaryBiz bizs : infoSummaryBiz) {
                bizs.loadRelation(true);
            }
        }

        IRelationDetailsBiz biz = biz(IRelationDetailsBiz.class);

        if(biz!=null){
            biz.loadDetails();
        }
    }

    @Override
    public void importClient(final List<Long> clientIds) {
        // All inserts run in one database transaction; an empty id list inserts nothing.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (long id : clientIds) {
                    impl(ICustomerRelationDB.class).addCustomerRelation(cid, id);
                }
            }
        });
        // An action is recorded only when at least one id was imported, but the list and the other
        // screens refresh either way.
        if (clientIds.size() > 0) {
            impl(ICustomerActionDB.class).addCustomerRelation(cid,0);
        }
        loadList();

        List<ICustomerInfoDetaiBiz> customerInfoDetails = KMHelper.bizList(ICustomerInfoDetaiBiz.class);
        if (customerInfoDetails != null) {
            for (ICustomerInfoDetaiBiz infoDetailBiz : customerInfoDetails) {
                infoDetailBiz.getModel();
            }
        }

        List<ICustomerInfoSummaryBiz> infoSummaryBiz = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
        if (infoSummaryBiz != null) {
            for (ICustomerInfoSummaryBiz bizs : infoSummaryBiz) {
                bizs.loadRelation(true);
            }
        }

        IRelationDetailsBiz biz = biz(IRelationDetailsBiz.class);

        if(biz!=null){
            biz.loadDetails();
        }


    }

    @Override
    public long getCid() {
        return cid;
    }

}
