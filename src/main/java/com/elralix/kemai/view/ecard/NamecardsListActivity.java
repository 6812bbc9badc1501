/*
 * Shows the user's list of e-cards and handles sharing and QR display for them. The activity asks
 * the biz to check connectivity, and the biz answers through the INamecardsListActivity callbacks.
 * Those callbacks load the list from the server or from local storage. A server result replaces
 * the stored list: the local copy is deleted, then the list is either shown and saved again or,
 * when empty, cleared before the template gallery opens. Share and QR events arrive over the event
 * bus, and share outcomes come back through the IUiListener methods.
 */
package com.elralix.kemai.view.ecard;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.event.ShareWayEvent;
import com.elralix.kemai.view.ecard.adapter.NameCardListAdapter;
import com.elralix.kemai.view.ecard.dialog.DisplayECardQRCodeDialog;
import com.elralix.kemai.view.ecard.event.ECardEvent;
import com.elralix.kemai.view.ecard.event.ShareNameCardEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.J2WHelper;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NamecardsListActivity extends J2WActivity<INamecardsListBiz> implements Toolbar.OnMenuItemClickListener, IUiListener, INamecardsListActivity {
    /**
     * Static launcher that opens this activity through the display layer.
     */
    public static void getInstance() {
        KMHelper.display(AndroidIDisplay.class).intent(NamecardsListActivity.class);
    }

    @BindView(R.id.viewAnimCardList)
    ViewAnimator viewAnimator;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_namecard_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_add_label);
        builder.toolbarMenuListener(this);
        builder.isOpenEventBus(true);
        builder.recyclerviewId(R.id.namecard_list);
        builder.recyclerviewAdapterItem(new NameCardListAdapter(this));
        builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.my_namecard_list);
        // The value is negated, so checkNet receives true when the device is offline.
        biz().checkNet(!AppUtils.isNetConnect());
        // After the network check, loading the list also goes through a connectivity check in the
        // biz.
        getData();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                // The toolbar item and the create_card button run the same network check before
                // navigating. Other menu ids do nothing, and the method always returns false.
                biz().checkNetForIntent(AppUtils.isNetConnect());
                break;
        }
        return false;
    }

    @OnClick(R.id.create_card)
    public void onBtnClick() {
        biz().checkNetForIntent(AppUtils.isNetConnect());
    }

    @OnClick(R.id.rl_http_error)
    public void onHttpError() {
        biz().checkIsNetConnect(AppUtils.isNetConnect());
    }

    ShareNameCardEvent shareEvent;

    @Subscribe
    public void onEvent(ShareNameCardEvent event) {
        this.shareEvent = event;
        // Appends "&flag=1" to the share URL and passes this activity as the listener, so
        // onComplete, onError and onCancel receive the share outcome.
        display(DialogIDisplay.class).showShareDialog(event.title, event.summary, event.shareUrl + "&flag=1", event.imgUrl, this, 1);
    }

    @Subscribe
    public void onEvent(ShareWayEvent event) {
    }

    @Subscribe
    public void onEvent(ECardEvent event) {
        // Shows a QR dialog built from the event's URL.
        DisplayECardQRCodeDialog.getInstance(event.url).show(getSupportFragmentManager());
    }

    private void getData() {
        biz().checkIsNetConnect(AppUtils.isNetConnect());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {
        L.i("0");
    }

    @Override
    public void onError(UiError uiError) {
        L.i("0");
    }

    @Override
    public void onGetECardList(ECardListModel myECardList, boolean isFromServer) {
        biz().checkIsFromServer(myECardList, isFromServer);
    }

    @Override
    public void doIsFromServer(ECardListModel myECardList) {
        // The stored list is deleted before the server list is checked, so local data never mixes
        // with the new result.
        biz().delLocalUserECardList();
        biz().checkECardList(myECardList);
    }

    @Override
    public void doIsFromLocal(ECardListModel myECardList) {
        // A null or empty card list shows animator child 1; otherwise child 0 is shown with the
        // cards.
        if (myECardList.getReinfo().getCardlist() == null || myECardList.getReinfo().getCardlist().size() < 1) {
            showLayout(1);
        } else {
            showLayout(0);
            adapterRecycler().setItems(myECardList.getReinfo().getCardlist());
        }
    }

    @Override
    public void doECardListIsNull() {
        // An empty server list clears the adapter and sends the user to GalleryTemplateActivity.
        adapterRecycler().clear();
        display(AndroidIDisplay.class).intent(GalleryTemplateActivity.class);
    }

    @Override
    public void doECardListIsNotNull(ECardListModel myECardList) {
        adapterRecycler().setItems(myECardList.getReinfo().getCardlist());
        // Saves the server list through the biz after showing it.
        biz().addLocalUserECardList(myECardList);
    }

    @Override
    public void showLayout(int position) {
        viewAnimator.setDisplayedChild(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes through the receiver check and clears the back stack before
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            biz().checkMyNetReceiver(myNetReceiver);
            display(AndroidIDisplay.class).popBackStackAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    private MyNetWorkReceiver myNetReceiver;

    /**
     * Forwards each broadcast to the biz. It is created and registered in doCheckNet and handed to
     * checkMyNetReceiver when back is pressed.
     */
    public class MyNetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            biz().checkAction(intent, mConnectivityManager, netInfo);
        }
    }

    @Override
    public NamecardsListActivity getNamecardsListActivity() {
        return this;
    }

    @Override
    public void doCheckNet() {
        myNetReceiver = new MyNetWorkReceiver();
        biz().registReceiver(myNetReceiver);
    }

    @Override
    public void getUserECardListFromServer() {
        biz().getUserECardListFromServer();
    }

    @Override
    public void getUserECardListFromLocal() {
        biz().getUserECardListFromLocal();
    }

    @Override
    protected void onRestart() {
        L.e("============onRestart - 当前Activity:" + J2WHelper.screenHelper().getCurrentActivity());
        // Looks only at the top activity of the most recent running task.
        ActivityManager am = (ActivityManager) J2WHelper.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        String className = componentInfo.getClassName();
        // When that top activity is one of the two SDK activities named here, relaunches this
        // activity with CLEAR_TOP and no animation. This brings the existing instance to the front
        // and closes anything above it, and the normal restart then continues.
        if (className.equals("com.tencent.connect.common.AssistActivity") || className.equals("com.tencent.mobileqq.activity.LoginActivity")) {
            Intent i = new Intent(NamecardsListActivity.this, getClass());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
        super.onRestart();
    }
}
