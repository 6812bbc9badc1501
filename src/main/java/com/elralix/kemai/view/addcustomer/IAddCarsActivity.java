/*
 * Screen contract for adding cars: it receives prepared car list beans and exposes its activity.
 */
package com.elralix.kemai.view.addcustomer;

import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import j2w.team.core.Impl;

import java.util.ArrayList;

@Impl(AddCarsActivity.class)
interface IAddCarsActivity {


    AddCarsActivity getAddCarsActivity();

    void onPreaparedDataUI(ArrayList<AddCarsListBean> listBeans);
}
