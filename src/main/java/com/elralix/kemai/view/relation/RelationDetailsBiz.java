/*
 * Loads one relation-discovery record by sid and turns it into the data the details screen shows.
 * loadDetails builds a RelationListModel, taking each side from the local customer store when the
 * customer exists there and from the discovery customer record otherwise. It also collects help
 * entries, saved relation tag texts and reason rows, and passes all of them to the activity's
 * showDetails. sid and relationListModel are shared state: init sets sid, and loadDetails fills
 * the model that the four check methods later read for customer ids.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;

import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.db.IRelationDiscoveryDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.RDCustomer;
import kmt.sqlite.kemai.RDData;
import kmt.sqlite.kemai.RDHelper;
import kmt.sqlite.kemai.RDInfo;

class RelationDetailsBiz extends J2WBiz<IRelationDetailsActivity> implements IRelationDetailsBiz {

    /**
     * Read from the launch bundle in init and used as the key for both the relation record and its
     * reason rows.
     */
    long sid;
    /**
     * Set by loadDetails, and read by every check method when the user taps on the screen.
     */
    RelationListModel relationListModel;

    @Override
    public void init(Bundle savedInstanceState) {

        // With a null bundle, only a toast is shown and loadDetails never runs, so
        // relationListModel is never set.
        if (savedInstanceState == null){
            KMHelper.toast().show("参数错误");
        }else {

            sid = savedInstanceState.getLong("key_rb_sid");
            //显示可能认识详情页
            biz(IRelationDetailsBiz.class).loadDetails();
        }
    }

    @Override
    public void loadDetails() {

        // A missing record makes getViewModel return null, and loading stops there.
        RDData relationObject = impl(IRelationDiscoveryDB.class).getRDData(sid);
        // A missing record gives a null model, and loadDetails returns before anything reaches the
        // UI.
        relationListModel = getViewModel(relationObject);
        if (relationListModel == null) {
            return;
        }
        List<RDHelper> helpList = impl(IRelationDiscoveryDB.class).getRDHelper();
        //判断左右历史是否存在关联
        boolean isRelastion = impl(ICustomerRelationDB.class).isRelationId(relationListModel.leftId,relationListModel.rightId);

        // Stays empty when the pair is not related, and showDetails ignores it in that case.
        List<String> relationArray = new ArrayList<>();

        //如果存在则获取并且存储关联描述
        if (isRelastion){
            List<KMCustomerRelationType> kmCustomerRelationTypes = impl(ICustomerRelationDB.class).getRelationType(relationListModel.leftId,relationListModel.rightId);

            if (kmCustomerRelationTypes.size() > 0)
            {
                for (KMCustomerRelationType temp : kmCustomerRelationTypes) {
                    relationArray.add(temp.getContent());
                }
            }
        }

        List<RDInfo> list = impl(IRelationDiscoveryDB.class).getRelationInfoFromId(sid);


        // isRelastion also decides which card showDetails makes visible.
        ui().showDetails(relationListModel,list,helpList, isRelastion, relationArray);


    }

    @Override
    public void checkLeftCustomer() {
        // A zero leftId means getViewModel found no local customer for this side, so there is no
        // customer home page to open.
        if (relationListModel.leftId == 0) {
            KMHelper.toast().show("该客户不存在~");
        }else {
            CustomerHomeActivity.intent(relationListModel.leftId);
        }
    }

    @Override
    public void checkRightCustomer() {
        if (relationListModel.rightId == 0) {
            KMHelper.toast().show("该客户不存在~");
        }else {
            CustomerHomeActivity.intent(relationListModel.rightId);
        }
    }

    @Override
    public void checkRelationEdit() {
        // Editing needs both customers in the local store, so a zero id on either side shows a
        // toast instead.
        if (relationListModel.rightId == 0 || relationListModel.leftId == 0) {
            KMHelper.toast().show("客户可能被删除~");
        }else {
            // Passes the local ids of both customers and the relation record's sid to the
            // describe-edit screen.
            RelationDescribeEditActivity.intentNetWork(relationListModel.leftId,relationListModel.rightId,relationListModel.sid);
        }
    }

    @Override
    public void checkRelationAdd() {
        // Applies the same check and opens the same screen as checkRelationEdit; only the tapped
        // view differs.
        if (relationListModel.rightId == 0 || relationListModel.leftId == 0) {
            KMHelper.toast().show("客户可能被删除~");
        }else {
            RelationDescribeEditActivity.intentNetWork(relationListModel.leftId,relationListModel.rightId,relationListModel.sid);
        }

    }

    private RelationListModel getViewModel(RDData relationObject) {
        if (relationObject == null){
            return null;
        }
        RelationListModel relationListModel = new RelationListModel();
        relationListModel.sid = relationObject.getSid();
        relationListModel.desc = relationObject.getRelationDesc();
        // isRead is true when the stored flag is 0, and isSave is true only when the stored flag
        // is 1.
        relationListModel.isRead = relationObject.getIsRead() == 0;
        relationListModel.isSave = relationObject.getIsSave() == 1;

        // A stored save flag is checked again against the customer relation store for the two
        // customer ids, and the model keeps that store's answer.
        if (relationListModel.isSave){
            relationListModel.isSave = impl(ICustomerRelationDB.class).isRelationSid(relationObject.getLeftCid(),relationObject
                .getRightCid());
        }

        //判断是否存在于客户数据库
        KMCustomer customerLeft = impl(ICustomerReadDB.class).getCustomerFromSid(relationObject.getLeftCid());

        // A local customer fills leftId, leftSid and the display fields. The fallback branch sets
        // no leftId, so the check methods treat that side as having no local customer.
        if (customerLeft != null) {
            relationListModel.leftId = customerLeft.getId();
            relationListModel.leftSid = customerLeft.getSid();
            relationListModel.leftAvatar = customerLeft.getAvatar();
            relationListModel.leftName = customerLeft.getFullName();
            relationListModel.leftCompany = customerLeft.getCompany();
        }else {
            // Falls back to the discovery customer record for the same id when the customer is not
            // in the local store.
            RDCustomer customerObject = impl(IRelationDiscoveryDB.class).getRDCustomer(relationObject.getLeftCid());
            relationListModel.leftSid = customerObject.getCSid();
            relationListModel.leftAvatar = customerObject.getAvatar();
            relationListModel.leftName = customerObject.getFullName();
            relationListModel.leftCompany = customerObject.getCompany();
        }

        //判断是否存在于客户数据库
        KMCustomer customerRight = impl(ICustomerReadDB.class).getCustomerFromSid(relationObject.getRightCid());

        if (customerRight != null){
            relationListModel.rightId = customerRight.getId();
            relationListModel.rightSid = customerRight.getSid();
            relationListModel.rightAvatar = customerRight.getAvatar();
            relationListModel.rightName = customerRight.getFullName();
            relationListModel.rightCompany = customerRight.getCompany();
        }else {
            RDCustomer customerObject = impl(IRelationDiscoveryDB.class).getRDCustomer(relationObject.getRightCid());
            relationListModel.rightSid = customerObject.getCSid();
            relationListModel.rightAvatar = customerObject.getAvatar();
            relationListModel.rightName = customerObject.getFullName();
            relationListModel.rightCompany = customerObject.getCompany();
        }

        return relationListModel;
    }
}
