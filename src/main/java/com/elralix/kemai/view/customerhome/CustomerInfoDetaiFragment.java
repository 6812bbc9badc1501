/*
 * Shows one customer's detail rows. The biz loads the data and drives the screen through loading,
 * show, showLayout, setData and notifyDataChange. The adapter, given this fragment as its
 * callback, asks back for the item count, items and the customer's id and name; the fragment
 * answers from its recycler adapter or from the biz. An edit event makes the biz reload.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewAnimator;

import com.elralix.kemai.R;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.addcustomer.adapter.CustomerInfoAdapter;
import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户资料详情: the customer's details (phones, emails, addresses, ...) as a list; a customer with
 * nothing filled in shows child 1 of the animator with a button that opens the customer's edit
 * screen.
 */
public class CustomerInfoDetaiFragment extends J2WFragment<ICustomerInfoDetaiBiz>
        implements ICustomerInfoDetaiFragment, CustomerInfoAdapter.ICustomerInfoAdapter {

    /**
     * showLayout passes the biz's layoutType straight to setDisplayedChild, so the value must be a
     * valid child index of this animator.
     */
    ViewAnimator viewAnimClientList;

    RecyclerView recyclerCustomerInfo;

    public static CustomerInfoDetaiFragment getInstance(long customerId) {
        CustomerInfoDetaiFragment fragment = new CustomerInfoDetaiFragment();
        Bundle bundle = new Bundle();
        // The key string must match the one the biz reads in init, or the id will not be found.
        bundle.putLong("customerId", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_customer_info_detail);
        builder.recyclerviewId(R.id.recyclerCustomerInfo);
        // The fragment is its own adapter callback, so the adapter's queries come back through
        // getItemCount, getItem, getCustomerId and getCustomerName below.
        builder.recyclerviewAdapterItem(new CustomerInfoAdapter(this));
        // The event bus must be open here or the onEvent subscriber below receives nothing.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().init(bundle);
    }

    void onBtnClick() {
        EditCustomerActivity.intent(biz().getCustomerId());
    }

    @Subscribe
    public void onEvent(ClientEvent.EditCustomer event) {
        // The event's own fields are ignored, so any edit event reloads the customer this fragment
        // shows.
        biz().customerEventHandle(biz().getCustomerId());
    }

    @Override
    public void show() {
        // show and loading map the biz's requests onto J2WFragment's content and loading states.
        showContent();
    }

    @Override
    public void loading() {
        showLoading();
    }

    @Override
    public void showLayout(int layoutType) {
        viewAnimClientList.setDisplayedChild(layoutType);
    }

    @Override
    public void notifyDataChange() {
        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void setData(List<CustomerInfoBean> list) {
        // setItems replaces the list, while notifyDataChange redraws after items are changed in
        // place.
        adapterRecycler().setItems(list);
    }

    @Override
    public int getItemCount() {
        return adapterRecycler().getItemCount();
    }

    @Override
    public CustomerInfoBean getItem(int position) {
        // The cast assumes every adapter item is a CustomerInfoBean.
        return (CustomerInfoBean) adapterRecycler().getItem(position);
    }

    @Override
    public long getCustomerId() {
        // The id and name come from the biz, so the adapter and the biz always agree on which
        // customer is shown.
        return biz().getCustomerId();
    }

    @Override
    public String getCustomerName() {
        return biz().getCustomerName();
    }
}
