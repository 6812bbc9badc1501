/*
 * Lists companies fetched from ClientIBiz in a pinned-section list, with a side bar of section
 * letters for quick jumps. initData and several client bus events all call getCompanyLis, and the
 * result arrives in onGetCompanyListCallBack. Each callback builds a new adapter, click listener
 * and side-bar listener. The listeners read the model passed to that callback.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.model.db.ClientCompanyModel;
import com.elralix.kemai.view.client.CompanyDetailFragment;
import com.elralix.kemai.view.client.adapter.AdapterCompanyList;

import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 公司列表
 */
public class CompanyListFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnCompanyListener {
    @BindView(R.id.listViewCompanyList)
    PinnedSectionListView mListViewCompanyList;
    @BindView(R.id.sideBarCompanyList)
    SideBar mSideBarCompanyList;
    @BindView(R.id.viewAnimCompanyList)
    ViewAnimator viewAnimator;

    public static CompanyListFragment getInstance() {
        return new CompanyListFragment();
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_company_list);
        j2WBuilder.isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The result comes back through onGetCompanyListCallBack, not as a return value.
        biz(ClientIBiz.class).getCompanyLis();
    }

    @Override
    public void onGetCompanyListCallBack(final ClientCompanyModel clientCompanyModel) {
        // An empty item list shows animator child 1 and leaves the previous adapter and listeners
        // as they were.
        if (clientCompanyModel.items.size() > 0) {
            viewAnimator.setDisplayedChild(0);
            AdapterCompanyList adapterClientList = new AdapterCompanyList(clientCompanyModel.items);
            mListViewCompanyList.setAdapter(adapterClientList);
            mListViewCompanyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only rows whose type is 0 open the company detail, named by that row's
                    // companyName; a click on a row of any other type does nothing.
                    if (clientCompanyModel.items.get(position).type == 0) {
                        display().commitHideAndBackStack(CompanyDetailFragment.getInstance(
                               clientCompanyModel.items.get(position).companyName));
                    }
                }
            });
            // The side bar takes an array, so the titles list is copied into one of the same size.
            String[] titles = new String[clientCompanyModel.titles.size()];
            clientCompanyModel.titles.toArray(titles);
            L.e(titles.toString());
            mSideBarCompanyList.setABC(titles);
            mSideBarCompanyList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // The scan stops at the first item whose section equals the touched letter, so
                    // the list jumps to the top of that section; with no match the selection stays
                    // where it was.
                    for (int i = 0; i < clientCompanyModel.items.size(); i++) {
                        if (s.equals(clientCompanyModel.items.get(i).section)) {
                            mListViewCompanyList.setSelection(i);
                            break;
                        }
                    }
                }
            });
        } else {
            viewAnimator.setDisplayedChild(1);
        }
    }

    /**
     * ************ 同步后刷新数据 start *********************
     */
    public void onEvent(SyncCallBackEvent syncCallBackEvent) {
        biz(ClientIBiz.class).getCompanyLis();
    }

    /**************************** 同步后 刷新数据 end ********************************/
    /**
     * ************* 以下是底层通知后更新接口 start *********************
     */
    public void onEvent(ClientEvent.AddClientEvent event) {
        biz(ClientIBiz.class).getCompanyLis();
    }

    public void onEvent(ClientEvent.DelClientEvent event) {
        biz(ClientIBiz.class).getCompanyLis();
    }

    public void onEvent(ClientEvent.EditCustomer event) {
        biz(ClientIBiz.class).getCompanyLis();
    }

    public void onEvent(ClientEvent.AddClientToCompanyEvent event) {
        biz(ClientIBiz.class).getCompanyLis();
    }
    /**************************** 以上是底层通知后更新接口 end ********************************/


}
