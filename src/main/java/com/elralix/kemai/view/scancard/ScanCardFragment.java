/*
 * Shows a list of KMOcrCard entries inside a container and forwards user actions and lifecycle
 * points to its IScanCardBiz, which drives the screen through the IScanCardActivity methods
 * implemented here. getInstance writes the list mode into the arguments, initData hands them to
 * the biz, and each resume or ScanCardLoadEvent asks the biz to reload from the server. The biz
 * reads and deletes rows through the adapter-backed getters, and both the confirm menu item and
 * the back key end in biz().onExit().
 */
package com.elralix.kemai.view.scancard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.event.ScanCardLoadEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.scancard.adapter.AdapterScanCardList;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

import org.greenrobot.eventbus.Subscribe;

/**
 * 名片识别列表的Fragment形式, 放在首页的容器里; 与ScanCardActivity同一个biz.
 * "isComplete"(刚扫描完) 列出待确认的名片, 其它列出全部名片.
 */
public class ScanCardFragment extends J2WFragment<IScanCardBiz> implements IScanCardActivity, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.scanCardHint)
    RelativeLayout scanCardHint;

    private MenuItem menuItem;

    public static ScanCardFragment getInstance(String from) {
        ScanCardFragment fragment = new ScanCardFragment();
        Bundle bundle = new Bundle();
        // Any value other than "isComplete", including null, selects the full list:
        // getInstance(null) stores toCardListFromAll.
        bundle.putString(IScanCardBiz.key_from, "isComplete".equals(from) ? "toCardListFromScan" : "toCardListFromAll");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_scan_card_result);
        builder.isOpenEventBus(true);
        builder.toolbarIsBack(true);
        builder.toolbarIsOpen(true);
        builder.toolbarMenuId(R.menu.menu_sure_card);
        builder.toolbarMenuListener(this);
        builder.recyclerviewId(R.id.recyclerScanCardList);
        // The adapter is built with getActivity() cast to J2WActivity, so the host must be one.
        builder.recyclerviewAdapterItem(new AdapterScanCardList((J2WActivity) getActivity()));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().initData(bundle);
        // menuItem is set here and setMenuItemVisible dereferences it, so the biz must not call
        // that method before this line.
        menuItem = toolbar().getMenu().findItem(R.id.sureCard);
        toolbar().setTitle("名片识别");
        biz().initToolBar();
    }

    /** 重新扫描回来: 转为扫描模式 */
    public void onNewIntent() {
        biz().onNewIntent();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.sureCard) {
            biz().onExit();
        }
        // Returning false leaves the click unconsumed by this listener, even after onExit.
        return false;
    }

    @OnClick(R.id.scanCardHint)
    public void onClick() {
        biz().hideHint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen refreshes the list.
        biz().getDataFromServer();
    }

    @Subscribe
    public void onEvent(ScanCardLoadEvent event) {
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
        adapterRecycler().setItems(ocrCardList);
        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        // Closing is handed to the screen helper's landing navigation rather than finishing the
        // activity directly.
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
        // onExit runs before deleCompleteCard, and returning true stops the default back handling
        // from also running.
        biz().onExit();
        biz().deleCompleteCard();
        return true;
    }
}
