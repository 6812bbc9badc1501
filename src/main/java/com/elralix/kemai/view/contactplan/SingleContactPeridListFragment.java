/*
 * Lists the contacts in one contact-cycle group and reloads that list whenever something changes
 * it. Every reload calls ContactCycleIBiz.getSingleContactPeriodList(groupId), and the result
 * arrives in onGetSingleContactPeriodListCallBack, which fills the adapter or shows the empty
 * placeholder. The same reload follows a successful onAlreadyContact, onExpendRemind or
 * onNoRemind, and event-bus events for AddClientToCycleEvent, ChoiceCycleEvent and
 * AutoContactEvent. The toolbar menu opens MultiSelectClientFragment for this group.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.client.MultiSelectClientFragment;
import com.elralix.kemai.view.client.event.AddClientToCycleEvent;
import com.elralix.kemai.view.contactplan.adapter.AdapterSingleContactPeriodList;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;
import com.elralix.kemai.view.contactplan.event.ChoiceCycleEvent;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class SingleContactPeridListFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener ,ContactCycleUI.OnGetSingleContactPeriodListListener, ContactCycleUI.OnSetAlreadyContactListener, ContactCycleUI.OnSetExpendRemindListener, ContactCycleUI.OnSetNoRemindListener {

    /**
     * Bundle keys used both by getInstance and by initData.
     */
    public final static String GROUP_ID = "groupId";
    public final static String GROUP_NAME = "groupName";
    /**
     * Starts empty and is set only in initData from a saved state bundle. Every reload passes it
     * to the biz layer.
     */
    public String groupId = "";

    @BindView(R.id.noneBg)
    ImageView noneBg;

    /**
     * Stores the group id and name in the fragment arguments.
     */
    public static SingleContactPeridListFragment getInstance(String groupId, String groupName) {
        SingleContactPeridListFragment fragment = new SingleContactPeridListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID,groupId);
        bundle.putString(GROUP_NAME,groupName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_contact_period_list);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        // The event bus must be open for the onEvent handlers below to receive anything.
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_contact_customer);
        j2WBuilder.recyclerviewId(R.id.recyclerContactList);
        j2WBuilder.recyclerviewAdapterItem(new AdapterSingleContactPeriodList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A saved state bundle restores groupId and the title and starts the first load. Without
        // one, nothing is loaded here and groupId stays empty.
        if (savedInstanceState!=null){

            groupId = savedInstanceState.getString(GROUP_ID);
            String groupName = savedInstanceState.getString(GROUP_NAME);

            toolbar().setTitle(groupName);
            ((ContactCycleIBiz) biz(ContactCycleIBiz.class)).getSingleContactPeriodList(groupId);

        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
//从联系周期里添加联系人
        display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_contact_plan",groupId,""));
        // Returns false, so the menu click is not reported as consumed.
        return false;
    }

    @Override
    public void onGetSingleContactPeriodListCallBack(List<ModelStayInContactBean> data) {
        // For null or empty data the adapter is emptied and the placeholder is shown.
        if (data != null && data.size() > 0) {
            noneBg.setVisibility(View.GONE);
            adapterRecycler().setItems(data);
        } else {
            adapterRecycler().setItems(new ArrayList<ModelStayInContactBean>());
            noneBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any non-null event triggers a reload, and its contents are not read.
     */
    public void onEvent(AddClientToCycleEvent event) {
        if (event != null) {
            ((ContactCycleIBiz) biz(ContactCycleIBiz.class)).getSingleContactPeriodList(groupId);
        }
    }

    @Override
    public void onAlreadyContact(boolean isSuccess) {
        setCycle(isSuccess);
    }

    @Override
    public void onExpendRemind(boolean isSuccess) {
        setCycle(isSuccess);
    }

    @Override
    public void onNoRemind(boolean isSuccess) {
        setCycle(isSuccess);
    }

    /**
     * Shared by the three action callbacks. On success it shows a toast and reloads the list so
     * the change appears; on failure it shows a different toast and leaves the list as it is.
     */
    private void setCycle(boolean isSuccess) {
        if (isSuccess){
            J2WHelper.toast().show("操作成功");
            ((ContactCycleIBiz) biz(ContactCycleIBiz.class)).getSingleContactPeriodList(groupId);
        }else{
            J2WHelper.toast().show("操作失败");
        }
    }
//刷新列表
    public void onEvent(ChoiceCycleEvent event){
        ((ContactCycleIBiz) biz(ContactCycleIBiz.class)).getSingleContactPeriodList(groupId);
    }
    //有分组时刷新列表
    public void onEvent(AutoContactEvent event){
        // This is the only reload that is skipped while groupId is empty.
        if (!TextUtils.isEmpty(groupId)){
            ((ContactCycleIBiz) biz(ContactCycleIBiz.class)).getSingleContactPeriodList(groupId);
        }
    }
}
