/*
 * Business side of the import-complete screen. It takes the imported customer ids from the launch
 * bundle, looks each one up in the customer database and hands the resulting rows to the activity.
 * A loading dialog stays open while the lookups run.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.view.client.model.ModelImContactClient;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

/**
 * 导入客户完成
 */

class ImportContactCompleteBiz extends J2WBiz<IImportContactCompleteActivity> implements IImportContactCompleteBiz{

    /**
     * Set in initData and returned by getIds; null before initData runs.
     */
    private List<Long> ids;

    @Override
    public void initData(Bundle savedInstanceState) {
        ids = AppUtils.arrayToList(savedInstanceState.getLongArray("key_ids"));
        // Goes through the biz(...) lookup rather than calling getClientList on this instance.
        biz(IImportContactCompleteBiz.class).getClientList(ids);
    }

    @Override
    public void getClientList(List<Long> ids) {
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        List<ModelImContactClient> clients = new ArrayList<ModelImContactClient>();
        // Rows keep the order of ids, and ids with no stored customer are skipped: [5, 9, 12] with
        // 9 missing yields two rows.
        for (int i = 0;i<ids.size();i++){
            KMCustomer customer = impl(ICustomerDB.class).getCustomer(ids.get(i));
            if(customer!=null){
                ModelImContactClient client = new ModelImContactClient();
                client.id = customer.getId();
                client.avatar = customer.getAvatar();
                client.clientName = customer.getFullName();
                client.clientCompany = customer.getCompany();
                client.flag = customer.getCategory();
                clients.add(client);
            }
        }
        display(DialogIDisplay.class).dialogCloseLoading();
        ui().setItems(clients);
    }

    @Override
    public List<Long> getIds() {
        return ids;
    }
}
