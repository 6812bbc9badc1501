/*
 * Builds the recipient-choice list for the SMS flow. init seeds one "all customers" row with count
 * 0, gives the shared list to the UI, then calls load through the biz proxy. load fills that row's
 * count and appends one row per customer group and one per tag from ICustomerReadDB cursors while
 * a loading dialog is up, then tells the UI the list changed. detach nulls both fields.
 */
package com.elralix.kemai.view.sms;

import android.database.Cursor;

import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.view.sms.model.SelectGroupInCustomerModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;

class SelectGroupInCustomerBiz extends J2WBiz<ISelectGroupInCustomerActivity> implements ISelectGroupInCustomerBiz{
    SelectGroupInCustomerModel customerAll;
    ArrayList<SelectGroupInCustomerModel> arrayList = new ArrayList<SelectGroupInCustomerModel>();

    @Override
    public void init(){
        customerAll = new SelectGroupInCustomerModel();
        // Type 1 marks the aggregate row; load uses 2 for groups and 3 for tags.
        customerAll.type = 1;
        customerAll.name = "全部客户";
        customerAll.count = 0L;

        arrayList.add(customerAll);
        // The UI gets the same list instance that load later appends to.
        ui().setItems(arrayList);
        biz(ISelectGroupInCustomerBiz.class).load();
    }

    @Override
    public void load() {
        display(DialogIDisplay.class).dialogLoading("正在加载...");

        //客户组
        customerAll.count = impl(ICustomerReadDB.class).filterPhoneCustomerCount();
        Cursor cursor = impl(ICustomerReadDB.class).filterPhoneGroupCustomer();
        // Columns are read by position: 0 id, 1 name, 2 count; an empty cursor adds no rows.
        if (cursor.moveToFirst()) {
            do {
                SelectGroupInCustomerModel item = new SelectGroupInCustomerModel();
                item.type = 2;
                item.id = cursor.getLong(0);
                item.name = cursor.getString(1);
                item.count = cursor.getLong(2);
                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        //客户标签
        Cursor tagCursor = impl(ICustomerReadDB.class).filterPhoneTagCustomer();
        if (tagCursor.moveToFirst()) {
            do {
                SelectGroupInCustomerModel item = new SelectGroupInCustomerModel();
                item.type = 3;
                item.id = tagCursor.getLong(0);
                item.name = tagCursor.getString(1);
                item.count = tagCursor.getLong(2);
                arrayList.add(item);
            } while (tagCursor.moveToNext());
        }
        tagCursor.close();

        display(DialogIDisplay.class).dialogCloseLoading();

        ui().notifyDataChange(arrayList);
    }

    @Override
    public void detach() {
        super.detach();
        customerAll = null;

        arrayList.clear();
        arrayList = null;
    }
}
