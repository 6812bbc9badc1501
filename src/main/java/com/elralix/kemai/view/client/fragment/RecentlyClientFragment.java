/*
 * Shows recently contacted clients in a RecyclerView that the builder sets up with
 * AdapterRecentlyClientList. initData shows the loading state and asks ClientIBiz for the list.
 * The callback either fills the adapter and shows the list child of the ViewAnimator, or shows the
 * empty child. Event-bus handlers request the list again after sync, client changes, and note
 * posts or deletes.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.NoteEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.view.client.adapter.AdapterRecentlyClientList;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

/**
 * Description: 最近联系人列表
 */
public class RecentlyClientFragment extends J2WFragment<AndroidIDisplay> implements
        ClientUI.OnClientRecentlyListener {

    @BindView(R.id.viewAnimRecentlyClient)
    ViewAnimator viewAnimRecentlyClient;

    public RecentlyClientFragment() {
    }

    public static RecentlyClientFragment getInstance() {
        RecentlyClientFragment fragment = new RecentlyClientFragment();
        // An empty bundle still gives getArguments() a non-null value.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder creator) {
        creator.layoutId(R.layout.fragment_recently_client);
        creator.tintColor(R.color.theme_color);
        creator.isOpenEventBus(true);
        creator.toolbarIsOpen(true);
        creator.toolbarIsBack(true);
        creator.recyclerviewId(R.id.recyclerRecentlyClient);
        // The adapter given here is the one later reached through adapterRecycler() in the
        // callback.
        creator.recyclerviewAdapterItem(new AdapterRecentlyClientList(this));
        creator.recyclerviewLinearLayoutManager(1, null, null);

        return creator;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("最近联系");
        // The loading state lasts until the callback calls showContent, on success or an empty
        // result.
        showLoading();
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }

    @Override
    public void onGetRecentlyClientListCallBack(List<ModelClientRecentlyListBean> data) {
        showContent();
        // Null or empty data shows child 1. Previously set items stay in the adapter but are
        // hidden behind that child.
        if (data != null && data.size() > 0){
            adapterRecycler().setItems(data);
            // Child 0 holds the RecyclerView, child 1 the empty state.
            viewAnimRecentlyClient.setDisplayedChild(0);
        }else{
            viewAnimRecentlyClient.setDisplayedChild(1);
        }
    }

    //同步后刷新数据
    public void onEvent(SyncCallBackEvent event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }

    //删除客户刷新数据
    public void onEvent(ClientEvent.DelClientEvent event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }

    //更新客户客户联系人标志刷新数据
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }

    //编辑客户
    public void onEvent(ClientEvent.EditCustomer event) {
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }

    //发日志
    public void onEvent(NoteEvent.TimeLineRefreshEvent event){
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }

    //删日志
    public void onEvent(NoteEvent.DelNote event){
        ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
    }
}
