/*
 * View callbacks for the group picker: setItems hands the adapter a new list, and notifyDataChange
 * asks it to redraw the rows it holds.
 */
package com.elralix.kemai.view.sms;

import com.elralix.kemai.view.sms.model.SelectGroupInCustomerModel;

import j2w.team.core.Impl;

import java.util.ArrayList;
import java.util.List;

@Impl(SelectGroupInCustomerActivity.class)
interface ISelectGroupInCustomerActivity{

    void setItems(List<SelectGroupInCustomerModel> items);

    void notifyDataChange(ArrayList<SelectGroupInCustomerModel> models);

}
