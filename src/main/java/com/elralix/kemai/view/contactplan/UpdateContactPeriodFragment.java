/*
 * Shows a selectable list of contact periods. initData asks ContactCycleIBiz for the list, and
 * onGetContactPeriodListCallBack then marks the current choice, may put a "no contact period" row
 * first, adds a create row last and hands the list to the recycler adapter. The fields clientId,
 * cycleId, mPosition, mGroupName and typeFrom decide which rows are checked and which extra rows
 * appear, so they must be set before the callback runs. A successful cycle update posts events and
 * pops the fragment, and a CreateGroupEvent reloads the list.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.contactplan.adapter.AdapterUpdateContactPeriodList;
import com.elralix.kemai.view.contactplan.event.ChoiceCycleEvent;
import com.elralix.kemai.view.contactplan.event.CreateGroupEvent;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;
import com.elralix.kemai.view.customerhome.event.ChooseContactPeriodEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class UpdateContactPeriodFragment extends J2WFragment<AndroidIDisplay> implements ContactCycleUI.OnGetContactPeriodListListener, CustomerUI.OnUpdateCycleListener {

    /**
     * Trailing row added to every list the callback delivers; it is rebuilt on each callback.
     */
    private ModelCreateContact createContact;
    private ModelContactPeriodBean noContact;
    private static final String key_clientId = "key_clientId", key_cycleId = "key_cycleId";
    private static final String POSITION = "position",GROUPNAME= "groupName",TYPEFROM = "typeFrom";
    public String clientId, cycleId;
    /**
     * -1 means no position was given; any other value is copied onto every loaded row.
     */
    public int mPosition = -1;
    public String mGroupName = "";
    public String typeFrom = "";

    /**
     * Stores the client and cycle ids in the arguments; cycleId later checks the row whose id
     * matches.
     */
    public static UpdateContactPeriodFragment getInstance(String clientId, String cycleId) {
        UpdateContactPeriodFragment instance = new UpdateContactPeriodFragment();
        Bundle b = new Bundle();
        b.putString(key_clientId, clientId);
        b.putString(key_cycleId, cycleId);
        instance.setArguments(b);
        return instance;
    }

    /**
     * Stores row position, group name and caller tag; a tag of "CustomerInfoSummaryFragment" adds
     * the no-contact row, and an empty groupName makes that row the checked one.
     */
    public static UpdateContactPeriodFragment getInstance(int position, String groupName, String TypeFrom) {
        UpdateContactPeriodFragment dialog = new UpdateContactPeriodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putString(GROUPNAME, groupName);
        bundle.putString(TYPEFROM, TypeFrom);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_contact_period_list);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.recyclerviewId(R.id.recyclerContactList);
        j2WBuilder.recyclerviewAdapterItem(new AdapterUpdateContactPeriodList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.choice_contact_period));
        // Fields are refilled only from a non-null saved state; otherwise they keep whatever they
        // already hold.
        if(savedInstanceState!=null){
            clientId = savedInstanceState.getString(key_clientId);
            cycleId = savedInstanceState.getString(key_cycleId);
            mGroupName = savedInstanceState.getString(GROUPNAME);
            typeFrom = savedInstanceState.getString(TYPEFROM);
            mPosition = savedInstanceState.getInt(POSITION);
        }
        ((ContactCycleIBiz)biz(ContactCycleIBiz.class)).getContactPeriodList();
    }

    @Override
    public void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> data) {
        // A null result is treated as empty, so the extra rows are still added and the adapter
        // always gets a list.
        if (data == null) data = new ArrayList<>();

        if(data.size()>0){
            if(mPosition != -1){
                for(ModelContactPeriodBean model :data){
                    model.position = mPosition;
                }
            }
            // Both tests can mark rows, so more than one row may end up checked; rows already
            // flagged are never cleared here.
            for(ModelContactPeriodBean modelSub :data){
                if(modelSub.id.equals(cycleId)){
                    modelSub.isChecked = 1;
                }
                if(!TextUtils.isEmpty(mGroupName)&&mGroupName.equals(modelSub.name)){
                    modelSub.isChecked = 1;
                }
            }
        }

        // Example: the tag matches, mGroupName is empty and two periods load, giving [no-contact
        // (checked), period1, period2, create row].
        if(typeFrom != null && typeFrom.equals("CustomerInfoSummaryFragment")) {
            noContact = null;
            noContact = new ModelContactPeriodBean();
            noContact.id = "";
            noContact.name="无联络周期";
            if(TextUtils.isEmpty(mGroupName)) {
                noContact.isChecked = 1;
            }else{
                noContact.isChecked = 0;
            }
            noContact.position=mPosition;
            data.add(0,noContact);
        }

        createContact = null;
        createContact = new ModelCreateContact();
        // Added last, so the create row always sits at the end, after any no-contact row at index
        // 0.
        data.add(createContact);
        adapterRecycler().setItems(data);
    }

    /**
     * On success it posts ChoiceCycleEvent, pops this fragment, then posts CreateGroupEvent; on
     * failure it only shows a retry toast and stays open.
     */
    @Override
    public void onUpdateCycle(boolean resule) {
        if (resule) {//设置成功
            ChoiceCycleEvent event = new ChoiceCycleEvent();
            J2WHelper.eventPost(event);
            display().popBackStack();
            J2WHelper.eventPost(new CreateGroupEvent());

        } else {
            J2WHelper.toast().show("变更失败,请重试!");
        }
    }


    /**
     * Re-requests the period list, so the callback rebuilds every row, including the extra ones.
     */
    public void onEvent(CreateGroupEvent event) {
        if (null != event) {
            ((ContactCycleIBiz) biz(ContactCycleIBiz.class)).getContactPeriodList();
        }
    }

    /**
     * Closes this screen when a period choice event arrives.
     */
    public void onEvent(ChooseContactPeriodEvent event) {
        if (null != event) {
            display().popBackStack();
        }
    }
}
