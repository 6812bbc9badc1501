/*
 * Screen for editing the remark on one friend. intent() packs the friend id and current remark.
 * initData opens the keyboard on the input and hands the bundle to the remark logic, which fills
 * in the old remark. Any toolbar menu tap submits the trimmed text, and the logic calls setRemark
 * and exit back on this screen.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * Description : 备注
 */
public class SetRemarkActivity extends J2WActivity<ISetRemarkBiz> implements Toolbar.OnMenuItemClickListener, ISetRemarkActivity {
    @BindView(R.id.et_remarks)
    CustomClearTextEditText remarks;

    /**
     * The keys "user_id" and "remark" must match the ones SetRemarkBiz reads in initData.
     */
    public static void intent(long user_id,String remarks){
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", user_id);
        bundle.putString("remark", remarks);
        KMHelper.display(AndroidIDisplay.class).intent(SetRemarkActivity.class, bundle);
    }
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_set_remarks);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_set_remark);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.set_remarks);
        KeyBoardUtil.popInputMethod(remarks);
        biz().initData(savedInstanceState);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Leading and trailing spaces are trimmed before submitting, and returning false leaves
        // the tap otherwise unconsumed.
        biz().submitFriendRemark(remarks.getText().toString().trim());
        return false;
    }

    @Override
    public void setRemark(String remark) {
        remarks.setText(remark);
    }

    @Override
    public void exit() {
        this.finish();
    }
}
