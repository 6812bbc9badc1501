/*
 * Shows the clients made by a contact import and keeps their rows in step with later client
 * events. getInstance packs an origin key and the client list into the arguments. Delete, edit and
 * flag events find the matching row by clientId and change or remove it. The origin string decides
 * where back navigation and the toolbar's right button lead; from the label-adding flow, the list
 * is first posted as an event for the label editor.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.client.CompanyDetailFragment;
import com.elralix.kemai.view.client.adapter.AdapterImportContactCompleteList;
import com.elralix.kemai.view.tags.LabelEditFragment;
import com.umeng.analytics.MobclickAgent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录导入完成列表
 *
 */
public class ImportContactCompleteFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener {
    private static final String key_from = "key_from";
    private String from;

    /**
     * The cast needs an ArrayList whose elements are Parcelable; any other List type throws
     * ClassCastException here.
     */
    public static ImportContactCompleteFragment getInstance(String from, List<ModelClientListBean> list) {
        ImportContactCompleteFragment addRecentlyListFragment = new ImportContactCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        addRecentlyListFragment.setArguments(bundle);
        return addRecentlyListFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_add_recently);
        j2WBuilder.tintColor(R.color.theme_color);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_customer);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.recyclerviewId(R.id.recyclerAddRecently);
        j2WBuilder.recyclerviewAdapterItem(new AdapterImportContactCompleteList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }

    private List<ModelClientListBean> modelClientListBeanList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getString(R.string.new_import));
        // The origin and the list are read here only from savedInstanceState; when it is null,
        // neither field is set in this method.
        if (savedInstanceState != null) {
            from = savedInstanceState.getString(key_from);
            modelClientListBeanList = savedInstanceState.getParcelableArrayList("list");
            adapterRecycler().setItems(modelClientListBeanList);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The right toolbar button follows the same route as the back key.
            case R.id.title_right:
                onKeyBack();
                break;
        }
        return false;
    }

    /************* 以下是底层通知后更新接口 start *********************/
    //删除客户
    public void onEvent(ClientEvent.DelClientEvent event) {
        // A flag index of -1 and null name and company are passed because a delete ignores them.
        updateData(event.clientId, delete, -1, null, null);
    }

    //编辑客户
    public void onEvent(ClientEvent.EditCustomer event) {
        updateData(event.clientId, update_name, -1, event.clientName, event.clientCompany);
    }

    //更新星标
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        updateData(event.clientId, update_flag, event.flagIndex, null, null);
    }

    /**
     * These are constant variables, so the switch in updateData can use them as case labels.
     */
    private final int update_flag = 1;//更新星标
    private final int update_name = 2;//更新名称
    private final int delete = 3;//删除

    /**
     * Scans for the first row whose clientId matches and stops there. A flag update sets flag and
     * a name update sets name and company, and both then redraw only that row. A delete removes it
     * through the adapter. An id with no match changes nothing.
     */
    private void updateData(String clientId, int updataType, int flagIndex, String clientName, String clientCompany) {
        for (int i = 0; i < modelClientListBeanList.size(); i++) {
            if (modelClientListBeanList.get(i).clientId.equals(clientId)) {
                switch (updataType) {
                    case update_flag:
                        modelClientListBeanList.get(i).flag = flagIndex;
                        adapterRecycler().notifyItemChanged(i);
                        break;
                    case update_name:
                        modelClientListBeanList.get(i).clientName = clientName;
                        modelClientListBeanList.get(i).clientCompany = clientCompany;
                        adapterRecycler().notifyItemChanged(i);
                        break;
                    case delete:
                        // The adapter's delete is used instead of notifyItemChanged, because the
                        // row count changes.
                        adapterRecycler().delete(i);
                        break;
                }
                break;
            }
        }
    }
    /************* 以上是底层通知后更新接口 end *********************/

    @Override
    public boolean onKeyBack() {
        // Each known origin string has its own return target; an unknown or null origin does no
        // navigation, but the key is still reported as handled.
        if ("to_multiselect_act_new_contact".equals(from)) {//客户tab 下的添加客户进来
            display().popBackStack(NewClientFragment.class);
        } else if ("to_multiselect_act_add_contact".equals(from)) {
            display().popBackStackAll();
        } else if ("to_multiselect_act_company_new_client".equals(from)) {//公司详情添加客户进来
            display().popBackStack(CompanyDetailFragment.class);
        } else if ("to_multiselect_act_tag_new_client".equals(from)) {
            // Records an analytics event, then posts the whole imported list for the label editor.
            // It returns to an existing LabelEditFragment, or opens a new one with the list if
            // none is found.
            MobclickAgent.onEvent(activity(), UmengEventConstants.KM_ACTION_ADD_LABEL_ADD_CUSTOMER_BY_CONTACT);
            ClientEvent.AddLabelClientEvent addLabelClientEvent = new ClientEvent.AddLabelClientEvent();
            addLabelClientEvent.dataChoice = modelClientListBeanList;
            J2WHelper.eventPost(addLabelClientEvent);
            LabelEditFragment labelEditFragment = findFragment(LabelEditFragment.class);
            if(labelEditFragment == null){
                display().commitHideAndBackStack(LabelEditFragment.getInstance(modelClientListBeanList));
            }else{
                display().popBackStack(LabelEditFragment.class);
            }
        }
        // Returning true marks the back key as handled in every case.
        return true;
    }
}
