/*
 * Customer edit screen built on the new-customer screen but driven by IEditCustomerBiz. Launched
 * with a customerId, it loads data through the biz, closes any open home dialog, saves from the
 * toolbar menu, and routes back through the adapter's edit check and then the biz. Any vertical
 * scroll hides the keyboard.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.adapter.AddCustomerAdapter;
import com.elralix.kemai.view.home.dialog.IHomeDialogBiz;

import j2w.team.common.utils.J2WKeyboardUtils;

/**
 * 编辑客户个人信息
 */
public class EditCustomerActivity extends NewCustomerActivity<IEditCustomerBiz> implements IEditCustomerActivity, Toolbar.OnMenuItemClickListener {

    /**
     * Only customerId is passed; the biz reads it in initBundle.
     */
    public static void intent(long customerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("customerId", customerId);
        KMHelper.display(NoCheckIDisplay.class).intent(EditCustomerActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Resize makes the window shrink when the keyboard opens, unlike the pan mode of the label
        // screen.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        recyclerView().addOnScrollListener(scrollListener);
        //初始化数据
        biz(IEditCustomerBiz.class).initBundle(bundle);

        //关闭已打开的首页对话框
        boolean exist = KMHelper.isExist(IHomeDialogBiz.class);
        if (exist)
            biz(IHomeDialogBiz.class).close();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //保存编辑数据
        biz(IEditCustomerBiz.class).saveEditData();
        // Returns false; the biz handles the save.
        return false;
    }

    @Override
    public boolean onKeyBack() {
        //判断是否编辑
        boolean exist = KMHelper.isExist(IEditCustomerBiz.class);
        if (exist) {
            ((AddCustomerAdapter) recyclerAdapter()).checkIsEdit();
            // The adapter's check runs first, then the biz decides what back does.
            biz(IEditCustomerBiz.class).onBackClick();
        }
        // Returning true leaves back handling to this code instead of the default.
        return exist;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any vertical movement in either direction hides the keyboard; horizontal scrolling
            // alone does not.
            if (dy != 0)
                J2WKeyboardUtils.hideSoftInput(EditCustomerActivity.this);
        }
    };
}
