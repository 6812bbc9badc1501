/*
 * Lets the user pick and save one customer's birthday. intent packs cid, clientName and fromKey
 * into a bundle. initData hands a bundle to the biz, which fills the name and any stored birthday.
 * The list row opens the date wheel dialog. The finish menu passes the shown text to clickFinish,
 * which asks where to go next. That dialog's choice comes back to onClick, which navigates first
 * and then saves the shown date.
 */
package com.elralix.kemai.view.birthday;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 描述：客户生日设置，Activity
 */
public class BirthdaySettingActivity extends J2WActivity<IBirthdaySettingBiz> implements IBirthdaySettingActivity, Toolbar.OnMenuItemClickListener, DialogInterface.OnClickListener{
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    /**
     * keyFrom is stored under fromKey, the key BirthdaySettingBiz.init reads back.
     */
    public static void intent(long cid, String clientName, int keyFrom) {
        Bundle bundle = new Bundle();
        bundle.putLong("cid",cid);
        bundle.putString("clientName",clientName);
        bundle.putInt("fromKey",keyFrom);  //从哪个页面进入该页面
        KMHelper.display(NoCheckIDisplay.class).intent(BirthdaySettingActivity.class,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_birthday_setting);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_finish);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("设置生日");
        // init does nothing when the bundle is null.
        biz().init(savedInstanceState);
    }

    //完成设置生日
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The placeholder 选择生日 is rejected with a toast; any other text opens the go-where dialog
        // with this activity as listener.
        biz().clickFinish(tvBirthday.getText().toString().trim(),this);
        return false;
    }

    @OnClick(R.id.ll_select_birthday)
    public void selectBirthday(){
        biz().showSelectBirthdayDialog();
    }

    @Override
    public void setClientName(String clientName) {
        tvName.setText(clientName);
    }

    @Override
    public void setClientBirthday(String clientBirthday) {
        tvBirthday.setText(clientBirthday);
    }

    @Override
    public void goClientList() {
        finish();
    }

    @Override
    public Context getInstance() {
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 returns to the client list and 1 goes to the landing screen.
        biz().selectGoWhere(which);
        // The text may carry the (重新设置生日) suffix added when a birthday already exists; the lunar
        // parser cuts at "(".
        biz().updateLocateCustomerBirthday(tvBirthday.getText().toString());
    }
}
