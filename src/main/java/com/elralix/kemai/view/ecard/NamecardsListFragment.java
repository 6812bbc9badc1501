/*
 * Shows the user's e-card list, fetched from the server when the device is online and from the
 * local copy otherwise. A server reply replaces the local copy. When the reply has no cards, the
 * fragment opens the template gallery. Event bus handlers react to share requests, recording the
 * share channel for analytics, to QR-code requests and to list-refresh requests. If the device is
 * offline at start, a connectivity receiver is registered and refetches from the server once a
 * network is available. The receiver is unregistered on back press or in onDestroy, whichever
 * comes first.
 */
package com.elralix.kemai.view.ecard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.ECardListModel;
import com.elralix.kemai.view.client.event.ShareWayEvent;
import com.elralix.kemai.view.ecard.adapter.NameCardListAdapter;
import com.elralix.kemai.view.ecard.dialog.DisplayECardQRCodeDialog;
import com.elralix.kemai.view.ecard.event.ECardEvent;
import com.elralix.kemai.view.ecard.event.ShareNameCardEvent;
import com.elralix.kemai.view.ecard.event.UpdateECardListEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class NamecardsListFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener,
        IUiListener, ECardUI.OnGetECardListListener {

    /**
     * Set inside the receiver on each connectivity broadcast.
     */
    private ConnectivityManager mConnectivityManager;//获取连接状态
    private NetworkInfo netInfo;//网络信息类
    private MyNetWorkReceiver myNetReceiver;
    /**
     * Holds the last share request so the later ShareWayEvent can report its cardId; it stays null
     * until a share happens.
     */
    ShareNameCardEvent shareEvent;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_namecard_list);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_label);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.recyclerviewId(R.id.namecard_list);
        j2WBuilder.recyclerviewAdapterItem(new NameCardListAdapter(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.my_namecard_list);
        // 获取网络变化
        if (!AppUtils.isNetConnect()) {
            IntentFilter mFilter = new IntentFilter();
            // This string is the value of ConnectivityManager.CONNECTIVITY_ACTION, which onReceive
            // checks.
            mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            myNetReceiver = new MyNetWorkReceiver();
            getActivity().registerReceiver(myNetReceiver, mFilter);
        }
        getData();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                if (AppUtils.isNetConnect()) {
                    // Opening the template gallery needs the network; offline taps only show a
                    // toast.
                    display().commitHideAndBackStack(GalleryTemplateFragment.getInstance());
                } else {
                    J2WHelper.toast().show("当前网络不佳,请检查网络设置");
                }
                break;
        }
        // Returns false whichever item was clicked.
        return false;
    }

    public void onEvent(ShareNameCardEvent shareNameCardEvent) {
        shareEvent = shareNameCardEvent;
        // "&flag=1" is appended to the share URL. This fragment is passed as the share listener,
        // so onCancel, onComplete and onError receive the outcome.
        display().showShareDialog(shareNameCardEvent.title, shareNameCardEvent.summary, shareNameCardEvent.shareUrl + "&flag=1", shareNameCardEvent.imgUrl, this, 1);
    }

    public void onEvent(ShareWayEvent event) {
        if (shareEvent != null) {
            // Skipped when no ShareNameCardEvent has been received yet, since there is no cardId
            // to attribute.
            KemaiApplication.umengE_card_EventToServer(event.way, shareEvent.cardId); // 分享统计
        }
    }

    public void onEvent(final ECardEvent ecardEvent) {
        DisplayECardQRCodeDialog card = DisplayECardQRCodeDialog.getInstance(ecardEvent.url);
        card.show(getFragmentManager());
    }

    public void onEvent(UpdateECardListEvent updateECardListEvent) {
        // The same route as the first load is used, so a refresh while offline reads the local
        // copy.
        getData();
    }

    private void getData() {
        if (AppUtils.isNetConnect()) {
            biz(ECardIBiz.class).getUserECardListFromServer();
        } else {
            biz(ECardIBiz.class).getUserECardListFromLocal();
        }
    }

    @Override
    public void onCancel() {
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SHARE_CARD_TO_QQ_SESSION_CANCEL);
    }

    @Override
    public void onComplete(Object obj) {
        L.i("0");
    }

    @Override
    public void onError(UiError uiError) {
        L.i("0");
    }

    @Override
    public void onGetECardList(ECardListModel ecardlistModel, boolean isFromServer) {
        // The local path reads the card list directly with no null checks on the model or its
        // parts.
        if (!isFromServer) {
            adapterRecycler().setItems(ecardlistModel.getReinfo().getCardlist());
        } else {
            // The local copy is deleted before the reply is examined. An empty server reply
            // therefore leaves no cached list for later offline loads.
            biz(ECardIBiz.class).delLocalUserECardList();
            if (ecardlistModel == null) {
                // Only a null model clears the adapter. A model with a missing reinfo or card list
                // opens the gallery but leaves the current rows.
                adapterRecycler().clear();
                display().commitHideAndBackStack(GalleryTemplateFragment.getInstance());
            } else {
                if (ecardlistModel.getReinfo() == null || ecardlistModel.getReinfo().getCardlist() == null) {
                    display().commitHideAndBackStack(GalleryTemplateFragment.getInstance());
                } else {
                    adapterRecycler().setItems(ecardlistModel.getReinfo().getCardlist());
                    // Only a complete reply is stored, becoming the list that later offline loads
                    // read.
                    biz(ECardIBiz.class).addLocalUserECardList(ecardlistModel);
                }
            }
        }
    }

    @Override
    public boolean onKeyBack() {
        // Unregisters only when initData registered the receiver; other exits are handled in
        // onDestroy.
        if (myNetReceiver != null) {
            getActivity().unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
        // Returning true marks the back press as handled after the whole back stack is popped.
        display().popBackStackAll();
        return true;
    }

    @Override
    public void onDestroy() {
        // getActivity can be null here once the fragment is detached, so unregistering is skipped
        // then.
        if (myNetReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 监听网络的改变
     */
    private class MyNetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //获取联网状态的NetworkInfo对象
                mConnectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();

                if (netInfo != null && netInfo.isAvailable()) {
                    // Refetches only when a network is available. The receiver stays registered,
                    // so each later connectivity broadcast with a network triggers another fetch.
                    biz(ECardIBiz.class).getUserECardListFromServer();
                }
            }
        }
    }

    public static NamecardsListFragment getInstance() {
        return new NamecardsListFragment();
    }
}
