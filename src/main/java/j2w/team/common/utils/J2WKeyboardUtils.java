/*
 * Static helpers that hide or show the soft keyboard through InputMethodManager. The delayed
 * variant posts the same show call 300 ms later on the view's message queue.
 */
package j2w.team.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Description: 软键盘工具<br/>
 */
public final class J2WKeyboardUtils {

    private J2WKeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies this window's token, so hiding works
        // either way.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        // The keyboard is only shown for the view holding focus, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 界面刚打开时窗口还没拿到焦点,稍后再弹出 */
    public static void showSoftInputDelay(final Context context, final View view) {
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                showSoftInput(context, view);
            }
        }, 300);
    }
}
