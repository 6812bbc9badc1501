/*
 * Contract for the customer form screen. The business side reads rows and the adapter through it,
 * pushes dialog, date, scan and car results into rows, and closes the screen with exit.
 * EditCustomerBiz, for example, calls setTypeFrom, getCustomerModelCallBack, setTitle, getAdapter
 * and exit.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;

import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.view.addcustomer.adapter.AddCustomerAdapter;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMOcrCard;

@Impl(NewCustomerActivity.class)
interface INewCustomerActivity {

    /**
     * Returns the form row at the given position. The setters below that take an index carry a
     * matching int.
     */
    AddCustomerBean getAddCustomerBean(int position);

    /**
     * EditCustomerBiz reads the adapter's isEdit flag from here and rebuilds the customer from it
     * on save.
     */
    AddCustomerAdapter getAdapter();

    void setImportantData(DatePickerEvent event);

    String getCardUUID();

    /**
     * Receives the fully loaded model that EditCustomerBiz.getModel builds on a background thread.
     */
    void getCustomerModelCallBack(CustomerModel customerModel);

    void onGetCardMsg(KMOcrCard card);

    /**
     * The int position is where in the list the relation beans are inserted.
     */
    void addData(int position,List<AddRelationBean> relationBeens);

    void setGenderData(DialogEvent event, int index);

    void setAddressData(DialogEvent event, int index);

    void setEmailData(DialogEvent event, int index);

    void setPhoneData(DialogEvent event, int index);

    void setAccountData(DialogEvent event, int index);

    void setWebData(DialogEvent event, int index);

    void setCharactorData(DialogEvent event, int index);

    void setCategoryData(DialogEvent event, int index);

    void setRelationData(String s, int index);

    void setGroupData(int index, KMGroup kmGroup);

    void setBirthdayData(DatePickerEvent event);

    void doAddAddressEvent(AddAddressEvent event);

    void setTitle(String title);

    void setDataFromTags();

    void doChooseContactPeriodEvent(ChooseContactPeriodEvent event);

    /**
     * The four scanning methods report separate scan states to the screen: in progress, success,
     * unusable result and failure.
     */
    void setScaning();

    void setScaningSuccess();

    void setScaningNoUse();

    void setScaningFailed();

    void setDataFromScan(Bundle bundle);

    void setData();

    void doCarEvent(CarInfoEvent event);

    NewCustomerActivity getActivity();

    void setConstellationData(DialogEvent event, int index);

    void setScan();

    void setScanFailed();

    void setCustomerModel(CustomerModel customerModel);

    void setBundleCompany(String companyBundle);

    void setCustomerCardData(String cardName, String cardDuty, String cardCompany, String cardPhone, String cardEmail, String cardAddress);

    /**
     * Closes the screen. It is used after a failed save, a confirmed back press and a delete.
     */
    void exit();

    /**
     * EditCustomerBiz calls this before loading the model and setting the title.
     */
    void setTypeFrom();

    void doGetCompanyEvent(Bundle bundle);

    void setDataFromCompany(String company);

    void setBundleTypeFrom(int mTypeFrom);

    void notifyAdapter();
}
