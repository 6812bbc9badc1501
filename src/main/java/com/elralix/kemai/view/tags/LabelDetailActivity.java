/*
 * Shows the customers under one label, with the label name and count in the title and a letter
 * side bar for jumping through the list. The screen is opened through intent with the label id and
 * name; initData hands the bundle it receives to the biz, which then fills the screen through the
 * ILabelDetailActivity callbacks. Menu clicks, add-customer clicks and side bar touches go to the
 * biz or to the customer picker.
 */
package com.elralix.kemai.view.tags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.tags.adapter.AdapterLabelDetail;
import com.elralix.kemai.view.tags.model.ModelLabelClient;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

public class LabelDetailActivity extends J2WActivity<ILabelDetailBiz> implements ILabelDetailActivity, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sideBarLabelDetail)
    SideBar sideBarLabelDetail;
    @BindView(R.id.layer)
    TextView layer;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.viewAnimLabelDetail)
    ViewAnimator viewAnimLabelDetail;

    /**
     * Id and name are stored under the key constants the detail biz interface declares, so both
     * sides read them from the same keys.
     */
    public static final void intent(long id, String labelName) {
        Bundle bundle = new Bundle();
        bundle.putLong(ILabelDetailBiz.keyLabelId, id);
        bundle.putString(ILabelDetailBiz.keyLabelName, labelName);
        KMHelper.display(NoCheckIDisplay.class).intent(LabelDetailActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_label_detail)
                .toolbarId(R.id.tb_label_detail)
                .toolbarIsBack(true)
                .recyclerviewId(R.id.recyclerLadelDetail)
                .recyclerviewAdapter(new AdapterLabelDetail(this))
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initData(savedInstanceState);
    }

    @OnClick(R.id.more_layout)
    public void onMenuClick() {

        biz().showPopMenu(more);
    }

    @OnClick(R.id.add_client)
    public void onClick() {
        MultiSelectClientActivity.intentFromLabel(biz().getLabelId(), null);
    }

    @Override
    public void setItems(List<ModelLabelClient> data) {
        recyclerAdapter().setItems(data);
    }

    @Override
    public void setTitle(String name, int size) {
        // For a label named VIP holding 3 customers the title reads VIP (3).
        String strTitle = name + " (" + size + ")";
        title.setText(strTitle);
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void setABC(String[] abc) {
        // The listener is registered here, so side bar touches reach onTouchingLetterChanged only
        // after setABC has been called at least once.
        sideBarLabelDetail.setTextView(layer);
        sideBarLabelDetail.setABC(abc);
        sideBarLabelDetail.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public J2WRVAdapter getRecyclerAdapter() {
        return recyclerAdapter();
    }

    /**
     * The cast holds because build installs a LinearLayoutManager; the item at position is placed
     * top pixels below the list's top edge.
     */
    @Override
    public void scrollToPosition(int position, int top) {
        ((LinearLayoutManager) recyclerView().getLayoutManager()).scrollToPositionWithOffset(position, top);
    }

    @Override
    public void showLayout(int index) {
        viewAnimLabelDetail.setDisplayedChild(index);
    }

    @Override
    public LabelDetailActivity getActivity() {
        return this;
    }

    /**
     * showLoadingLayer and showContentLayer expose the inherited loading and content states
     * through the interface so the biz can switch them.
     */
    @Override
    public void showLoadingLayer() {
        showLoading();
    }

    @Override
    public void showContentLayer() {
        showContent();
    }

    /**
     * Each letter touched on the side bar is handed to biz().scrollList, which is declared to
     * position the list.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
               biz().scrollList(letter);
    }
}
