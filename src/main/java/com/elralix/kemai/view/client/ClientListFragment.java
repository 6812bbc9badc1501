/*
 * Shows all clients in a pinned-section list with a letter side bar and a footer total, filled by
 * the getMyClientList callback. The screen also works as a client picker. In picker mode a tap
 * posts a ClientEvent.Picker and a PostScheduleEvent and pops the back stack; in normal mode it
 * opens the client detail screen. Add, edit, delete, tag and flag events from the event bus each
 * refetch the whole list.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.client.adapter.AdapterClientList;
import com.elralix.kemai.view.client.event.PostScheduleEvent;
import com.elralix.kemai.view.common.SearchFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class ClientListFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnGetMyClientListListener {

    @BindView(R.id.listViewClientList) PinnedSectionListView mListViewClientList;
    @BindView(R.id.sideBarClientList) SideBar mSideBarClientList;

    /**
     * The list the adapter is built with in initData; each callback clears and refills this same
     * object rather than replacing it.
     */
    private ArrayList<ModelClientListBean> data;
    private AdapterClientList adapterClientList;
    /**
     * Text view inside the footer added by initializeFootrCount; it shows the client total or
     * stays empty.
     */
    private TextView totalCount;
    /**
     * Selects picker behaviour for search, title and item taps; false unless initData reads true
     * from its bundle.
     */
    private boolean isClientPicker;

    public static ClientListFragment getInstance() {
        return new ClientListFragment();
    }

    /**
     * Stores the picker flag under is_client_picker in the fragment arguments.
     */
    public static ClientListFragment getInstance(boolean isClientPicker) {
        ClientListFragment f = new ClientListFragment();
        Bundle b = new Bundle();
        b.putBoolean("is_client_picker", isClientPicker);
        f.setArguments(b);
        return f;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_client_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        return builder;
    }

    @OnClick(R.id.search_layout)
    public void onClickSearchClient() {
        // Picker mode opens search as typeChoiceClient; normal mode opens it as typeSearchClient.
        if (isClientPicker) {
            display().commitHideAndBackStack(
                    SearchFragment.getInstance("typeChoiceClient", "", null, null));
        } else {
            display().commitHideAndBackStack(
                    SearchFragment.getInstance("typeSearchClient", "", null, null));
        }
    }

    @Override
    protected void initData(Bundle saved) {
        // The flag is read from the saved bundle only when one is passed; a null bundle keeps the
        // current value.
        if (saved != null) {
            isClientPicker = saved.getBoolean("is_client_picker");
        }
        // The loading view stays until onGetMyClientListCallBack calls showContent, whatever the
        // result.
        showLoading();
        if (isClientPicker) {
            toolbar().setTitle(R.string.client_pick);
        } else {
            toolbar().setTitle(R.string.all_customer);
        }

        // The footer goes in before setAdapter, because on older Android versions
        // ListView.addFooterView throws if called after an adapter is set.
        initializeFootrCount();
        data = new ArrayList<>();
        adapterClientList = new AdapterClientList(data);
        mListViewClientList.setAdapter(adapterClientList);
        ((ClientIBiz)biz(ClientIBiz.class)).getMyClientList();
    }

    private void initializeFootrCount() {
        LayoutInflater inflater = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext());
        // Inflated against the list for its layout params but not attached; addFooterView attaches
        // it.
        View footerView = inflater.inflate(R.layout.footer_count, mListViewClientList, false);
        totalCount = (TextView) ButterKnife.findById(footerView, R.id.count);
        mListViewClientList.addFooterView(footerView);
    }

    /**
     * Each of these events refetches the full list, and the callback then replaces the contents.
     */
    public void onEvent(ClientEvent.AddClientEvent event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getMyClientList();
    }

    public void onEvent(ClientEvent.EditTags event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getMyClientList();
    }

    public void onEvent(ClientEvent.DelClientEvent event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getMyClientList();
    }

    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getMyClientList();
    }

    // 修改客户后更新列表
    public void onEvent(ClientEvent.EditCustomer event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getMyClientList();
    }

    @Override
    public void onGetMyClientListCallBack(final ClientListModel clientListModel) {
        showContent();
        // A null model or item list only clears the footer text; rows already shown stay.
        if (clientListModel != null && clientListModel.items != null) {
            data.clear();
            data.addAll(clientListModel.items);
            adapterClientList.notifyDataSetChanged();
            // A new click listener is set on each callback and captures this clientListModel, so
            // taps index the latest items.
            mListViewClientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions count header rows first, so only positions past them map to items,
                    // at position minus the header count. For example, one header and position 3
                    // give item 2.
                    int headerViewsCount = mListViewClientList.getHeaderViewsCount();
                    if (position > headerViewsCount-1) {
                        if (clientListModel.items.size() > position) {
                            ModelClientListBean model = clientListModel.items.get(position - headerViewsCount);
                            // Items of type 1 do nothing when tapped.
                            if (model.type != 1) {
                                if (isClientPicker) {
                                    // Picker mode posts two events, one with id and name and one
                                    // with the whole bean, then leaves this screen.
                                    postClient(model.clientId, model.clientName);
                                    //如果从日程添加客户进入型
                                    postClientToSchedule(model);
                                    getFragmentManager().popBackStack();
                                } else {
                                    display().intentClientDetailActivity(model.clientId,model.clientName);
                                }
                            }
                        }
                    }
                }
            });
            // The side bar letters come from titles, in their order.
            String[] titles = new String[clientListModel.titles.size()];
            clientListModel.titles.toArray(titles);
            mSideBarClientList.setABC(titles);
            mSideBarClientList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Jumps to the first item whose section equals the touched letter, shifted
                    // past the headers. For example, the first C at index 5 with one header
                    // selects row 6. With no match the list does not move.
                    for (int i=0; i<clientListModel.items.size(); i++) {
                        if (s.equals(clientListModel.items.get(i).section)) {
                            mListViewClientList.setSelection(mListViewClientList.getHeaderViewsCount() + i);
                            break;
                        }
                    }
                }
            });

            // Titles are subtracted from the item count, so 12 items with 3 titles shows 9; zero
            // or less leaves the text empty.
            int total = clientListModel.items.size() - clientListModel.titles.size();
            if (total > 0) {
                totalCount.setText(total + "位客户");
            } else {
                totalCount.setText("");
            }
        } else {
            totalCount.setText("");
        }
    }

    private void postClient(String clientId, String clientName) {
        // The picked client's id and name go out on the event bus as a ClientEvent.Picker.
        ClientEvent.Picker picker = new ClientEvent.Picker();
        picker.customerId = clientId;
        picker.customerName = clientName;
        J2WHelper.eventPost(picker);
    }

    //添加日程时选择选择客户
    private void postClientToSchedule(ModelClientListBean clientListBean) {
        // Sends the whole picked bean rather than just its id and name.
        PostScheduleEvent event = new PostScheduleEvent();
        event.model = clientListBean;
        J2WHelper.eventPost(event);
    }
}
