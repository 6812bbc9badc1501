/*
 * Shows the contact periods in a vertical RecyclerView and serves as the adapter's delete
 * callback. initData asks the biz for the list, and the callback adds the create entry through
 * checkData before passing items to the adapter. CreateGroupEvent and AutoContactEvent both
 * trigger a full reload. A delete runs deleteContact, then delContactPeriod, then
 * onDelContactPeriodCallBack, then checkDeleteBackData, which shows a toast and reloads.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.view.contactplan.adapter.AdapterContactPeriodList;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;
import com.elralix.kemai.view.contactplan.event.CreateGroupEvent;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContactPeriodListFragment extends J2WFragment<IContactPeriodListBiz> implements IContactPeriodListFragment, AdapterContactPeriodList.IAdapterContactPeriodList {
    /**
     * 得到实例
     */
    public static ContactPeriodListFragment getInstance() {
        ContactPeriodListFragment fragment = new ContactPeriodListFragment();
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_contact_period_list);
        // Turns on EventBus for this fragment; the @Subscribe handlers below rely on it.
        builder.isOpenEventBus(true);
        builder.recyclerviewId(R.id.recyclerContactList);
        // The adapter gets this fragment as its IAdapterContactPeriodList, so its delete action
        // reaches deleteContact.
        builder.recyclerviewAdapter(new AdapterContactPeriodList(this));
        // 1 = vertical orientation
        builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz(IContactPeriodListBiz.class).getContactPeriodList();
    }

    @Override
    public void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> modelContactPeriodBeanList) {
        List<ModelContactPeriodBean> list = null;
        list = biz(IContactPeriodListBiz.class).checkData(modelContactPeriodBeanList);

        // The items set here include the create entry that checkData appended.
        recyclerAdapter().setItems(list);
    }

    @Override
    public void onDelContactPeriodCallBack(boolean isDeleted) {
        biz(IContactPeriodListBiz.class).checkDeleteBackData(isDeleted);
    }

    @Subscribe
    public void onEvent(CreateGroupEvent event) {
        biz(IContactPeriodListBiz.class).getContactPeriodList();
    }

    @Subscribe
    public void onEvent(AutoContactEvent event) {
        biz(IContactPeriodListBiz.class).getContactPeriodList();
    }

    @Override
    public void deleteContact(long id) {
        biz().delContactPeriod(id);
    }
}
