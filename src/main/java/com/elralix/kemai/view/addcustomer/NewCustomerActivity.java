/*
 * Hosts the add-customer form: a vertical RecyclerView of AddCustomerBean rows drawn by
 * AddCustomerAdapter, with INewCustomerBiz (or IEditCustomerBiz where that one is registered)
 * building the rows and handling the finish action. Static launchers pack an entry type, plus
 * optional scan, company or business-card fields, into a Bundle. initData hands that Bundle to the
 * biz, which calls back into one of the setData* methods to fill the list. Pickers and other
 * screens report back through EventBus events or set*Data callbacks; each finds a row by position,
 * has the biz or this class write into that bean, then refreshes the whole list. For scanned
 * cards, setDataFromScan caches the toolbar menu item that the setScan* state methods toggle, and
 * onGetCardMsg swaps in the recognised card's data.
 */
package com.elralix.kemai.view.addcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.adapter.AddCustomerAdapter;
import com.elralix.kemai.view.addcustomer.event.ChineseDayEvent;
import com.elralix.kemai.view.addcustomer.event.ChineseMonthEvent;
import com.elralix.kemai.view.addcustomer.event.ChineseYearEvent;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.addcustomer.model.AddAccountBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsBean;
import com.elralix.kemai.view.addcustomer.model.AddCompanyBean;
import com.elralix.kemai.view.addcustomer.model.AddContactPeriodBean;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddEmailBean;
import com.elralix.kemai.view.addcustomer.model.AddGroupBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;
import com.elralix.kemai.view.home.dialog.IHomeDialogBiz;
import com.elralix.kemai.view.my.CutHeadActivity;
import com.elralix.kemai.view.scancard.ScanCardHeaderFragment;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMOcrCard;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加客户 模块
 */
public class NewCustomerActivity<I> extends J2WActivity<INewCustomerBiz> implements INewCustomerActivity, Toolbar.OnMenuItemClickListener {
    /**
     * Public request-code constants; nothing in this class reads them, as onActivityResult
     * switches on other literal codes.
     */
    public static final int REQEUST_CAMERA = 0;
    public static final int REQUEST_PICKER = 1;
    /**
     * Bundle keys under which the scan launcher stores the OCR record id and card uuid;
     * setDataFromScan reads them back with the same keys.
     */
    public static final String keyOcrIdSCard = "keyOcrIdSCard";
    public static final String keyUuidSCard = "keyUuidSCard";
    /**
     * Model the adapter binds to. It is replaced by each setData* variant and by setOcrData, and
     * swapped by setCustomerModel, so holders of an old reference stop seeing later changes.
     */
    public CustomerModel currentCustomerModel;
    @BindView(R.id.recyclerAddCustomer)
    RecyclerView recyclerView;
    public static final String CUSTOMERID = "customerId";
    public static final String COMPANY = "company";
    private String company;

    /**
     * Never assigned in this class, so initData passes the field default of 0 to getBundle.
     */
    private long customerId;
    /**
     * Chinese-calendar year, month and day text that setBirthdayData forwards to the biz; the
     * initial literals apply until ChineseYearEvent, ChineseMonthEvent and ChineseDayEvent
     * overwrite them.
     */
    private String chineseYear = "2015年";
    private String chineseMonth = "八月";
    private String chineseDay = "廿六";
    /**
     * Entry type, -1 until the biz calls setBundleTypeFrom or setTypeFrom; it is passed to the biz
     * on finish so the save path can tell scan, company and edit entries apart.
     */
    public int typeFrom = -1;

    /**
     * Created in build(), which runs before initData, so every callback below can rely on it being
     * non-null.
     */
    private AddCustomerAdapter addCustomerAdapter;

    /**
     * 跳转添加客户页面(无动画)
     */
    public static void intent(int type) {
        // Only the entry type is sent; the launch goes through intentNotAnimation, so no
        // transition animation is requested.
        Bundle bundle = new Bundle();
        bundle.putInt("intentCustomer", type);
        KMHelper.display(NoCheckIDisplay.class).intentNotAnimation(NewCustomerActivity.class, bundle);
    }

