/*
 * Shows the customers in one contact-reminder group as a list, with an empty-state view when there
 * are none. getInstance packs the group id and name into a Bundle. initData hands that Bundle to
 * the biz, which stores both values, calls checkBundle to set the toolbar title and then loads the
 * list. The loaded rows come back through onGetSingleContactPeriodListCallBack and return to the
 * biz's checkData, which picks hideNoneDataBg or showNoneDataBg. Row actions from the adapter go
 * to the biz as customer ids, and their boolean results come back through setCycle, which shows a
 * toast and reloads this list and the other contact-plan lists.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.contactplan.adapter.AdapterSingleContactPeriodList;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;
import com.elralix.kemai.view.contactplan.event.ChoiceCycleEvent;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SingleContactPeridListActivity extends J2WActivity<ISingleContactPeridListBiz> implements ISingleContactPeridListActivity, Toolbar.OnMenuItemClickListener, AdapterSingleContactPeriodList.IAdapterSingleContactPeriodList{

    /**
     * Bundle keys that SingleContactPeridListBiz.getBundle reads back, so both sides must use
     * these constants.
     */
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";

    /**
     * Returns nothing; it opens this screen through the display helper, passing the group id and
     * name in the Bundle.
     */
    public static void getInstance(long groupId, String groupName) {
        Bundle bundle = new Bundle();
        bundle.putLong(GROUP_ID, groupId);
        bundle.putString(GROUP_NAME, groupName);
        KMHelper.display(NoCheckIDisplay.class).intent(SingleContactPeridListActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_contact_period_list);
        builder.toolbarIsBack(true);
        builder.toolbarIsOpen(true);
        // The event bus must be on for the two @Subscribe handlers at the end to receive events.
        builder.isOpenEventBus(true);
        builder.toolbarMenuListener(this);
        builder.toolbarMenuId(R.menu.menu_add_contact_customer);
        builder.recyclerviewId(R.id.recyclerContactList);
        builder.recyclerviewAdapter(new AdapterSingleContactPeriodList(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @BindView(R.id.add_customer)
    TextView tvAddCustomer;

    @BindView(R.id.noneBg)
    LinearLayout noneBg;

    @Override
    protected void initData(Bundle bundle) {
        // The biz reads the ids and continues to checkBundle only when the bundle is non-null;
        // with a null bundle nothing is loaded.
        biz(ISingleContactPeridListBiz.class).getBundle(bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The menu item and the add_customer button both open the multi-select client picker for
        // the current group; returning false reports the menu click as not consumed.
        MultiSelectClientActivity.intentFromContactPlan(biz().getGroupId());

        return false;
    }

    @OnClick({R.id.add_customer})
    public void onIntentSelect() {
        MultiSelectClientActivity.intentFromContactPlan(biz().getGroupId());
    }

    @Override
    public void onGetSingleContactPeriodListCallBack(List<ModelStayInContactBean> list) {
        // The result goes back through the biz so the empty-or-not decision stays in checkData.
        biz(ISingleContactPeridListBiz.class).checkData(list);
    }

    @Override
    public void hideNoneDataBg(List<ModelStayInContactBean> list) {
        noneBg.setVisibility(View.GONE);
        recyclerAdapter().setItems(list);
    }

    @Override
    public void showNoneDataBg() {
        // The adapter is cleared first so rows from an earlier load don't stay behind the empty
        // view.
        recyclerAdapter().clear();
        noneBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkBundle(String title) {
        // Called by the biz only after groupId is stored, so the load below queries the right
        // group.
        toolbar().setTitle(title);
        biz(ISingleContactPeridListBiz.class).getSingleContactPeriodList();
    }

    @Override
    public void onAlreadyContact(boolean isSuccess) {
        // The results of all three row actions go through setCycle into the biz's checkSetCycle.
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

    @Override
    public void addNoteBack(boolean bool) {

    }

    @Override
    public void setCycleSuccess() {
        J2WHelper.toast().show("操作成功");
        // After a successful action this list is reloaded, and the other contact-plan lists are
        // refreshed only when biz returns an instance for them.
        biz(ISingleContactPeridListBiz.class).getSingleContactPeriodList();

        IStayInContactListBiz iStayInContactListBiz = biz(IStayInContactListBiz.class);
        if (iStayInContactListBiz != null) {
            iStayInContactListBiz.getTodayContactList();
        }

        IContactPeriodListBiz iContactPeriodListBiz = biz(IContactPeriodListBiz.class);
        if (iContactPeriodListBiz != null) {
            iContactPeriodListBiz.getContactPeriodList();
        }
    }

    @Override
    public void setCycleFailed() {
        J2WHelper.toast().show("操作失败");
    }


    private void setCycle(boolean isSuccess) {
        biz().checkSetCycle(isSuccess);
    }

    @Override
    public void setAlReadyContact(String id) {
        // Row ids are kept as strings in the model (String.valueOf of a long) and are converted
        // back to long here and below.
        biz().alReadyContact(Long.valueOf(id));
    }

    @Override
    public void setNoRemindAll(String id) {
        biz().noRemindAll(Long.valueOf(id));
    }

    @Override
    public void setExtendedRemind(String id) {
        biz().extendedRemind(Long.valueOf(id));
    }

    @Override
    public void intentContactAndAddNoteByTeyp(String phoneNum, int tel, String customerId, String name) {
        KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phoneNum, tel, Long.valueOf(customerId), name);
    }

    @Override
    public boolean onKeyBack() {
        // Refreshes the group overview list before the default back handling runs.
        biz(IContactPeriodListBiz.class).getContactPeriodList();
        return super.onKeyBack();
    }

    @Subscribe
    public void onEvent(ChoiceCycleEvent event) {
        biz(ISingleContactPeridListBiz.class).getSingleContactPeriodList();
    }

    @Subscribe
    public void onEvent(AutoContactEvent event) {
        biz(ISingleContactPeridListBiz.class).getSingleContactPeriodList();
    }
}
