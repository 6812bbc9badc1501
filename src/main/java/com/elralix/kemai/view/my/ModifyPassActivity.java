/*
 * Password change screen: it binds two password fields, their eye icons and a hint text, and hands
 * the work to IModifyPassBiz. On start it shows the keyboard on the old-password field and asks
 * the biz for the user. The user's mobile number fills the hint once onGetUserInfo is called. The
 * toolbar's right menu item sends both trimmed passwords to changePwd, and each eye icon passes
 * itself and its field to setPwdVisable.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import kmt.sqlite.kemai.KMUser;

public class ModifyPassActivity extends J2WActivity<IModifyPassBiz> implements IModifyPassActivity, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.old_pwd_value)
    EditText mOldPwd;
    @BindView(R.id.new_pwd_value)
    EditText mNewPwd;
    @BindView(R.id.modify_pass_hint)
    TextView mModifyPwdHint;
    @BindView(R.id.old_pwd_eye)
    ImageView mOldPwdEye;
    @BindView(R.id.new_pwd_eye)
    ImageView mNewPwdEye;
    /**
     * Set by onGetUserInfo.
     */
    private KMUser mUser;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_modify_pwd);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        // The toolbar menu is menu_add_customer, and this activity is its listener, so taps on its
        // items reach onMenuItemClick.
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @OnClick(R.id.old_pwd_eye)
    public void isableOldPwd(){
        biz().setPwdVisable(mOldPwdEye,mOldPwd);
    }


    @OnClick(R.id.new_pwd_eye)
    public void visibleNewPwd(){
        biz().setPwdVisable(mNewPwdEye,mNewPwd);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.modify_password);
        J2WKeyboardUtils.showSoftInputDelay(this, mOldPwd);
        // getUserInfo is void, so the user is not returned here; onGetUserInfo is the method this
        // activity exposes to receive it.
        biz().getUserInfo();
        mOldPwdEye.setImageResource(R.mipmap.my_eye_open);
        // Each eye icon starts with the open-eye image and a Boolean true tag, so image and tag
        // begin in step before setPwdVisable is handed the ImageView.
        mOldPwdEye.setTag(true);
        mNewPwdEye.setImageResource(R.mipmap.my_eye_open);
        mNewPwdEye.setTag(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                biz().changePwd(mOldPwd.getText().toString().trim(),mNewPwd.getText().toString().trim());
                break;
        }
        // Returns false for every item, which tells the Toolbar the click was not consumed.
        return false;
    }


    @Override
    public void onGetUserInfo(KMUser mUser) {
        this.mUser = mUser;
        mModifyPwdHint.setText(getString(R.string.modify_pass_hint,mUser.getUserMobile()));
    }

    /**
     * Static entry point that starts this activity through the AndroidIDisplay helper with no
     * extras; the screen loads the user itself in initData.
     */
    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(ModifyPassActivity.class);
    }

    @Override
    public ModifyPassActivity getModifyPassActivity() {
        return ModifyPassActivity.this;
    }
}
