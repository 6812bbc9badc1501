/*
 * Screen for changing the password. It shows a hint with the user's mobile number, two password
 * fields with eye toggles, and a toolbar item that sends the old and new passwords to
 * UserIBiz.changePwd. The user is requested with getUserInfo. The hint is filled either in
 * initData, if mUser is already set, or later by getUserInfoBack. Each eye ImageView keeps its
 * masked state in its view tag, which initData sets before any click can arrive.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import kmt.sqlite.kemai.KMUser;

public class ModifyPassFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, UserUI.OnGetUserInfoListener {


    @BindView(R.id.old_pwd_eye)
    ImageView mOldPwdEye;
    @BindView(R.id.new_pwd_eye)
    ImageView mNewPwdEye;
    @BindView(R.id.old_pwd_value)
    EditText mOldPwd;
    @BindView(R.id.new_pwd_value)
    EditText mNewPwd;
    @BindView(R.id.modify_pass_hint)
    TextView mModifyPwdHint;

    /**
     * Null until getUserInfoBack delivers the user; both places that read it check for null first.
     */
    public KMUser mUser;

    public static ModifyPassFragment getInstance() {
        ModifyPassFragment modifyPassfragment = new ModifyPassFragment();
        return modifyPassfragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_modify_pwd);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.modify_password);
        J2WKeyboardUtils.showSoftInputDelay(getActivity(), mOldPwd);
        biz(UserIBiz.class).getUserInfo();
        // mUser is non-null here only if the user arrived before this line, for example if
        // getUserInfoBack ran during getUserInfo. Otherwise the callback sets the hint later.
        if (mUser != null) {
            mModifyPwdHint.setText(getString(R.string.modify_pass_hint, mUser.getUserMobile()));
        }
        mOldPwdEye.setImageResource(R.mipmap.my_eye_open);
        // Tag true means the text is masked and the open-eye icon shows. setPwdVisable casts this
        // tag, so it must be a Boolean before the first click.
        mOldPwdEye.setTag(true);
        mNewPwdEye.setImageResource(R.mipmap.my_eye_open);
        mNewPwdEye.setTag(true);

    }

    @OnClick(R.id.old_pwd_eye)
    public void isableOldPwd() {
        setPwdVisable(mOldPwdEye, mOldPwd);

    }

    @OnClick(R.id.new_pwd_eye)
    public void visibleNewPwd() {
        setPwdVisable(mNewPwdEye, mNewPwd);
    }

    /**
     * Flips one field between masked and plain text. When the tag is true, the icon changes to the
     * closed eye, the tag becomes false and HideReturnsTransformationMethod shows the characters.
     * A second click restores PasswordTransformationMethod and sets the tag back to true.
     */
    public void setPwdVisable(ImageView img, EditText pwd) {
        if ((Boolean) img.getTag()) {
            img.setImageResource(R.mipmap.my_eye_close);
            img.setTag(false);
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            img.setImageResource(R.mipmap.my_eye_open);
            img.setTag(true);
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwd.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = pwd.getText();
        // Only a Spannable can carry a selection, so the cursor is moved only when the text is
        // one.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.title_right:
                // Both values are trimmed, so leading or trailing spaces are never part of the
                // passwords that are sent.
                biz(UserIBiz.class).changePwd(mOldPwd.getText().toString().trim(), mNewPwd.getText().toString().trim());
                break;
        }
        return false;
    }

    @Override
    public void getUserInfoBack(KMUser user) {
        mUser = user;
        if (mUser != null) {
            mModifyPwdHint.setText(getString(R.string.modify_pass_hint, mUser.getUserMobile()));
        }
    }
}
