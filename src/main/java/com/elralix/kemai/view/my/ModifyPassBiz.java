/*
 * Holds the logic for the password-change screen: it loads the stored user, toggles whether a
 * password field shows its text, and submits an old and new password pair. changePwd first
 * validates the input locally. It then makes a blocking HTTP call wrapped in a loading dialog and,
 * on success, closes the screen through the UI interface.
 */
package com.elralix.kemai.view.my;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.elralix.kemai.R;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ChangePasswordPostModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMUser;

class ModifyPassBiz extends J2WBiz<IModifyPassActivity> implements IModifyPassBiz{
    @Override
    public void getUserInfo() {
        // Reads the user from the local database and hands it straight to the UI; no network call
        // is made.
        KMUser user = impl(IUserDB.class).getUser();
        ui().onGetUserInfo(user);

    }

    @Override
    public void setPwdVisable(ImageView img, EditText pwd) {

        // The icon's tag must already hold a Boolean, because it is unboxed directly. Each call
        // flips the tag: true switches to the closed icon with plain text, and the next call goes
        // back to the open icon with masked text.
        if ((Boolean)img.getTag()){
            img.setImageResource(R.mipmap.my_eye_close);
            img.setTag(false);
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            img.setImageResource(R.mipmap.my_eye_open);
            img.setTag(true);
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwd.postInvalidate();
        // After the transformation changes, the cursor is placed after the last character, for
        // example at position 8 for 8 typed characters, so typing continues at the end.
        CharSequence text = pwd.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

    }

    @Override
    public void changePwd(String oldpwd, String newpwd) {
        if (TextUtils.isEmpty(oldpwd)){
            J2WHelper.toast().show("原密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(newpwd)){
            J2WHelper.toast().show("新密码不能为空");
            return;
        }
        // Both bounds are inclusive, so a new password of 6 or 18 characters is sent, while 5 or
        // 19 characters only shows the length toast. The old password has no length check.
        if (newpwd.length() >= 6 &&  newpwd.length() <= 18){
            ChangePasswordPostModel changePasswordPostModel = new ChangePasswordPostModel();
            changePasswordPostModel.passwd = oldpwd;
            changePasswordPostModel.newpasswd = newpwd;
            display(DialogIDisplay.class).dialogLoading(R.string.modify_password);
            // This call runs synchronously inside this method. The loading dialog covers the wait
            // and is closed before the result is read.
            BaseModel baseModel = http(UserHttp.class).changePassword(changePasswordPostModel);
            display(DialogIDisplay.class).dialogCloseLoading();
            int errcode = baseModel.errcode;
            // An errcode of 0 closes the activity. Any other value shows the server's errmsg and
            // leaves the screen open.
            if (errcode == 0 ){
                J2WHelper.toast().show("修改成功!");
                ui().getModifyPassActivity().finish();
            }else{
                J2WHelper.toast().show(baseModel.errmsg);
            }
        }else{
            J2WHelper.toast().show("密码应该为6-18位");
        }

    }
}
