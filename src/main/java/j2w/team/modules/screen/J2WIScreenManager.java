/*
 * Contract for keeping track of FragmentActivity instances: push and pop them, read the current
 * one, clear them relative to a given class, and log out.
 */
package j2w.team.modules.screen;

import android.support.v4.app.FragmentActivity;

public interface J2WIScreenManager {

    public FragmentActivity currentActivity();

    public void pushActivity(FragmentActivity activity);

    public void popActivity(FragmentActivity activity);

    public void popAllActivityExceptMain(Class cls);

    public void popAllActivityExceptionLoginActivity(Class cls);

    public void logout();
}
