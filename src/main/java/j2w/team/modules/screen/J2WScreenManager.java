/*
 * Tracks open activities in the order they were pushed, so the last entry is the top, and also
 * keeps a resumed activity and a landing activity. J2WActivity pushes itself in onCreate and pops
 * itself in onDestroy. Popping also clears the running and landing references when they point at
 * the popped activity. The finishing methods only call finish() and leave removal from the list to
 * that later pop, so indexes stay valid while they loop.
 */
package j2w.team.modules.screen;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 activity 栈, 最后一个为当前.
 */
public class J2WScreenManager implements J2WIScreenManager {

    private final List<FragmentActivity> activities = new ArrayList<>();

    /** 正在前台(resume)的 activity */
    private FragmentActivity running;

    /** 着陆页: toLanding 回到它 */
    private Activity landing;

    @Override
    public synchronized FragmentActivity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public FragmentActivity getCurrentActivity() {
        return currentActivity();
    }

    public FragmentActivity getCurrentIsRunningActivity() {
        // Falls back to the top of the list when nothing is marked as resumed, for example after
        // the resumed activity was popped.
        return running != null ? running : currentActivity();
    }

    public void setRunningActivity(FragmentActivity activity) {
        this.running = activity;
    }

    @Override
    public synchronized void pushActivity(FragmentActivity activity) {
        activities.add(activity);
    }

    @Override
    public synchronized void popActivity(FragmentActivity activity) {
        activities.remove(activity);
        if (running == activity) {
            running = null;
        }
        if (landing == activity) {
            landing = null;
        }
    }

    /** 最后打开的 clazz 实例, 没有为 null */
    public synchronized <A extends FragmentActivity> A getActivityOf(Class<A> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Compares exact classes with equals, so an instance of a subclass of clazz is not
            // matched.
            if (activities.get(i).getClass().equals(clazz)) {
                return (A) activities.get(i);
            }
        }
        return null;
    }

    /** 关闭 clazz 的所有实例 */
    public synchronized void finishInstance(Class clazz) {
        // Loops over a copy, so changes to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(clazz)) {
                activity.finish();
            }
        }
    }

    /** 关闭 clazz 最后一个实例之上的所有 activity */
    public synchronized void toInstanceOf(Class clazz) {
        if (getActivityOf(clazz) == null) {
            return;
        }
        // Walks down from the top and finishes entries until it reaches the last instance of
        // clazz, which the check above guarantees exists. Example: for [Main, A, B, C] and A, it
        // finishes C and then B.
        for (int i = activities.size() - 1; i >= 0 && !activities.get(i).getClass().equals(clazz); i--) {
            activities.get(i).finish();
        }
    }

    public void setAsLanding(Activity activity) {
        this.landing = activity;
    }

    /** 回到着陆页 */
    public synchronized void toLanding() {
        // indexOf gives -1 for a null or already popped landing, so the loop does not run. For
        // [Main, L, X, Y] the index is 1, and Y and X are finished.
        int index = activities.indexOf(landing);
        for (int i = activities.size() - 1; index >= 0 && i > index; i--) {
            activities.get(i).finish();
        }
    }

    @Override
    public synchronized void popAllActivityExceptMain(Class cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    @Override
    public void popAllActivityExceptionLoginActivity(Class cls) {
        // Runs the same logic as popAllActivityExceptMain: every activity whose class is not
        // exactly cls is finished.
        popAllActivityExceptMain(cls);
    }

    @Override
    public synchronized void logout() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
