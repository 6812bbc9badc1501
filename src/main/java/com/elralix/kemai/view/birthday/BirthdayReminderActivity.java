/*
 * Shows the paged list of birthday reminders. build wires the layout, the recycler view with this
 * activity as load-more listener, and the plus menu. initData asks the biz for page 1, and each
 * scroll to the bottom asks for the next page. The biz answers through setItems, setdataNext and
 * the empty or non-empty layout calls. Both the plus menu and the empty-layout button open the
 * client list. Back refreshes the reminder count before finishing.
 */
package com.elralix.kemai.view.birthday;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.birthday.adapter.BirthdayReminderAdapter;
import com.elralix.kemai.view.birthday.model.BirthdayModel;
import com.elralix.kemai.view.client.ClientListActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WFooterListener;

import java.util.List;

/**
 * 描述：显示生日提醒，Activity
 */
public class BirthdayReminderActivity extends J2WActivity<IBirthdayReminderBiz> implements IBirthdayReminderActivity, J2WFooterListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.birthday_recyclerView)
    RecyclerView birthdayRecyclerView;    //显示生日提醒的控件
    @BindView(R.id.emptyBirthdayReminder)
    LinearLayout emptyBirthdayReminder;
    private BirthdayReminderAdapter birthdayReminderAdapter;

    /**
     * Opens this screen through NoCheckIDisplay with no extras.
     */
    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(BirthdayReminderActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // Created before the builder receives it, so setItems and addList act on the adapter
        // handed to the recycler setup.
        birthdayReminderAdapter = new BirthdayReminderAdapter(this);
        builder.layoutId(R.layout.activity_birthday_reminder);
        builder.recyclerviewId(R.id.birthday_recyclerView);
        builder.recyclerviewLoadingMore(this); //加载更多监听
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        builder.recyclerviewAdapter(birthdayReminderAdapter);
        builder.toolbarMenuId(R.menu.menu_big_plus);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setLanding();
        toolbar().setTitle("生日提醒");
        // Page 1 arrives through setItems; an empty first page calls setEmptyLayout instead.
        biz().loadData();
    }

    @Override
    public boolean onScrolledToBottom() {
        // Called on every scroll to the bottom; the biz ignores it once pageNum is -1.
        biz().loadDataNextPage();
        return false;
    }

    //加号监听，进入客户列表
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ClientListActivity.intentFromBirthdayReminder();
        return false;
    }

    //点击空布局之后，进入客户列表
    @OnClick(R.id.goCustomerList)
    public void goCustomerList() {
        ClientListActivity.intentFromBirthdayReminder();
    }

    @Override
    public void setItems(List<BirthdayModel> it) {
        birthdayReminderAdapter.setItems(it);
    }

    @Override
    public void setdataNext(List<BirthdayModel> it) {
        if (biz().getPageNum() == -1) {    //已经是最后一页了 pageNum=1; 当前是第几页； pageNum = -1表示该页面已经是最后一页了
            // Last page: remove the LOAD_NEXT footer that sits at the end, then append the new
            // rows (which end with the END item) and refresh.
            recyclerAdapter().getItems().remove(recyclerAdapter().getItems().remove(recyclerAdapter().getItemCount() - 1));
            birthdayReminderAdapter.addList(birthdayReminderAdapter.getItemCount(), it);
            recyclerAdapter().updateData();
        } else {
            // Inserts before the footer so it stays last; with 20 rows plus footer the new rows go
            // in at index 20.
            birthdayReminderAdapter.addList(birthdayReminderAdapter.getItemCount() - 1, it);
        }
    }

    @Override
    public void setNotEmptyLayout() {
        emptyBirthdayReminder.setVisibility(View.INVISIBLE);
        birthdayRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEmptyLayout() {
        emptyBirthdayReminder.setVisibility(View.VISIBLE);
        birthdayRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Refreshes the birthday count through the biz before the screen closes.
        biz().updateReminderPage();
        super.onBackPressed();
    }
}