    /**
     * 跳转添加客户页面(带滑入动画)
     */
    public static void intentNotAnimation(int type) {
        // Despite carrying the same Bundle as intent(int), this variant uses the slide_right_in /
        // slide_left_out transition.
        Bundle bundle = new Bundle();
        bundle.putInt("intentCustomer", type);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(NewCustomerActivity.class, R.anim.slide_right_in, R.anim.slide_left_out, bundle);
    }

    /**
     * 跳转添加客户页面(名片)
     */
    public static void intent(int type, String name, String post, String company, String jsonPhone, String jsonEmail, String jsonAddress) {
        // Business-card fields travel as plain strings; phone, email and address are JSON text
        // that setCustomerCardData later passes to generateCustomerCardData unparsed.
        Bundle bundle = new Bundle();
        bundle.putInt("intentCustomer", type);
        bundle.putString("name", name);
        bundle.putString("post", post);
        bundle.putString("company", company);
        bundle.putString("phone", jsonPhone);
        bundle.putString("email", jsonEmail);
        bundle.putString("address", jsonAddress);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(NewCustomerActivity.class, R.anim.slide_right_in, R.anim.slide_left_out, bundle);
    }

    /**
     * 跳转添加客户页面(名片OCR)或 添加客户跳转
     */
    public static void intent(long ocrId, String uuid, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("intentCustomer", type);

        // The second argument means different things per type: for TYPE_INTENT_FROM_SCAN both
        // ocrId and uuid are stored under the scan keys, for TYPE_INTENT_FROM_COMPANY uuid is
        // stored as the company name under COMPANY, and for any other type only intentCustomer is
        // sent and ocrId and uuid are dropped.
        switch (type) {
            case ClientConstans.TYPE_INTENT_FROM_SCAN://扫描
                bundle.putLong(keyOcrIdSCard, ocrId);
                bundle.putString(keyUuidSCard, uuid);
                break;
            case ClientConstans.TYPE_INTENT_FROM_COMPANY:
                bundle.putString(COMPANY, uuid);
                break;
        }
        KMHelper.display(NoCheckIDisplay.class).intent(NewCustomerActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_add_customer);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        // The EventBus is opened so the @Subscribe onEvent methods below receive DialogEvent,
        // DatePickerEvent and the other posted events while this screen lives.
        j2WBuilder.isNoCloseEventBus(true);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_customer);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.toolbarIsBack(true);

