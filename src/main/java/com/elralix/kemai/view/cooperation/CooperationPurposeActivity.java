/*
 * Shows the cooperation purposes as checkable rows in a vertical recycler. On the toolbar save
 * item, it hands the checked ids to the biz to submit. Two static launchers put the starting ids
 * under "ids" and set the static from before opening the screen, because build reads from when it
 * creates the adapter. initData passes the bundle to the biz's initBundle, which reads "fromKey"
 * and "ids", calls back setSecondStepTitle or setTitle, and then setItems.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.adapter.CooperationPurposeAdapter;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMUserPurpose;

/**
 * 描述：合作目的
 */
public class CooperationPurposeActivity<B> extends J2WActivity<ICooperationPurposeBiz> implements ICooperationPurposeActivity, Toolbar.OnMenuItemClickListener {

    /**
     * Static, so every open of this screen shares it; intentFromCooperationFirstStep sets it to 0
     * and intent() sets it back to -1 before launching.
     */
    protected static int from = -1;
    /**
     * Top strip that setSecondStepTitle shows for the step layout and setTitle hides.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Step-flow launcher. It writes the first-step key under "fromKey" so the biz picks the "2/3"
     * title and a next button, and it sets from before launch so the adapter is built with it.
     */
    public static void intentFromCooperationFirstStep(List<String> starts) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", FROM_COOPERATION_FIRST_STEP);
        from = FROM_COOPERATION_FIRST_STEP;
        bundle.putStringArray("ids", AppUtils.listToArrayStr(starts));
        KMHelper.display(AndroidIDisplay.class).intent(CooperationPurposeActivity.class, bundle);
    }

    /**
     * Puts no "fromKey", so the biz reads its default of -1 and takes the setTitle branch.
     */
    public static void intent(List<String> starts) {
        Bundle bundle = new Bundle();
        from = -1;
        bundle.putStringArray("ids", AppUtils.listToArrayStr(starts));
        KMHelper.display(AndroidIDisplay.class).intent(CooperationPurposeActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_purpose);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_save);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recycler_cooperation_purpose);
        // from is read here, at build time, so a launcher must set it before the intent for this
        // screen's adapter to see it.
        builder.recyclerviewAdapter(new CooperationPurposeAdapter(this, from));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initBundle(savedInstanceState);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Clearing first keeps repeated save taps from adding the same id twice, since addIds does
        // not check for duplicates.
        biz().clearIds();
        int count = recyclerAdapter().getItemCount();
        for(int i=0;i<count;i++){
            KMUserPurpose userPurpose = (KMUserPurpose) recyclerAdapter().getItem(i);
            // The row's tap and bind keep isCheck and its box alike, and rows out of sight have no
            // holder to read, so the item's isCheck is read.
            if(userPurpose.getIsCheck() == 1){
                biz().addIds(String.valueOf(userPurpose.getPurposeSId()));
            }
        }
        biz().submitPurpose();
        return false;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setItems(List<KMUserPurpose> purposeList) {
        recyclerAdapter().setItems(purposeList);
    }

    @Override
    public void setSecondStepTitle() {
        toolbar().setTitle("2/3");
        setMenuText("下一步");
        llTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMenuText(String name) {
        MenuItem item = toolbar().getMenu().findItem(R.id.menu_finish);
        item.setTitle(name);
    }

    @Override
    public void setTitle() {
        toolbar().setTitle("合作目的");
        llTop.setVisibility(View.GONE);
    }
}
