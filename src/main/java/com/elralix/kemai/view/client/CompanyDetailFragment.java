/*
 * Shows the customers of a single company in a RecyclerView grid built by the J2W builder.
 * getInstance puts the company name into the fragment arguments. initData reads the name from a
 * bundle, then asks ClientIBiz for that company's customers. onGetCompanyClientCallBack pads the
 * returned list with extra rows before handing it to AdapterCompanyClientGrid. Add, flag, delete
 * and edit events for customers each run the same query again, so the grid reloads while the
 * fragment is subscribed.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.client.adapter.AdapterCompanyClientGrid;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

/**
 * 公司客户详情
 */
public class CompanyDetailFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnCompanyDetailListener {
    /**
     * Every reload queries ClientIBiz with this name.
     */
    public String companyName;
    private final static String key_company_name = "key_company_name";

    /**
     * Returns a new fragment whose arguments hold the company name under key_company_name.
     */
    public static CompanyDetailFragment getInstance(String companyName) {
        CompanyDetailFragment companyDetailFragment = new CompanyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_company_name, companyName);
        companyDetailFragment.setArguments(bundle);
        return companyDetailFragment;
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder = builder.layoutId(R.layout.activity_company_detail)
                .tintColor(R.color.status_bar_color)
                .toolbarId(R.id.toolbarCompany)
                .toolbarIsBack(true)
                .isOpenEventBus(true)
                .recyclerviewId(R.id.recyclerCompanyClient)
                .recyclerviewGridOpenHeaderFooter(true) //显示头和底部
                .recyclerviewAdapterItem(new AdapterCompanyClientGrid(this))
                .recyclerviewGridLayoutManager(1, 5, null, null, false);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("");
        if (savedInstanceState == null) {
            J2WHelper.toast().show("参数传递错误");
            onKeyBack();
        } else {
            companyName = savedInstanceState.getString(key_company_name);
            showLoading();
            biz(ClientIBiz.class).getCompanyClient(companyName);
        }
        // The analytics event is sent in both branches.
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_COMPANY);
    }

    @Override
    public void onGetCompanyClientCallBack(List<ModelClientListBean> result) {
        // Modifies the returned list in place: a header row typed -100 at the front, then a row
        // with an empty name and its type left unset, then a footer row typed 100. For example, 3
        // customers become 6 items, with the customers at positions 1 to 3.
        showContent();
        ModelClientListBean modelHeader = new ModelClientListBean();
        modelHeader.type = -100;
        result.add(0, modelHeader);
        ModelClientListBean modelAdd = new ModelClientListBean();
        modelAdd.clientName = "";
        result.add(modelAdd);
        ModelClientListBean modelFooter = new ModelClientListBean();
        modelFooter.type = 100;
        result.add(modelFooter);
        adapterRecycler().setItems(result);
    }

    /**
     * 添加客户到公司
     *
     * @param event
     */
    public void onEvent(ClientEvent.AddClientToCompanyEvent event) {
        // Reloads do not call showLoading, so the old rows stay visible until the callback
        // replaces them.
        biz(ClientIBiz.class).getCompanyClient(companyName);
    }

    /**
     * 客户标识更新
     *
     * @param updateFlagEvent
     */
    public void onEvent(ClientEvent.UpdateFlagEvent updateFlagEvent) {
        biz(ClientIBiz.class).getCompanyClient(companyName);
    }

    /**
     * 删除客户
     *
     * @param delClientEvent
     */
    public void onEvent(ClientEvent.DelClientEvent delClientEvent) {
        biz(ClientIBiz.class).getCompanyClient(companyName);
    }

    /**
     * 修改客户资料
     *
     * @param event
     */
    public void onEvent(ClientEvent.EditCustomer event) {
        biz(ClientIBiz.class).getCompanyClient(companyName);
    }

}
