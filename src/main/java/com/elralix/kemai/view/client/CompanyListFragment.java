/*
 * Shows the user's companies in a pinned-section list with an alphabet side bar, or an empty view
 * when there are none. initData and several sync and customer events call
 * ClientIBiz.getCompanyLis, whose result arrives in onGetCompanyListCallBack. Each result builds a
 * new adapter, item-click listener and letter listener, which replace the earlier ones. Tapping a
 * row of type 0 pushes CompanyDetailFragment for that company onto the back stack. Touching a
 * letter scrolls to the first item whose section equals that letter.
 */
package com.elralix.kemai.view.client;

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
import com.elralix.kemai.view.client.adapter.AdapterCompanyList;

import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 我的 公司
 */
public class CompanyListFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnCompanyListener {
    @BindView(R.id.listViewCompanyList)
    PinnedSectionListView mListViewCompanyList;
    @BindView(R.id.sideBarCompanyList)
    SideBar mSideBarCompanyList;
    /**
     * Child 0 holds the list and child 1 the empty view.
     */
    @BindView(R.id.viewAnimCompanyList)
    ViewAnimator viewAnimator;

    public static CompanyListFragment getInstance() {
        return new CompanyListFragment();
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder = builder.layoutId(R.layout.fragment_company_list)
                .isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz(ClientIBiz.class).getCompanyLis();
    }

    @Override
    public void onGetCompanyListCallBack(final ClientCompanyModel clientCompanyModel) {
        // Any non-empty result shows the list; an empty one switches to the empty view and leaves
        // the old adapter in place.
        if (clientCompanyModel.items.size() > 0) {
            viewAnimator.setDisplayedChild(0);
            final AdapterCompanyList adapterClientList = new AdapterCompanyList(clientCompanyModel.items);
            mListViewCompanyList.setAdapter(adapterClientList);
            mListViewCompanyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only rows of type 0 open the company detail; taps on rows of any other type
                    // do nothing.
                    if (clientCompanyModel.items.get(position).type == 0) {
                        display().commitHideAndBackStack(CompanyDetailFragment.getInstance(clientCompanyModel.items.get(position).companyName));
                    }
                }
            });
            // setABC takes an array, so the section titles are copied out of the model's list.
            String titles[] = new String[clientCompanyModel.titles.size()];
            clientCompanyModel.titles.toArray(titles);
            L.e(titles.toString());
            mSideBarCompanyList.setABC(titles);
            mSideBarCompanyList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Linear scan for the first match. If items 0 to 2 have section "A" and item 3
                    // has "B", touching "B" selects position 3; a letter with no match leaves the
                    // list where it is.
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
     * Each of these events reloads the whole company list, which rebuilds the adapter.
     */
    public void onEvent(SyncCallBackEvent event) {
        biz(ClientIBiz.class).getCompanyLis();
    }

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

}
