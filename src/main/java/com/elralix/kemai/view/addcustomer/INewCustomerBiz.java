/*
 * Business contract behind the customer form. It builds each kind of form row, converts dialog,
 * date, address, car and scan results into row data, and turns the adapter back into a
 * CustomerModel for saving. The model is built by getCustomerModel, then passed to saveCustomer or
 * saveEditCustomer, which run on the SINGLEWORK background type. addCustomer and editCustomer
 * return a long. Index and label pairs, such as constellation, character and gender, map between
 * list positions and stored strings.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;

import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.view.addcustomer.adapter.AddCustomerAdapter;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.addcustomer.model.AddAccountBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.addcustomer.model.AddBirthdayBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsBean;
import com.elralix.kemai.view.addcustomer.model.AddCategoryBean;
import com.elralix.kemai.view.addcustomer.model.AddCharacterBean;
import com.elralix.kemai.view.addcustomer.model.AddCompanyBean;
import com.elralix.kemai.view.addcustomer.model.AddConstellationBean;
import com.elralix.kemai.view.addcustomer.model.AddContactPeriodBean;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddEmailBean;
import com.elralix.kemai.view.addcustomer.model.AddGenderBean;
import com.elralix.kemai.view.addcustomer.model.AddGroupBean;
import com.elralix.kemai.view.addcustomer.model.AddImportantDateBean;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;
import com.elralix.kemai.view.scancard.ScanCardHeaderFragment;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMOcrCard;
import kmt.sqlite.kemai.KMTag;

@Impl(NewCustomerBiz.class)
public interface INewCustomerBiz extends J2WIBiz {

    /**
     * Reads the entry bundle together with a type code, a company name and a customer id.
     */
    void getBundle(Bundle bundle, int type, String company, long customerId);

    void refreshCustomer(long customerId);

    AddCustomerBean addCustomerData(String text);

    AddCompanyBean addCompanyData();

    /**
     * generateBasicData, generateEditBasicData, generateCompanyBasicData and
     * generateCustomerCardData each return form rows for a different entry route.
     */
    List<AddCustomerBean> generateBasicData();

    AddEmailBean addEmailData(int position);

    AddGenderBean addGenderData();

    AddAddressBean addAddressData(int position);

    AddPhoneBean addPhoneData(int position);

    AddAccountBean addAccountData(int position);

    AddWebBean addWebData(int position);

    AddCharacterBean addCharacterData();

    AddCategoryBean addCategoryData();

    AddLabelBean addLabelData();

    AddGroupBean addGroupData();

    AddImportantDateBean addImportantData();

    AddBirthdayBean addBirthdayData();

    AddCarsBean addCarsData();

    String checkIsNull(String strOld);

    void onDateEvent(DatePickerEvent event);

    void genderDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void emailLabelDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void phoneLabelDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void addressLabelDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void accountLabelDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void webLabelDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void characterDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void categoryDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void relationDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void constellationDialogCallBack(DialogEvent event, AddCustomerBean addCustomerBean);

    void getBirthDayEvent(DatePickerEvent event, AddCustomerBean addCustomerBean, String year, String month, String day);

    void onKeyBack(AddCustomerAdapter adapter, KMOcrCard kmOcrCard);

    void doLabelEvent(List<KMTag> list, int position);

    void intentToCompany(int companyFrom);

    String getTags(List<KMTag> list);

    void doAddAddressEvent(AddAddressEvent event);

    void getMapEntityEvent(AddAddressEvent event, AddCustomerBean addCustomerBean);

    void setTypeAndCompany(Bundle bundle, int typeFrom, String companySelect);

    List<AddCustomerBean> generateCompanyBasicData(String titleStr);

    void getImportantDateEvent(DatePickerEvent event, AddCustomerBean addCustomerBean);

    void getContactEvent(DialogEvent event);

    /**
     * Runs on the SINGLEWORK background type, so the save finishes after the call returns.
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveCustomerToTag(CustomerModel customerModel);

    /**
     * The from code (the entry route) picks what is refreshed or closed after the save.
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveCustomer(CustomerModel customerModel,int from);

    /**
     * addCustomer and editCustomer return a long rather than updating the UI themselves.
     */
    long addCustomer(CustomerModel customerModel);

    long editCustomer(CustomerModel customerModel);

    /**
     * Runs on a WORK background thread; it takes the related customer ids and the row position.
     */
    @Background(BackgroundType.WORK)
    void doAddRelationClientEvent(List<Long> kmCustomerList, int position);

    List<AddCustomerBean> generateEditBasicData(CustomerModel customerModel);

    /**
     * Returns null when no model can be built, and EditCustomerBiz then saves nothing.
     */
    CustomerModel getCustomerModel(AddCustomerAdapter adapter);

    /**
     * getConstellation and getConstellationIndex map between a list position and a name.
     * getCharacter and getCharacterIndex, and getGender and getGenderIndex, do the same.
     */
    String getConstellation(int position);

    int getConstellationIndex(String constellation);

    int getCharacterIndex(String category);

    String getCharacter(int position);

    String getGender(int kmAddressType);

    int getGenderIndex(String sColumnGoodLabel);

    void doCarEvent(CarInfoEvent event);

    String setContactPeriod(int kmRemId);

    AddContactPeriodBean addPeriodData();

    void doChooseContactPeriodEvent(ChooseContactPeriodEvent event);

    /**
     * Called by EditCustomerBiz only after the model carries a nonzero customer id.
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveEditCustomer(CustomerModel customerModelEdit);

    List<AddCustomerBean> generateCustomerCardData(CustomerModel customerModel,String cardName, String cardDuty, String cardCompany, String cardPhone, String cardEmail, String cardAddress);

    AddConstellationBean addConstellationData();
    
    /**
     * setIsClickSCard, setIsStartSCard and isIntentSCard handle card-scan state and navigation.
     * deleteCard removes a card in the background.
     */
    void setIsClickSCard(int kmRemId,long cardId);

    void setIsStartSCard();

    void isIntentSCard();

    @Background(BackgroundType.SINGLEWORK)
    void deleteCard(long cardId);

    /**
     * Builds a CustomerModel from an OCR card record.
     */
    CustomerModel generateOcrCustomerData(KMOcrCard cardInfor);

    void onGetCardMsg(KMOcrCard card);

    void setRelationTags(String[] groupIds, int position);

    List<AddRelationBean> addRelationData(List<KMCustomer> list);

    void setOcrData(int ocrData);

    void doGetCompanyEvent(Bundle bundleCompany);

    void setGroupData(KMGroup kmGroup, int position);

    /**
     * Finishes the form, using the type code, the OCR card, the scan header fragment and the
     * adapter.
     */
    void clickFinish(int type, KMOcrCard kmOcrCard, ScanCardHeaderFragment fragment, AddCustomerAdapter adapter);
}
