/*
 * Shows a checkable list of clients or phone contacts and hands the picked ones to a flow chosen
 * by the "from" argument. initData reads the arguments and asks a biz object for a list. Each list
 * callback goes through initReault, which stores the list, counts rows and binds the adapter. Row
 * taps and select-all change the isChecked flags and choiceCount, and setChoiceCount then updates
 * the badge, the select-all box and the action button. getChoicedData turns the flags into
 * dataChoice and clientIds before search or import, and a CancelSearchEvent merges the search
 * screen's flags back.
 */
package com.elralix.kemai.view.client;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.CancelSearchEvent;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.addcustomer.AddCustomerFragment;
import com.elralix.kemai.view.client.adapter.AdapterMultiSelectClientList;
import com.elralix.kemai.view.client.event.AddClientToCycleEvent;
import com.elralix.kemai.view.common.SearchFragment;
import com.elralix.kemai.view.tags.LabelEditFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种待添加联系人的选择 - 可附带搜索
 */
public class MultiSelectClientFragment extends J2WFragment<AndroidIDisplay> implements AdapterView.OnItemClickListener
        , ClientUI.OnNewContactListener, ClientUI.OnMyClientListener, ClientUI.OnAddClientToCompanyListener, CommonUI.OnAddContactListener, CustomerUI.OnExcludeClientListener, ClientUI.OnGetMyClientListListener, Toolbar.OnMenuItemClickListener, CommonUI.OnAddContactToCompanyListener,
        ContactCycleUI.OnGetClientHasCycleListener, ContactCycleUI.OnAddClientToCycleListener{

    /**
     * Bundle keys shared by both getInstance overloads and read back in build and initData.
     */
    private static final String key_from = "key_from";
    private static final String key_value = "key_value";
    private static final String key_client_id = "key_client_id";
    private static final String key_client_id_other = "key_client_id_other";

    @BindView(R.id.importContact)
    TextView importContact;
    @BindView(R.id.viewAnimMultiSelect)
    ViewAnimator viewAnimMultiSelect;
    @BindView(R.id.checkAllContact)//选择全部记录的checkbox
            CheckBox checkAllContact;
    @BindView(R.id.listViewNewContact)
    PinnedSectionListView listViewNewContact;
    @BindView(R.id.choiceContactCount)//已选择有多少联系人
            TextView choiceCountText;

    /**
     * Rebuilt from the isChecked flags by getChoicedData; each entry is a new bean holding only
     * the name and id.
     */
    private List<ModelClientListBean> dataChoice = new ArrayList<>();//已选择的客户信息
    /**
     * The list currently shown; the adapter is built on this same list, so flag changes made here
     * show up after notifyDataSetChanged.
     */
    private List<ModelClientListBean> data;
    private AdapterMultiSelectClientList adapterNewContactList;
    /**
     * Counts checked rows of type 0 and is kept in step with the flags by onItemClick, onEvent,
     * setChoiceCount and initReault; comparing it with totalCount drives the select-all checkbox.
     */
    private int choiceCount;//有多少个是被选中了的client
    private int totalCount;//有多少个可以选择的client（剔除标题后）
    private String from;//从哪个地方过来
    private String value;
    private List<String> clientIds = new ArrayList<>();//选择的客户id
    /**
     * Ids passed through the list overload of getInstance; when non-empty they make the relation
     * and label flows load their list through getExcludeClient.
     */
    private ArrayList<String> excludeIds;

    /**
     * The clientId is read only by the relation flow, where it selects the related-client list.
     */
    public static MultiSelectClientFragment getInstance(String from,
                                                        String value,
                                                        String clientId) {
        MultiSelectClientFragment fragment = new MultiSelectClientFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putString(key_value, value);
        bundle.putString(key_client_id, clientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used when some clients must be left out of the list; the ids are also forwarded to the
     * search screen.
     */
    public static MultiSelectClientFragment getInstance(String from,
                                                        String value,
                                                        ArrayList<String> otherClientIds) {
        MultiSelectClientFragment fragment = new MultiSelectClientFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putString(key_value, value);
        bundle.putStringArrayList(key_client_id_other, otherClientIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_multiselect_client);
        builder.tintColor(R.color.status_bar_color);
        builder.isOpenEventBus(true);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        String from = getArguments().getString(key_from);
        if("to_multiselect_act_label".equals(from) ||
                "to_multiselect_act_company".equals(from)) {//从标签或公司进入时显示右侧菜单
            builder.toolbarMenuId(R.menu.menu_right_txt);
            builder.toolbarMenuListener(this);
        }
        return builder;
    }

    @Override
    protected void initData(Bundle data) {

        if (null == data) {
            J2WHelper.toast().show("参数传递错误");
            // With no arguments there is nothing to load, so the fragment closes after the toast.
            onKeyBack();
        } else {
            from = data.getString(key_from);
            value = data.getString(key_value);
            excludeIds = data.getStringArrayList(key_client_id_other);
            showLoading();
            if (from.equals("to_multiselect_act_new_contact")) {//通讯录新增
                toolbar().setTitle("通讯录新增");
                biz(ClientIBiz.class).getNewContactList();
            } else if (from.equals("to_multiselect_act_company")) {//添加公司客户
                toolbar().setTitle("添加客户");
                toolbar().getMenu().findItem(R.id.title_right).setTitle("创建客户");
                importContact.setText("添加");
                biz(ClientIBiz.class).getCompanyOtherClient(value);
            } else if (from.equals("to_multiselect_act_add_contact")) {//新增联系人
                toolbar().setTitle("导入客户");
                biz(ClientIBiz.class).getNewContactList();
            } else if (from.equals("to_multiselect_act_relation")) {//新增关系人
                toolbar().setTitle("添加客户");
                String clientId = data.getString(key_client_id);
                importContact.setText("添加");
                // Excluded ids take precedence over a single client id, and with neither the whole
                // client list is loaded.
                if (null != excludeIds && excludeIds.size() > 0) {
                    biz(CustomerIBiz.class).getExcludeClient(excludeIds);
                } else if (!TextUtils.isEmpty(clientId)) {//有客户id时获取关联客户列表
                    biz(ClientIBiz.class).getRelationList(clientId);
                } else {
                    biz(ClientIBiz.class).getMyClientList();
                }
            } else if (from.equals("to_multiselect_act_label")) {//选择客户
                toolbar().setTitle("选择客户");
                toolbar().getMenu().findItem(R.id.title_right).setTitle("创建客户");
                importContact.setText("添加");
                if (null != excludeIds && excludeIds.size() > 0) {
                    biz(CustomerIBiz.class).getExcludeClient(excludeIds);
                } else {
                    biz(ClientIBiz.class).getMyClientList();
                }
            } else if ("to_multiselect_act_company_new_client".equals(from)) {//从添加公司客户那里到通讯录的联系人的时候
                toolbar().setTitle("导入客户");
                biz(ClientIBiz.class).getNewContactList();
            } else if ("to_multiselect_act_tag_new_client".equals(from)){//快捷打标签->创建客户->选择手机通讯录里的客户
                toolbar().setTitle("导入客户");
                importContact.setText("添加");
                biz(ClientIBiz.class).getNewContactList();
            }else if ("to_multiselect_act_contact_plan".equals(from)){//联系人计划进来
                toolbar().setTitle("选择客户");
                importContact.setText("完成");
                // Here value is passed on as the contact cycle identifier, both for loading and
                // later in addClientToCycle.
                biz(ContactCycleIBiz.class).getClientHasCycle(value);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (data.get(position).type == 0) {
            boolean isChecked = data.get(position).isChecked;
            if (isChecked) {
                choiceCount--;
                data.get(position).isChecked = false;
            } else {
                choiceCount++;
                data.get(position).isChecked = true;
            }
            adapterNewContactList.notifyDataSetChanged();
            setChoiceCount(false);
        }
    }

    /**
     * 设置搜索中取消后的选中效果
     */
    public void onEvent(CancelSearchEvent event) {
        if (null != data && data.size() > 0) {
            for (int j = 0; j < data.size(); j++) {
                ModelClientListBean model = data.get(j);
                for (int i = 0; i < event.choiceData.size(); i++) {
                    if (event.choiceData.get(i).clientId.equals(model.clientId)) {
                        // Only a row whose flag differs from the search result enters this branch
                        // and adjusts choiceCount.
                        if (model.isChecked != event.choiceData.get(i).isChecked) {
                            model.isChecked = event.choiceData.get(i).isChecked;
                            if (model.isChecked) {
                                choiceCount++;
                            } else {
                                choiceCount--;
                            }
                        }
                    }
                }
            }
            adapterNewContactList.notifyDataSetChanged();
            setChoiceCount(false);
        } else {
            // When no list has been loaded yet, the search list is taken over as data as it is,
            // without recounting or binding an adapter.
            data = event.choiceData;
        }
    }

    /**
     * 进入搜索
     */
    @OnClick(R.id.search_layout)
    public void searchContact() {
        getChoicedData();
        if (from.equals("to_multiselect_act_new_contact") || from.equals("to_multiselect_act_add_contact")
                || "to_multiselect_act_company_new_client".equals(from)
                || "to_multiselect_act_tag_new_client".equals(from)) {
            // Flows that list phone contacts use commitBackStack; the others use
            // commitHideAndBackStack.
            display().commitBackStack(SearchFragment.getInstance(from, value, clientIds,excludeIds));
        } else {
            display().commitHideAndBackStack(SearchFragment.getInstance(from, value, clientIds,excludeIds));
        }

    }

    /**
     * 全选被选择
     */
    @OnClick(R.id.checkAllContact)
    public void checkAllContact() {
        if (null != data && data.size() > 0) {
            setChoiceCount(true);
        } else {
            checkAllContact.setChecked(false);
        }
    }

    /**
     * 尝试导入为客户
     */
    @OnClick(R.id.importContact)
    public void importContact() {
        getChoicedData();
        if (from.equals("to_multiselect_act_new_contact")
                || from.equals("to_multiselect_act_add_contact")) {
            ((DialogIDisplay) display(DialogIDisplay.class)).dialogLoading(R.string.importing);
            biz(CommonIBiz.class).addCustomerFromContact(clientIds);

        } else if (from.equals("to_multiselect_act_company")) {
            biz(ClientIBiz.class).addClientToCompany(value, clientIds);
        } else if (from.equals("to_multiselect_act_relation")) {
            // The relation flow makes no request here; it returns the picked clients by event and
            // closes.
            postCompleteEvent(dataChoice);
        } else if (from.equals("to_multiselect_act_label")) {
            //添加标签时候的客户选择
            ClientEvent.AddLabelClientEvent event = new ClientEvent.AddLabelClientEvent();
            event.dataChoice = dataChoice;
            J2WHelper.eventPost(event);

            //这里还得判断一下是需要重新创建还是只需要弹出就行了
            LabelEditFragment labelEditFragment = findFragment(LabelEditFragment.class);
            if (null == labelEditFragment) {
                display().commitHideAndBackStack(LabelEditFragment.getInstance(dataChoice));
            } else {
                display().popBackStack(LabelEditFragment.class);
            }
        } else if ("to_multiselect_act_company_new_client".equals(from)) {
            ((DialogIDisplay) display(DialogIDisplay.class)).dialogLoading(R.string.importing);
            biz(CommonIBiz.class).addCustomerFromContact(clientIds, value);
        }else if ("to_multiselect_act_tag_new_client".equals(from)){
            ((DialogIDisplay) display(DialogIDisplay.class)).dialogLoading(R.string.importing);
            biz(CommonIBiz.class).addCustomerFromContact(clientIds);
        }else if ("to_multiselect_act_contact_plan".equals(from)){
            // The result arrives in onAddClientToCycle.
            biz(ContactCycleIBiz.class).addClientToCycle(clientIds,value);
        }
    }

    /**
     * 获取被选择的客户数据
     */
    private void getChoicedData() {
        dataChoice.clear();
        clientIds.clear();
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked && data.get(i).type == 0) {
                    ModelClientListBean model = new ModelClientListBean();
                    model.clientName = data.get(i).clientName;
                    model.clientId = data.get(i).clientId;
                    dataChoice.add(model);
                    clientIds.add(data.get(i).clientId);
                }
            }
        }
    }

    /**
     * 显示多少项目被选择
     */
    private void setChoiceCount(boolean isAll) {
        if (isAll) {
            if (choiceCount == totalCount) {
                choiceCount = 0;
                // Flags are set on every row, headers included, but choiceCount only ever takes
                // totalCount or 0 here.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isChecked = false;
                }
            } else {
                choiceCount = totalCount;
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isChecked = true;
                }
            }
            adapterNewContactList.notifyDataSetChanged();
        } else {
            if (choiceCount == totalCount) {
                checkAllContact.setChecked(true);
            } else {
                checkAllContact.setChecked(false);
            }
        }
        if (choiceCount > 0) {
            choiceCountText.setVisibility(View.VISIBLE);
        } else {
            choiceCountText.setVisibility(View.GONE);
        }
        // The badge animation is started on every call, including when the badge is being hidden.
        biz(CommonIBiz.class).startChoicedCountTextAnim(choiceCountText);
        choiceCountText.setText(" " + choiceCount + " ");
        // Importing is possible only while at least one row is selected.
        if (choiceCount > 0) {
            importContact.setEnabled(true);
        } else {
            importContact.setEnabled(false);
        }
    }

    @Override
    public void onGetNewContactListCallBack(List<ModelClientListBean> data) {
        initReault(data, true);
        J2WHelper.eventPost(new ClientEvent.SetLookedEvent());//设置通讯录已读
    }

    @Override
    public void onGetMyClientListCallBack(ClientListModel clientListModel) {
        initReault(clientListModel.items, false);
    }

    @Override
    public void getExcludeClient(ClientListModel clientListModel) {
        initReault(clientListModel.items, false);
    }

    @Override
    public void onGetClientHasCycle(ClientListModel clientListModel) {
        initReault(clientListModel.items,false);
    }

    /**
     * Replaces the list and resets both counters, counting only type 0 rows. Example: a header
     * plus 3 clients with 1 checked gives totalCount 3 and choiceCount 1. A new adapter is built
     * on each call.
     */
    private void initReault(List<ModelClientListBean> data, boolean isContact) {
        showContent();
        if (null != data && data.size() > 0) {
            viewAnimMultiSelect.setDisplayedChild(0);
            this.data = data;
            totalCount = 0;
            choiceCount = 0;
            for (int i = 0; i < data.size(); i++) {
                if (!isContact) {
                    data.get(i).isLook = true;
                }
                if (data.get(i).type == 0) {
                    totalCount++;
                    if (data.get(i).isChecked) {
                        choiceCount++;
                    }
                }
            }
            adapterNewContactList = new AdapterMultiSelectClientList(data, from);
            listViewNewContact.setAdapter(adapterNewContactList);
            listViewNewContact.setOnItemClickListener(this);
            setChoiceCount(false);
        } else {
            // An empty result shows child 2 for the relation and company flows and child 1 for all
            // others.
            if ("to_multiselect_act_relation".equals(from) || from.equals("to_multiselect_act_company")) {
                viewAnimMultiSelect.setDisplayedChild(2);
            } else {
                viewAnimMultiSelect.setDisplayedChild(1);
            }
        }
    }

    @Override
    public void onAddClientToCompanyCallBack(boolean isSuccess) {
        if (isSuccess) {
            J2WHelper.eventPost(new ClientEvent.AddClientToCompanyEvent());
            onKeyBack();
        } else {
            J2WHelper.toast().show("添加失败，请重试！");
        }
    }

    /**
     * 发送关联客户完成事件
     */
    private void postCompleteEvent(List<ModelClientListBean> dataChoice) {
        ClientEvent.AddRelationClientEvent event = new ClientEvent.AddRelationClientEvent();
        event.dataChoice = dataChoice;
        if (!TextUtils.isEmpty(value)) {
            event.position = Integer.parseInt(value);
        }
        J2WHelper.eventPost(event);
        onKeyBack();
    }

    @Override
    public void addContactToClientCallBack(List<ModelClientListBean> data) {
        ((DialogIDisplay) display(DialogIDisplay.class)).dialogCloseLoading();
        display().commitHideAndBackStack(ImportContactCompleteFragment.getInstance(from, data));
        J2WHelper.eventPost(new ClientEvent.AddClientEvent());
    }

    @Override
    public void addContactToCompanyCallBack(List<ModelClientListBean> data) {
        ((DialogIDisplay) display(DialogIDisplay.class)).dialogCloseLoading();
        display().commitHideAndBackStack(ImportContactCompleteFragment.getInstance(from, data));
        J2WHelper.eventPost(new ClientEvent.AddClientToCompanyEvent());
   }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.title_right:
                String[] dialogArray = {"手动添加", "通讯录导入"};
                display().dialogSingleChoice(dialogArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                dialog.dismiss();
                                if ("to_multiselect_act_company".equals(from)) {
                                    display().commitHideAndBackStack(AddCustomerFragment.getInstance(value, 503));
                                } else if ("to_multiselect_act_label".equals(from)) {
                                    display().commitHideAndBackStack(AddCustomerFragment.getInstance("", 502));
                                }
                                break;
                            case 1:
                                dialog.dismiss();
                                if ("to_multiselect_act_company".equals(from)) {
                                    // The company flow's value is forwarded so the later import
                                    // can be attached to the company through
                                    // addCustomerFromContact(clientIds, value).
                                    display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_company_new_client", value, ""));
                                } else if ("to_multiselect_act_label".equals(from)) {
                                    display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_tag_new_client", value, ""));

                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
        return true;
    }

    @Override
    public void onAddClientToCycle(boolean isSuccess) {
        if (isSuccess){
            J2WHelper.toast().show("添加成功!");
            J2WHelper.eventPost(new AddClientToCycleEvent());
            display().popBackStack();
        }else {
            J2WHelper.toast().show("添加失败,请重试!");
        }
    }
}
