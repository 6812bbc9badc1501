/*
 * Shows the client entries produced by a contact import in a recycler list, keeps them in step
 * with client events received over the event bus, and decides where the back key or the toolbar's
 * right action leads. getInstance stores an origin string and the entry list in the arguments, and
 * initData restores both from the saved state and hands the list to the adapter. The three onEvent
 * handlers all go through updateData, which edits the shared list in place by client id. onKeyBack
 * uses the origin string to pick the navigation target.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.client.adapter.AdapterImportContactCompleteList;
import com.elralix.kemai.view.client.fragment.NewClientFragment;
import com.elralix.kemai.view.tags.LabelEditFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class ImportContactCompleteFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener {
    /**
     * Bundle key for the origin string; the list itself is stored under the literal key "list" in
     * both getInstance and initData.
     */
    private static final String key_from = "key_from";
    private String from;
    /**
     * Operation codes passed to updateData as updataType to choose its switch branch.
     */
    private final int update_flag = 1;
    private final int update_name = 2;
    private final int delete = 3;
    private List<ModelClientListBean> modelClientListBeanList;

    public ImportContactCompleteFragment() {
    }

    /**
     * The cast to ArrayList requires the passed list to be an ArrayList at runtime, otherwise it
     * throws ClassCastException.
     */
    public static ImportContactCompleteFragment getInstance(String from, List<ModelClientListBean> modelClientListBeanList) {
        ImportContactCompleteFragment addRecentlyListFragment = new ImportContactCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putParcelableArrayList("list", (ArrayList) modelClientListBeanList);
        addRecentlyListFragment.setArguments(bundle);
        return addRecentlyListFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_add_recently);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_customer);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.recyclerviewId(R.id.recyclerAddRecently);
        j2WBuilder.recyclerviewAdapterItem(new AdapterImportContactCompleteList(this));
        // 1 = vertical orientation
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getString(R.string.new_import));
        // When savedInstanceState is null, from and the list are not set here, so onKeyBack
        // matches none of its origins.
        if (savedInstanceState != null) {
            from = savedInstanceState.getString(key_from);
            modelClientListBeanList = savedInstanceState.getParcelableArrayList("list");
            adapterRecycler().setItems(modelClientListBeanList);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                onKeyBack();
                break;
        }
        return false;
    }

    /**
     * Called by the event bus enabled in build; -1 and null fill the parameters that a delete does
     * not use.
     */
    public void onEvent(ClientEvent.DelClientEvent delClientEvent) {
        updateData(delClientEvent.clientId, delete, -1, null, null);
    }

    public void onEvent(ClientEvent.EditCustomer EditCustomer) {
        updateData(EditCustomer.clientId, update_name, -1, EditCustomer.clientName,EditCustomer.clientCompany);
    }

    public void onEvent(ClientEvent.UpdateFlagEvent updateFlagEvent) {
        updateData(updateFlagEvent.clientId, update_flag, updateFlagEvent.flagIndex, null, null);
    }

    /**
     * Scans the list in order and stops at the first bean whose clientId equals the given id, so
     * with duplicate ids only the first changes, and an unknown id changes nothing. For example,
     * update_flag with flagIndex 3 matching position 2 sets that bean's flag to 3 and refreshes
     * row 2 only.
     */
    private void updateData(String clientId, int updataType, int flagIndex, String clientNmae,String clientCompany) {
        for (int i = 0; i < modelClientListBeanList.size(); i++) {
            if (modelClientListBeanList.get(i).clientId.equals(clientId)) {
                switch (updataType) {
                    case update_name:
                        modelClientListBeanList.get(i).clientName = clientNmae;
                        modelClientListBeanList.get(i).clientCompany = clientCompany;
                        adapterRecycler().notifyItemChanged(i);
                        break;

                    case update_flag:
                        modelClientListBeanList.get(i).flag = flagIndex;
                        adapterRecycler().notifyItemChanged(i);
                        break;
                    case delete:
                        // Removal is left to the adapter at the matched position.
                        adapterRecycler().delete(i);
                        break;

                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyBack() {
        // The literal comes first in each equals call, so a null origin falls through without
        // throwing.
        if ("to_multiselect_act_new_contact".equals(from)) {
            display().popBackStack(NewClientFragment.class);
        } else if ("to_multiselect_act_add_contact".equals(from)) {
            display().popBackStackAll();
        } else if ("to_multiselect_act_company_new_client".equals(from)) {
            display().popBackStack(CompanyDetailFragment.class);
        } else if ("to_multiselect_act_tag_new_client".equals(from)){
            // The tag origin reports an analytics event, then posts the whole list to listeners
            // before navigating.
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_ADD_LABEL_ADD_CUSTOMER_BY_CONTACT);
            ClientEvent.AddLabelClientEvent addLabelClientEvent = new ClientEvent.AddLabelClientEvent();
            addLabelClientEvent.dataChoice = modelClientListBeanList;
            J2WHelper.eventPost(addLabelClientEvent);

            // If a LabelEditFragment is already on the stack, the code returns to it; otherwise it
            // opens a new one with the list.
            LabelEditFragment labelEditFragment = findFragment(LabelEditFragment.class);
            if (labelEditFragment == null){
                display().commitHideAndBackStack(LabelEditFragment.getInstance(modelClientListBeanList));
            }else {
                display().popBackStack(LabelEditFragment.class);
            }
        }
        // Always true, so the back key is consumed here for every origin.
        return true;
    }
}
