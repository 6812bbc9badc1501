/*
 * Shows toasts by posting their creation to J2WHelper.mainLooper(). The overloads all end in
 * show(text, duration), which uses the short length by default.
 */
package j2w.team.modules.toast;

import android.widget.Toast;

import j2w.team.J2WHelper;

/**
 * 提示, 任何线程都可以调用.
 */
public class J2WToast {

    public void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void show(final String text, final int duration) {
        J2WHelper.mainLooper().execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(J2WHelper.getInstance(), text, duration).show();
            }
        });
    }

    public void show(int resId) {
        // The resource string is looked up on the calling thread, before anything is posted.
        show(J2WHelper.getInstance().getString(resId));
    }
}
