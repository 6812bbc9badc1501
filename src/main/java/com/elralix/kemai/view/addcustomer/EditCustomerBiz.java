/*
 * Loads, saves and deletes an existing customer, reusing the new-customer logic it extends.
 * initBundle stores the customer id and asks getModel to gather every stored record for that id
 * into one CustomerModel, which goes to the UI. saveEditData rebuilds a model from the adapter,
 * stamps the stored id on it and passes it to saveEditCustomer. deleteCustomer removes the
 * customer, broadcasts the removal and closes the screens. The customerId field links these calls:
 * it stays 0 until initBundle reads a bundle, and a save refuses to run while it is 0.
 */
package com.elralix.kemai.view.addcustomer;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;
import com.elralix.kemai.view.customerhome.ICustomerHomeBiz;
import com.elralix.kemai.view.group.IEditGroupBiz;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMTag;

class EditCustomerBiz extends NewCustomerBiz<IEditCustomerActivity> implements IEditCustomerBiz{
    /**
     * Set only in initBundle. Bundle.getLong gives 0 when the key is absent, so 0 also means no
     * customer was passed in.
     */
    private long customerId;

    @Override
    public void initBundle(Bundle bundle) {
        // A null bundle skips all setup, so no model is loaded and the title is left unchanged.
        if (bundle != null){
            ui().setTypeFrom();
            customerId = bundle.getLong("customerId");
            // Called through biz(...) rather than directly, so the call goes through the
            // interface, where getModel carries @Background(WORK).
            biz(IEditCustomerBiz.class).getModel(customerId);
            ui().setTitle("编辑客户");
        }
    }

    @Override
    public void getModel(long customerId) {
        // Each query result is stored just as it is returned, including null, and the UI receives
        // the whole model in one callback.
        CustomerModel customerModel = new CustomerModel();
        KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(customerId);
        KMGroup kmGroup = impl(IGroupDB.class).getGroupFromCustomer(customerId);
        List<KMTag> kmTagList = impl(ICustomerDB.class).getCustomerTags(customerId);
        List<KMCustomerPhone> kmPhoneList = impl(ICustomerDB.class).getCustomerPhones(customerId);
        List<KMCustomerEmail> kmEmailList = impl(ICustomerDB.class).getCustomerEamil(customerId);
        List<KMCustomerAddress> kmAddressList = impl(ICustomerDB.class).getCustomerAddress(customerId);
        List<KMCustomerSocial> kmSocialList = impl(ICustomerDB.class).getCustomerSocial(customerId);
        List<KMCustomerWeburl> kmWebUrlList = impl(ICustomerDB.class).getCustomerWeburl(customerId);
        List<KMCustomerImportant> kmImportantList = impl(ICustomerDB.class).getCustomerImportant(customerId);
        List<KMCustomerRelation> kmRelationList = impl(ICustomerRelationDB.class).getCustomerRelationFrom(customerId);
        List<KMCustomer> kmCustomerList = impl(ICustomerDB.class).getClientRelationList(customerId);
        KMCustomerBirthday kmBirthday = impl(ICustomerDB.class).getCustomerBirthday(customerId);
        KMContactReminderGroup kmCycleGroup = impl(ICycleDB.class).getCustomerCycle(customerId);
        customerModel.kmCustomer = kmCustomer;
        customerModel.kmGroup = kmGroup;
        customerModel.kmTagList = kmTagList;
        customerModel.kmCustomerPhoneList = kmPhoneList;
        customerModel.kmCustomerEmailList = kmEmailList;
        customerModel.kmCustomerAddressList = kmAddressList;
        customerModel.kmCustomerSocialList = kmSocialList;
        customerModel.kmCustomerWeburlList = kmWebUrlList;
        customerModel.kmCustomerImportantList = kmImportantList;
        customerModel.kmCustomerRelationList = kmRelationList;
        customerModel.kmCustomerList = kmCustomerList;
        customerModel.kmCustomerBirthday = kmBirthday;
        customerModel.kmContactReminderGroup = kmCycleGroup;
        if (customerModel != null)
            ui().getCustomerModelCallBack(customerModel);
    }

    @Override
    public void saveEditData() {
        // The model is rebuilt from the adapter rows as they stand now; a null result means
        // nothing is saved.
        CustomerModel customerModelEdit = biz(IEditCustomerBiz.class).getCustomerModel(ui().getAdapter());
        if (customerModelEdit != null){
            // The stored id is stamped on the rebuilt customer so that saveEditCustomer acts on
            // this record.
            customerModelEdit.kmCustomer.setId(customerId);
            // When the id is 0, the screen shows a failure toast and closes without saving.
            if (customerId == 0){
                J2WHelper.toast().show("保存失败");
                ui().exit();
                return;
            }
            else
                biz(IEditCustomerBiz.class).saveEditCustomer(customerModelEdit);
        }
    }

    @Override
    public void deleteCustomer(long customerId) {
        // The row is deleted before DelClientEvent is posted, so listeners that react to the event
        // see the customer already removed.
        impl(ICustomerDB.class).deleteCustomer(customerId);
        J2WHelper.toast().show("删除成功");
        ClientEvent.DelClientEvent event = new ClientEvent.DelClientEvent();
        event.clientId = customerId;
        J2WHelper.eventPost(event);
        // The group editor is told only when it exists and its member ids contain this customer.
        // It is passed 0 as the second argument.
        if (J2WHelper.isExist(IEditGroupBiz.class) && biz(IEditGroupBiz.class).getMemberIds().contains(customerId)) {
            biz(IEditGroupBiz.class).customerInfoReturn(customerId, 0);
        }
        IEditCustomerObserver iCommonEditCustomerBiz = KMHelper.common(IEditCustomerObserver.class);
        if (iCommonEditCustomerBiz != null)
            iCommonEditCustomerBiz.onEditCustomer();
        // The customer home screen, if it is open, is closed before this screen exits.
        boolean exist = KMHelper.isExist(ICustomerHomeBiz.class);
        if (exist)
            biz(ICustomerHomeBiz.class).exit();
        ui().exit();
    }

    @Override
    public void onBackClick() {
        // When the adapter's isEdit is 1, the user must confirm before leaving, and only the
        // positive button exits. Any other value exits at once.
        if (ui().getAdapter().isEdit == 1)
            display(DialogIDisplay.class).dialogOKorCancel("退出此次编辑?", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            ui().exit();
                            break;
                        default:
                            break;
                    }
                }
            });
        else ui().exit();
    }

    @Override
    public List<Long> getRelationIds() {
        // The result lists this customer first, then each relateCid in query order. For example,
        // customer 5 related to 8 and 9 gives [5, 8, 9]. A null or empty relation list gives [5],
        // and duplicate ids are kept.
        List<KMCustomerRelation>  kmRelationList = impl(ICustomerRelationDB.class).getCustomerRelationFrom(customerId);
        List<Long> longs = new ArrayList<>();
        longs.add(customerId);
        if (kmRelationList != null && kmRelationList.size() > 0)
            for (KMCustomerRelation temp:kmRelationList)
                longs.add(temp.getRelateCid());
        return longs;
    }
}
