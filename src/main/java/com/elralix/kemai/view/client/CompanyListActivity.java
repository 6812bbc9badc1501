/*
 * Lists companies with their customer counts and a letter side bar for jumping through the list,
 * or an empty view when there are none. initData asks CompanyListBiz for the data, and the biz
 * calls back setABC, setItems and showLayout. Touching a letter makes the side bar ask the biz to
 * scroll, which reads items through getRecyclerAdapter and moves with scrollToPosition.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.adapter.AdapterCompanyList;
import com.elralix.kemai.view.client.model.ModelCompanyList;
import com.elralix.kemai.view.group.IGroupingBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;

import java.util.List;

public class CompanyListActivity extends J2WActivity<ICompanyListBiz> implements ICompanyListActivity, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.sideBarCompanyList)
    SideBar sideBarCompanyList;
    @BindView(R.id.layer)
    TextView layer;
    /**
     * CompanyListBiz shows child 0 when companies exist and child 1 when none do.
     */
    @BindView(R.id.viewAnimCompanyList)
    ViewAnimator viewAnimCompanyList;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(CompanyListActivity.class);
    }
   

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_company_list)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .recyclerviewId(R.id.recyclerCompany)
                .recyclerviewAdapterItem(new AdapterCompanyList(this))
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.company);
        biz().getCompanyList();
    }

    @Override
    public void setItems(List<ModelCompanyList> companys) {
        adapterRecycler().setItems(companys);
    }

    /**
     * Besides the letters, this registers the activity as the touch listener and hands the layer
     * TextView to the side bar, on every data load.
     */
    @Override
    public void setABC(String[] abc) {
        sideBarCompanyList.setABC(abc);
        sideBarCompanyList.setOnTouchingLetterChangedListener(this);
        sideBarCompanyList.setTextView(layer);
    }

    @Override
    public J2WRVAdapterItem getRecyclerAdapter() {
        return adapterRecycler();
    }

    /**
     * The cast holds because build sets a LinearLayoutManager; offset is the pixel gap from the
     * top, and the biz always passes 0.
     */
    @Override
    public void scrollToPosition(int position, int offset) {
        ((LinearLayoutManager) recyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void showLayout(int index) {
        viewAnimCompanyList.setDisplayedChild(index);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        biz().scrollList(s);
    }

    @Override
    public boolean onKeyBack() {
        // Before the default back handling, asks the grouping biz for its tag count.
        IGroupingBiz groupingBiz = biz(IGroupingBiz.class);
        groupingBiz.getTagCount();
        return super.onKeyBack();
    }
}