        // The adapter is built here so the builder can wire it to recyclerAddCustomer;
        // recyclerAdapter() calls elsewhere then reach this same list.
        addCustomerAdapter = new AddCustomerAdapter(this);
        j2WBuilder.recyclerviewId(R.id.recyclerAddCustomer);
        j2WBuilder.recyclerviewAdapter(addCustomerAdapter);
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }


    @Override
    protected void initData(Bundle bundle) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so form rows below the focused
        // field stay reachable by scrolling.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        recyclerView.addOnScrollListener(scrollListener);

        // Arguments are read at call time, so getBundle on the next line receives typeFrom and
        // company as they stand after setTypeAndCompany returns, including any values the biz set
        // through setBundleTypeFrom and setBundleCompany.
        biz().setTypeAndCompany(bundle, typeFrom, company);
        biz().getBundle(bundle, typeFrom, company, customerId);

        // Closes the home-screen dialog through its biz as this form opens.
        biz(IHomeDialogBiz.class).close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the biz can re-check scan-card state after
        // returning from another screen.
        biz().isIntentSCard();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only vertical movement hides the keyboard: a scroll with dx 5 and dy 0 leaves it
            // open, while any dy, up or down, closes it so it does not cover the list.
            if (dy != 0) {
                J2WKeyboardUtils.hideSoftInput(NewCustomerActivity.this);
            }
        }
    };

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // All finish logic, for every entry type, is delegated to the biz, which receives the OCR
        // card and header fragment (both null outside the scan path) and the adapter whose rows
        // hold the entered data.
        biz(INewCustomerBiz.class).clickFinish(typeFrom, kmOcrCard, ocrFragment, addCustomerAdapter);
        return false;
    }

    @Override
    public NewCustomerActivity getActivity() {
        return this;
    }

    @Override
    public void setBundleTypeFrom(int from) {
        typeFrom = from;
    }

    @Override
    public void setBundleCompany(String mCompany) {
        company = mCompany;
    }

    /**
     * 设置adapter数据
     */
    @Override
    public void setData() {
        // Starts a fresh model before binding, so rows created by generateBasicData write into a
        // new, empty customer.
        currentCustomerModel = new CustomerModel();
        List<AddCustomerBean> listBean = biz(INewCustomerBiz.class).generateBasicData();
        addCustomerAdapter.setCustomerModel(currentCustomerModel);
        recyclerAdapter().setItems(listBean);
        toolbar().setTitle("添加客户");
    }

    /**
     * 设置adapter数据
     */
    @Override
    public void setDataFromTags() {
        currentCustomerModel = new CustomerModel();
        List<AddCustomerBean> listBean = biz(INewCustomerBiz.class).generateBasicData();
        addCustomerAdapter.setCustomerModel(currentCustomerModel);
        recyclerAdapter().setItems(listBean);
        toolbar().setTitle("添加客户");
    }

    /**
     * 设置adapter数据
     */
    @Override
    public void setDataFromCompany(String company) {
        currentCustomerModel = new CustomerModel();
        // Same as setData except the rows come from generateCompanyBasicData, which receives the
        // company name that arrived under COMPANY.
        List<AddCustomerBean> listBean = biz(INewCustomerBiz.class).generateCompanyBasicData(company);
        addCustomerAdapter.setCustomerModel(currentCustomerModel);
        recyclerAdapter().setItems(listBean);
        toolbar().setTitle("添加客户");
    }

    @Override
    public void setDataFromScan(Bundle bundle) {
        //名片扫描 相关
        long ocrId = bundle.getLong(keyOcrIdSCard);
        // cardUUID is kept for getCardUUID, and ocrFragment and kmOcrCard are later passed to
        // clickFinish and onKeyBack.
        this.cardUUID = bundle.getString(keyUuidSCard);
        ocrFragment = ScanCardHeaderFragment.getInstance(ocrId, cardUUID);
        // This is the only place menuItem is assigned, so setScaning, setScanFailed,
        // setScaningFailed, setScaningNoUse, setScaningSuccess and setScan must run after this
        // method.
        menuItem = toolbar().getMenu().findItem(R.id.title_right);

        List<AddCustomerBean> listBean = biz(INewCustomerBiz.class).generateBasicData();
        // Binds whatever currentCustomerModel holds at this point, without building a new one;
        // onGetCardMsg later replaces both the model and the rows with the recognised card data.
        addCustomerAdapter.setCustomerModel(currentCustomerModel);
        recyclerAdapter().setItems(listBean);
    }

    @Override
    public void setTitle(String title) {
        toolbar().setTitle(title);
    }

    @Override
    public void getCustomerModelCallBack(CustomerModel customerModel) {
        List<AddCustomerBean> listEditBean;
        // The edit biz is used when biz(IEditCustomerBiz.class) returns non-null; otherwise the
        // new-customer biz builds the edit rows from the same model.
        if(biz(IEditCustomerBiz.class) != null){
            listEditBean = biz(IEditCustomerBiz.class).generateEditBasicData(customerModel);
        }else {
            listEditBean = biz(INewCustomerBiz.class).generateEditBasicData(customerModel);
        }
        addCustomerAdapter.setCustomerModel(customerModel);
        recyclerAdapter().setItems(listEditBean);

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public AddCustomerAdapter getAdapter() {
        return addCustomerAdapter;
    }

    @Override
    public void setCategoryData(DialogEvent dialogEvent, int position) {
        // Every dialog callback in this group follows one pattern: check the row type at position,
        // pick INewCustomerBiz if KMHelper reports it registered and otherwise IEditCustomerBiz,
        // let that biz write the choice into the bean, then redraw the full list.
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_category = (AddCustomerBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).categoryDialogCallBack(dialogEvent, currentBean_category);
            } else {
                biz(IEditCustomerBiz.class).categoryDialogCallBack(dialogEvent, currentBean_category);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setGenderData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_gender = (AddCustomerBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).genderDialogCallBack(dialogEvent, currentBean_gender);
            } else {
                biz(IEditCustomerBiz.class).genderDialogCallBack(dialogEvent, currentBean_gender);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setConstellationData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_constellation = (AddCustomerBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).constellationDialogCallBack(dialogEvent, currentBean_constellation);
            } else {
                biz(IEditCustomerBiz.class).constellationDialogCallBack(dialogEvent, currentBean_constellation);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setCharactorData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_character = (AddCustomerBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).characterDialogCallBack(dialogEvent, currentBean_character);
            } else {
                biz(IEditCustomerBiz.class).characterDialogCallBack(dialogEvent, currentBean_character);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setRelationData(String dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_relation = (AddCustomerBean) recyclerAdapter().getItem(position);
            // Relation text is written directly into the bean here, with no biz involved; a row at
            // position that is not an AddRelationBean is left unchanged, but the list is still
            // refreshed.
            if (currentBean_relation instanceof AddRelationBean) {
                ((AddRelationBean) currentBean_relation).relation = dialogEvent;
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setPhoneData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddPhoneBean) {
            AddPhoneBean phoneBean = (AddPhoneBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).phoneLabelDialogCallBack(dialogEvent, phoneBean);
            } else {
                biz(IEditCustomerBiz.class).phoneLabelDialogCallBack(dialogEvent, phoneBean);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setEmailData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddEmailBean) {
            AddEmailBean emailBean = (AddEmailBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).emailLabelDialogCallBack(dialogEvent, emailBean);
            } else {
                biz(IEditCustomerBiz.class).emailLabelDialogCallBack(dialogEvent, emailBean);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setAddressData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddAddressBean) {
            AddAddressBean addressBean = (AddAddressBean) recyclerAdapter().getItem(position);
            // Unlike the other label callbacks, this one always routes to INewCustomerBiz without
            // checking which biz is registered.
            biz(INewCustomerBiz.class).addressLabelDialogCallBack(dialogEvent, addressBean);
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setAccountData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddAccountBean) {
            AddAccountBean accountBean = (AddAccountBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).accountLabelDialogCallBack(dialogEvent, accountBean);
            } else {
                biz(IEditCustomerBiz.class).accountLabelDialogCallBack(dialogEvent, accountBean);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setWebData(DialogEvent dialogEvent, int position) {
        if (recyclerAdapter().getItem(position) instanceof AddWebBean) {
            AddWebBean webBean = (AddWebBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).webLabelDialogCallBack(dialogEvent, webBean);
            } else {
                biz(IEditCustomerBiz.class).webLabelDialogCallBack(dialogEvent, webBean);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setBirthdayData(DatePickerEvent datePickerEvent) {
        if (recyclerAdapter().getItem(datePickerEvent.position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_birthday = (AddCustomerBean) recyclerAdapter().getItem(datePickerEvent.position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                // The Chinese-calendar text passed here is whatever the three Chinese*Event
                // handlers last stored, or the field defaults if none has fired yet.
                biz(INewCustomerBiz.class).getBirthDayEvent(datePickerEvent, currentBean_birthday, chineseYear, chineseMonth, chineseDay);
            } else {
                biz(IEditCustomerBiz.class).getBirthDayEvent(datePickerEvent, currentBean_birthday, chineseYear, chineseMonth, chineseDay);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void setImportantData(DatePickerEvent datePickerEvent) {
        if (recyclerAdapter().getItem(datePickerEvent.position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_important = (AddCustomerBean) recyclerAdapter().getItem(datePickerEvent.position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                biz(INewCustomerBiz.class).getImportantDateEvent(datePickerEvent, currentBean_important);
            } else {
                biz(IEditCustomerBiz.class).getImportantDateEvent(datePickerEvent, currentBean_important);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setScaning() {
        // Each scan state sets isEdit and isEnable on the adapter together with the menu item and
        // title; every state except success uses isEdit 0 and isEnable false, so the form stays
        // read-only until recognition succeeds.
        addCustomerAdapter.isEdit = 0;
        menuItem.setVisible(false);
        // The menu item is hidden while recognition runs, so the finish action cannot fire on
        // partial data.
        toolbar().setTitle("正在识别");
        addCustomerAdapter.isEnable = false;
    }

    @Override
    public void setScanFailed() {
        addCustomerAdapter.isEdit = 0;
        menuItem.setVisible(true);
        // On failure states the single menu item is retitled "删除" (delete) instead of being
        // hidden, so the same clickFinish path handles removal.
        menuItem.setTitle("删除");
        toolbar().setTitle("上传失败");
        addCustomerAdapter.isEnable = false;
    }

    @Override
    public void setScaningFailed() {
        addCustomerAdapter.isEdit = 0;
        menuItem.setVisible(true);
        menuItem.setTitle("删除");
        toolbar().setTitle("识别失败");
        addCustomerAdapter.isEnable = false;
    }

    @Override
    public void setScaningNoUse() {
        addCustomerAdapter.isEdit = 0;
        menuItem.setVisible(true);
        menuItem.setTitle("删除");
        toolbar().setTitle("无效名片");
        addCustomerAdapter.isEnable = false;
    }

    @Override
    public void setScaningSuccess() {
        // Success is the only state that sets isEdit 1 and isEnable true, which together with the
        // "完成" (done) menu title lets the user edit and save the recognised fields.
        addCustomerAdapter.isEdit = 1;
        menuItem.setVisible(true);
        menuItem.setTitle("完成");
        toolbar().setTitle("编辑客户资料");
        addCustomerAdapter.isEnable = true;
    }

    @Override
    public void setScan() {
        addCustomerAdapter.isEdit = 0;
        // Same read-only settings as setScaning, but with the edit title.
        menuItem.setVisible(false);
        toolbar().setTitle("编辑客户资料");
        addCustomerAdapter.isEnable = false;
    }

    @Override
    public void doGetCompanyEvent(Bundle bundle) {
        // The Bundle carries the row position under "position" and the chosen company name under
        // "company".
        int position = bundle.getInt("position");
        String company = bundle.getString("company");
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_company = (AddCustomerBean) recyclerAdapter().getItem(position);
            AddCompanyBean companyBean = null;
            if (currentBean_company instanceof AddCompanyBean) {
                companyBean = (AddCompanyBean) currentBean_company;
            }
            companyBean.text = company;
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public AddCustomerBean getAddCustomerBean(int position) {
        // Unchecked cast: the caller must pass a position whose item is an AddCustomerBean, or a
        // ClassCastException is thrown.
        return (AddCustomerBean) recyclerAdapter().getItem(position);
    }

    @Override
    public void notifyAdapter() {
        recyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void doChooseContactPeriodEvent(ChooseContactPeriodEvent event) {
        // A groupName of 0 is skipped and the list is not refreshed; for any non-zero value both
        // the text and the groupId of the row are replaced.
        if (event.groupName != 0) {
            if (recyclerAdapter().getItem(event.position) instanceof AddCustomerBean) {
                AddCustomerBean currentBean_period = (AddCustomerBean) recyclerAdapter().getItem(event.position);
                if (event != null) {
                    AddContactPeriodBean periodBean = null;
                    if (currentBean_period instanceof AddContactPeriodBean) {
                        periodBean = (AddContactPeriodBean) currentBean_period;
                    }
                    periodBean.text = event.groupName;
                    periodBean.groupId = event.groupId;
                }
                recyclerAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void doCarEvent(CarInfoEvent event) {
        if (recyclerAdapter().getItem(event.position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_car = (AddCustomerBean) recyclerAdapter().getItem(event.position);
            AddCarsBean carsBean = null;
            if (currentBean_car instanceof AddCarsBean) {
                carsBean = (AddCarsBean) currentBean_car;
            }
            // Only the car name from the event is copied into the row's text.
            carsBean.text = event.carsListBean.carsName;
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void addData(int position, List<AddRelationBean> relationBeanList) {
        // The relation beans are inserted starting at position. The full refresh then rebinds every
        // position after the insert.
        recyclerAdapter().addList(position, relationBeanList);
        recyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void setGroupData(int position, KMGroup kmGroup) {
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean = (AddCustomerBean) recyclerAdapter().getItem(position);
            AddGroupBean groupBean = null;
            if (currentBean instanceof AddGroupBean) {
                groupBean = (AddGroupBean) currentBean;
            }
            // Both the display name and the id of the group are stored, so the row shows the name
            // while the id is what the biz can save.
            groupBean.text = kmGroup.getName();
            groupBean.groupId = kmGroup.getId();
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void doAddAddressEvent(AddAddressEvent event) {
        int position = event.position;
        if (recyclerAdapter().getItem(position) instanceof AddCustomerBean) {
            AddCustomerBean currentBean_gps = (AddCustomerBean) recyclerAdapter().getItem(position);
            boolean exist = KMHelper.isExist(INewCustomerBiz.class);
            if (exist) {
                // The map result goes to whichever biz is registered, which fills the address bean
                // at the event's position.
                biz(INewCustomerBiz.class).getMapEntityEvent(event, currentBean_gps);
            } else {
                biz(IEditCustomerBiz.class).getMapEntityEvent(event, currentBean_gps);
            }
            recyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onGetCardMsg(KMOcrCard kmOcrCard) {
        // The card is kept in kmOcrCard before loading because clickFinish and onKeyBack receive
        // it later.
        this.kmOcrCard = kmOcrCard;
        setOcrData(kmOcrCard);
    }

    @Override
    public void setTypeFrom() {
        // Forces edit mode, so a later clickFinish receives TYPE_INTENT_FROM_EDIT regardless of
        // how the screen was opened.
        typeFrom = ClientConstans.TYPE_INTENT_FROM_EDIT;
    }

    @Override
    public void setCustomerCardData(String name, String post, String company, String jsonPhone, String jsonEmail, String jsonAddress) {
        currentCustomerModel = new CustomerModel();
        // The new model is handed to the biz as well as to the adapter, so the card fields it
        // fills are the same values the adapter shows.
        List<AddCustomerBean> listBean = biz(INewCustomerBiz.class).generateCustomerCardData(currentCustomerModel, name, post, company, jsonPhone, jsonEmail, jsonAddress);
        addCustomerAdapter.setCustomerModel(currentCustomerModel);
        recyclerAdapter().setItems(listBean);
        toolbar().setTitle("添加客户");
    }

    @Override
    public void setCustomerModel(CustomerModel customerModel) {
        // Only the field is replaced; the adapter keeps its old model until one of the setData*
        // methods or setOcrData binds a new one.
        currentCustomerModel = customerModel;
    }

    @Override
    public String getCardUUID() {
        return cardUUID;
    }

////////////////////////////////////////////////////名片扫描start///////////////////////////////////////////////////////////////////
    private MenuItem menuItem;
    /**
     * Scan-only state: ocrFragment is the card header created in setDataFromScan and kmOcrCard is
     * the record from onGetCardMsg; both are null on every other entry path.
     */
    public ScanCardHeaderFragment ocrFragment;
    public KMOcrCard kmOcrCard;
    private String cardUUID;

    /**
     * Order matters here: the biz first receives the card type through setOcrData, then builds a
     * model from the card, and the rows are generated from that model so each row reflects the
     * recognised values.
     */
    private void setOcrData(KMOcrCard kmOcrCard) {
        biz(INewCustomerBiz.class).setOcrData(kmOcrCard.getType());
        CustomerModel customerModel = biz().generateOcrCustomerData(kmOcrCard);
        currentCustomerModel = customerModel;
        List<AddCustomerBean> listEditBean= biz().generateEditBasicData(customerModel);
        addCustomerAdapter.setCustomerModel(customerModel);
        recyclerAdapter().setItems(listEditBean);
    }
////////////////////////////////////////////////////名片扫描over///////////////////////////////////////////////////////////////////

    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        // Unlike the set*Data callbacks, which pick one biz, this handler forwards the event to
        // each biz that is registered; when both exist, both receive it.
        boolean newBizExists = KMHelper.isExist(INewCustomerBiz.class);
        if (newBizExists) {
            biz(INewCustomerBiz.class).getContactEvent(dialogEvent);
        }
        boolean editBizExists = KMHelper.isExist(IEditCustomerBiz.class);
        if (editBizExists) {
            biz(IEditCustomerBiz.class).getContactEvent(dialogEvent);
        }

    }

    @Subscribe
    public void onEvent(DatePickerEvent datePickerEvent) {
        // Both registrations are read before either handler runs, so a biz registered during the
        // first call does not receive this event.
        boolean newBizExists = KMHelper.isExist(INewCustomerBiz.class);
        boolean editBizExists = KMHelper.isExist(IEditCustomerBiz.class);
        if (newBizExists) {
            biz(INewCustomerBiz.class).onDateEvent(datePickerEvent);
        }
        if (editBizExists) {
            biz(IEditCustomerBiz.class).onDateEvent(datePickerEvent);
        }
    }


    @Subscribe
    public void onEvent(ChineseYearEvent yearEvent) {
        // These three handlers only store text; it takes effect on the next setBirthdayData call.
        chineseYear = yearEvent.chineseYear;
    }

    @Subscribe
    public void onEvent(ChineseMonthEvent monthEvent) {
        chineseMonth = monthEvent.chineseMonth;
    }

    @Subscribe
    public void onEvent(ChineseDayEvent dayEvent) {
        chineseDay = dayEvent.chineseDay;
    }

    @Subscribe
    public void onEvent(PicPickerEvent picPickerEvent) {
        // Only the first picked picture is used, and the list must hold at least one; its URL goes
        // to CutHeadActivity with 290, the same code onActivityResult handles for the cropped
        // result.
        KMNoteAttachment noteAttachment = picPickerEvent.pics.get(0);
        CutHeadActivity.intent(noteAttachment.getAttachURL(), 290);
    }

    @Subscribe
    public void onEvent(ScanCardStartEvent event) {
        // Marks in the biz that a card scan has started; the isIntentSCard call in onResume runs
        // after the user returns.
        biz().setIsStartSCard();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the image selector: the first selected path is sent on to CutHeadActivity
            // for cropping, chaining into the 290 case.
            case 68:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    CutHeadActivity.intent(mSelectPath.get(0), 290);
                }
                break;
            // Cropped header image: the file path and name are stored on the row at position 0, so
            // the first list item must be an AddCustomerBean that shows the avatar.
            case 290:
                if (resultCode == RESULT_OK) {
                    String mSelectPath = data.getStringExtra("cut_result");
                    File mFile = new File(mSelectPath);
                    AddCustomerBean customerBean = (AddCustomerBean) recyclerAdapter().getItem(0);
                    customerBean.imgUrl = mFile.getAbsolutePath();
                    customerBean.headerFileName = mFile.getName();
                    recyclerAdapter().notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onKeyBack() {
        // Back handling is delegated to the biz with the adapter and the OCR card, which is null
        // outside the scan path.
        biz().onKeyBack(addCustomerAdapter, kmOcrCard);
        return false;
    }

}
