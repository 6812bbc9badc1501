/*
 * Hosts the card list screen: a toolbar with a confirm item, a dismissible hint and a RecyclerView
 * of KMOcrCard rows, with every data decision left to IScanCardBiz. The list reloads through
 * getDataFromServer in initData, on every onResume, on each ScanCardLoadEvent from the event bus,
 * and when a new intent arrives. The biz calls back through IScanCardActivity to fill, trim or
 * clear the adapter and to leave the screen.
 */
package com.elralix.kemai.view.scancard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.ScanCardLoadEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.scancard.adapter.AdapterScanCardList;

import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

import org.greenrobot.eventbus.Subscribe;

public class ScanCardActivity extends J2WActivity<IScanCardBiz> implements IScanCardActivity,Toolbar.OnMenuItemClickListener {


    private MenuItem menuItem;
    @BindView(R.id.scanCardHint)
    RelativeLayout scanCardHint;

    /**
     * The source tag stored under key_from decides what the biz loads: "toCardListFromScan" shows
     * unconfirmed cards and "toCardListFromAll" shows every card. Any other value loads nothing.
     */
    public static void intent(String from){
        Bundle bundle = new Bundle();
        bundle.putString(IScanCardBiz.key_from,from);
        KMHelper.display(NoCheckIDisplay.class).intent(ScanCardActivity.class,bundle);
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_scan_card_result);
        builder.tintColor(R.color.status_bar_color);
        builder.isOpenEventBus(true);
        builder.toolbarIsBack(true);
        builder.toolbarIsOpen(true);
        builder.toolbarMenuId(R.menu.menu_sure_card);
        builder.toolbarMenuListener(this);
        builder.recyclerviewId(R.id.recyclerScanCardList);
        builder.recyclerviewAdapterItem(new AdapterScanCardList(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);



        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // initData must run before getDataFromServer and initToolBar, because both call equals on
        // the stored source and a missing key would leave it null.
        biz().initData(bundle);
        biz().getDataFromServer();
        // Must be assigned before initToolBar runs, because initToolBar calls setMenuItemVisible
        // on it.
        menuItem =  toolbar().getMenu().findItem(R.id.sureCard);
        toolbar().setTitle("名片识别");
        biz().initToolBar();
        display(NoCheckIDisplay.class).startScanCardRead();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        biz().onNewIntent();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sureCard:
                biz().onExit();
                break;
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    @OnClick({R.id.scanCardHint})
    public void onClick() {
        biz().hideHint(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, so cards changed elsewhere
        // are picked up.
        biz().getDataFromServer();
    }

    @Subscribe
    public void onEvent(ScanCardLoadEvent event){
        L.i("收到识别名片event");
        biz().getDataFromServer();
    }

    @Override
    public void setMenuItemVisible(boolean isVisible) {
        menuItem.setVisible(isVisible);
    }

    @Override
    public void setScanCardHintVisible(int visible) {
        scanCardHint.setVisibility(visible);
    }

    @Override
    public void clearData() {
        adapterRecycler().clear();
    }

    @Override
    public void setData(List<KMOcrCard> ocrCardList) {
        // Replaces the adapter's items wholesale and redraws the whole list.
        adapterRecycler().setItems(ocrCardList);
        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        // Navigates to the landing screen through the screen helper; finish() is not called on
        // this activity.
        KMHelper.screenHelper().toLanding();
    }

    @Override
    public int getItemCount() {
        return adapterRecycler().getItemCount();
    }

    @Override
    public KMOcrCard getItem(int datas) {
        return (KMOcrCard) adapterRecycler().getItem(datas);
    }

    @Override
    public void deleteItem(int datas) {
        adapterRecycler().delete(datas);
    }

    @Override
    public boolean onKeyBack() {
        // On back, onExit updates the look/read state and leaves, then deleCompleteCard removes
        // completed cards. Returning true consumes the key.
        biz().onExit();
        biz().deleCompleteCard();//删除已完成的名片数据
        return true;
    }
}
