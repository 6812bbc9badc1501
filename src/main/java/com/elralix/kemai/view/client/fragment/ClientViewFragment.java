/*
 * Shows a list of clients fetched from ClientIBiz in a recycler view, and keeps counts of new
 * contacts and new cards in public fields next to the list adapter. initData starts both fetches;
 * the results come back through onGetRecentlyClientListCallBack and onGetNewClientCountCallBack.
 * Each later onResume asks for the counts again and checks the stored web login token, and the
 * answer to that check shows or hides a web-login bar in the adapter. Bus events about client and
 * note changes trigger a fresh list or count request.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.NoteEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.event.WebForceLogoutEvent;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;
import com.elralix.kemai.view.client.adapter.AdapterRecentlyClientList;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class ClientViewFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnClientRecentlyListener,
        UserUI.OnCheckWebLoginStatusListener, ClientUI.OnNewClientCountListener {
    /**
     * The fragment gets an empty Bundle as its arguments, because nothing is passed in.
     */
    public static ClientViewFragment getInstance() {

        ClientViewFragment recentlyClientFragment = new ClientViewFragment();
        Bundle bundle = new Bundle();
        recentlyClientFragment.setArguments(bundle);
        return recentlyClientFragment;
    }


    @BindView(R.id.viewAnimRecentlyClient)
    ViewAnimator viewAnimRecentlyClient;
    AdapterRecentlyClientList adapterRecentlyClientList;
    /**
     * Stays false until the first onResume, so the count request made in initData is not repeated
     * when the fragment first appears.
     */
    private boolean isResume;
    /**
     * Every count request sets this to false first and only the count callback sets it to true, so
     * true means the latest request has answered.
     */
    public boolean isGetNewCount = false;
    public long newContactCount;//新增联系人数
    public long newCardCount;//新增名片数
    public long newContactCountTotal;//新增联系人总数
    public long newCardCountTotal;//新增名片总数



    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_recently_client);
        j2WBuilder.tintColor(R.color.theme_color);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.recyclerviewId(R.id.recyclerRecentlyClient);
        // The adapter is kept in a field because setWebLoginBarVisibility reaches the bar through
        // it, and it is given this fragment when created.
        adapterRecentlyClientList = new AdapterRecentlyClientList(this);
        j2WBuilder.recyclerviewAdapterItem(adapterRecentlyClientList);
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading state ends only when the list callback calls showContent.
        showLoading();
        biz(ClientIBiz.class).getRecentlyClientList();
        isGetNewCount = false;
        biz(ClientIBiz.class).getNewClientCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        String token = AppConfig.getInstance().webLoginToken;
        // A non-empty token is checked with the server, which answers through onLine or offLine;
        // with no token the bar is hidden at once.
        if(!TextUtils.isEmpty(token)){
            biz(UserIBiz.class).checkWebStatus(token);
        }else{
            setWebLoginBarVisibility(View.GONE);
        }
        // On the first resume this only sets the flag; on every resume after that, such as coming
        // back from another screen, the counts are fetched again.
        if (isResume) {
            isGetNewCount = false;
            biz(ClientIBiz.class).getNewClientCount();
        } else {
            isResume = true;
        }
    }

    @Override
    public void onGetRecentlyClientListCallBack(List<ModelClientRecentlyListBean> data) {
        showContent();
        // Null data shows child 1 of the animator, while any non-null list shows child 0, even an
        // empty one.
        if (data != null) {
            adapterRecycler().setItems(data);
            viewAnimRecentlyClient.setDisplayedChild(0);
        } else {
            viewAnimRecentlyClient.setDisplayedChild(1);
        }
    }

    @Override
    public void onGetNewClientCountCallBack(ModelNewClientCount modelNewClientCount) {
        isGetNewCount = true;
        newContactCount = modelNewClientCount.newContactCount;
        newCardCount = modelNewClientCount.newCardCount;
        newContactCountTotal = modelNewClientCount.newContactCountTotal;
        newCardCountTotal = modelNewClientCount.newCardCountTotal;
        // Only adapter position 0 is redrawn, because the list items themselves do not change
        // here.
        adapterRecycler().notifyItemChanged(0);
    }

    /************** 同步后刷新数据 start *********************/
    public void onEvent(SyncCallBackEvent syncCallBackEvent) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    /************** 同步后刷新数据 end *********************/

    /************** 以下是底层通知后更新接口 start *********************/
    //删除客户
    public void onEvent(ClientEvent.DelClientEvent event) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    //更新星标
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    //编辑客户
    public void onEvent(ClientEvent.EditCustomer event) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    //添加新客户
    public void onEvent(ClientEvent.AddClientEvent event) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    //客户查看过 更新角标
    public void onEvent(ClientEvent.SetLookedEvent event) {
        // Viewing a client changes only the counts, so the list is not reloaded.
        isGetNewCount = false;
        biz(ClientIBiz.class).getNewClientCount();
    }

    //更新时间线后
    public void onEvent(NoteEvent.TimeLineRefreshEvent event) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    //删除客户备注
    public void onEvent(NoteEvent.DelNote event) {
        biz(ClientIBiz.class).getRecentlyClientList();
    }

    /************** 以上是底层通知后更新接口 end *********************/

    @Override
    public void onLine() {
        setWebLoginBarVisibility(View.VISIBLE);
    }

    @Override
    public void offLine() {
        setWebLoginBarVisibility(View.GONE);
    }

    /**
     * A forced logout hides the bar without waiting for a status check.
     */
    public void onEvent(WebForceLogoutEvent event) {
        setWebLoginBarVisibility(View.GONE);
    }
    private void setWebLoginBarVisibility(int visibility) {
        adapterRecentlyClientList.setWebLoginBarVisibility(visibility);
    }
}
