/*
 * Shared input checks for the login screens, each showing a toast and returning false when the
 * input is rejected.
 */
package com.elralix.kemai.view.login.util;

import com.elralix.kemai.view.login.Constant.Constants;

import j2w.team.J2WHelper;

/**
 * 登录、注册用的输入校验：不通过时弹出提示并返回 false
 */
public class Utils {

    /**
     * 为空（或只有空白）时提示 alert
     */
    public static boolean checkIsNull(String value, String alert) {
        // Trimming first means "   " counts as empty, so the alert is shown and false is returned.
        if (value == null || value.trim().length() == 0) {
            J2WHelper.toast().show(alert);
            return false;
        }
        return true;
    }

    /**
     * 账号须是手机号（11 位，可带 +86），密码 6-18 位
     */
    public static boolean checkInfo(String account, String pwd) {
        // matches needs the whole string to fit, so 13800000000 and +8613800000000 pass, but 12
        // digits fail.
        if (!account.matches("(\\+86)?1\\d{10}")) {
            J2WHelper.toast().show("您的号码有误，请重新输入！");
            return false;
        }
        // The bounds are inclusive: length 6 or 18 passes, and 5 or 19 fails. The account is
        // checked first, so when both are wrong only the number toast is shown.
        if (pwd.length() < 6 || pwd.length() > 18) {
            J2WHelper.toast().show(Constants.PASSWORD_LENGTH_LIMIT);
            return false;
        }
        return true;
    }
}
