/*
 * Shows the soft keyboard for an EditText after making it focusable and focused, and hides the
 * keyboard for an activity's window.
 */
package com.elralix.kemai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的弹出与隐藏
 */
public class KeyBoardUtil {

    /** 让输入框取得焦点并弹出软键盘 */
    public static void popInputMethod(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // showSoftInput comes after requestFocus because the input method serves the view that
        // holds focus.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 隐藏当前界面的软键盘 */
    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so hiding still targets this
        // activity's window.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
