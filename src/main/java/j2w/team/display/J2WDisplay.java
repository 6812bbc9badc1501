/*
 * Base display that performs navigation and fragment operations for one screen object. activity()
 * resolves the host: the screen if it is an activity, the fragment's activity if one is attached,
 * and otherwise the current activity from J2WHelper. Intents are built by build(); the plain
 * intent methods fall back to starting from the application instance with NEW_TASK when no
 * activity resolves, while intentForResult starts nothing in that case. create() builds an
 * implementation through J2WHelper and wraps it with methodsProxy; bind() returns a plain
 * anonymous display.
 */
package j2w.team.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import j2w.team.J2WHelper;

/**
 * 显示基类. 绑定到一个界面(activity 或 fragment), 没有界面时用当前 activity.
 */
public abstract class J2WDisplay implements J2WIDisplay {

    /**
     * An activity, a fragment or null; with null every lookup uses the current activity.
     */
    private Object screen;

    /** 创建显示: 实现类由接口的 @Impl 指定, 经过显示拦截 */
    public static <D extends J2WIDisplay> D create(Class<D> displayClass, Object screen) {
        // The cast needs the implementation class to extend J2WDisplay, otherwise it throws
        // ClassCastException.
        J2WDisplay display = (J2WDisplay) J2WHelper.newImpl(displayClass);
        display.screen = screen;
        FragmentActivity activity = display.activity();
        // The resolved activity's class name is handed to the proxy, or null when no activity
        // resolves.
        return J2WHelper.methodsProxy().createDisplay(displayClass, display, activity == null ? null : activity.getClass().getName());
    }

    /** 不经过拦截, 只绑定到界面的显示 */
    public static J2WIDisplay bind(Object screen) {
        // The anonymous subclass exists because the class is abstract; it is returned as is, with
        // no proxy around it.
        J2WDisplay display = new J2WDisplay() {
        };
        display.screen = screen;
        return display;
    }

    @Override
    public Context context() {
        Context context = activity();
        // Falls back to the J2WHelper instance when no activity resolves.
        return context == null ? J2WHelper.getInstance() : context;
    }

    @Override
    public <A extends FragmentActivity> A activity() {
        if (screen instanceof FragmentActivity) {
            return (A) screen;
        }
        // A detached fragment has no activity, so it falls through to the current activity instead
        // of returning null.
        if (screen instanceof Fragment && ((Fragment) screen).getActivity() != null) {
            return (A) ((Fragment) screen).getActivity();
        }
        // Can still be null when no activity is current, which the callers below check for.
        return (A) J2WHelper.screenHelper().getCurrentActivity();
    }

    /** 所在 fragment, 不是 fragment 时为 null */
    public <F extends Fragment> F fragment() {
        return screen instanceof Fragment ? (F) screen : null;
    }

    public FragmentManager manager() {
        FragmentActivity activity = activity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    @Override
    public void intent(Class clazz) {
        intent(clazz, null);
    }

    @Override
    public void intent(Class clazz, Bundle bundle) {
        intent(build(clazz, bundle));
    }

    @Override
    public void intent(Intent intent) {
        FragmentActivity activity = activity();
        if (activity == null) {
            // Starting from a non-activity context needs NEW_TASK, and no transition can be set on
            // that path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            J2WHelper.getInstance().startActivity(intent);
            return;
        }
        activity.startActivity(intent);
        // This path always uses the platform fade in and fade out.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void intentNotAnimation(Class clazz, Bundle bundle) {
        Intent intent = build(clazz, bundle);
        FragmentActivity activity = activity();
        if (activity == null) {
            // Without an activity this delegates to intent(Intent), which adds NEW_TASK.
            intent(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void intentAnimation(Class clazz, View view, Bundle bundle) {
        FragmentActivity activity = activity();
        // With no activity or no source view, it falls back to the fade path.
        if (activity == null || view == null) {
            intent(clazz, bundle);
            return;
        }
        // The scale-up grows from the view's whole bounds, starting at offset 0,0 inside it.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, build(clazz, bundle), options.toBundle());
    }

    @Override
    public void intentAnimation(Class clazz, int enterAnim, int exitAnim) {
        intentAnimation(clazz, enterAnim, exitAnim, null);
    }

    @Override
    public void intentAnimation(Class clazz, int enterAnim, int exitAnim, Bundle bundle) {
        FragmentActivity activity = activity();
        if (activity == null) {
            intent(clazz, bundle);
            return;
        }
        activity.startActivity(build(clazz, bundle));
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void intentForResult(Class clazz, int requestCode) {
        intentForResult(clazz, null, requestCode);
    }

    @Override
    public void intentForResult(Class clazz, Bundle bundle, int requestCode) {
        FragmentActivity activity = activity();
        // Without an activity nothing is started.
        if (activity != null) {
            activity.startActivityForResult(build(clazz, bundle), requestCode);
        }
    }

    @Override
    public void intentForResultFromFragment(Class clazz, Bundle bundle, int requestCode, Fragment fragment) {
        // Starting from the fragment sends the result to the fragment's onActivityResult.
        fragment.startActivityForResult(build(clazz, bundle), requestCode);
    }

    @Override
    public void intentFromFragment(Intent intent, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void commitReplace(int layoutId, Fragment fragment) {
        // The fragment's class name becomes its tag; commitAllowingStateLoss lets the replace run
        // after state is saved, but the change may then be lost on restore.
        manager().beginTransaction().replace(layoutId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    public void popBackStack() {
        FragmentManager manager = manager();
        // Pops one back stack entry when there is one; otherwise the activity finishes, so going
        // back from the last fragment closes the screen.
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (activity() != null) {
            activity().finish();
        }
    }

    @Override
    public void popBackStackAll() {
        FragmentManager manager = manager();
        if (manager != null) {
            // A null name with INCLUSIVE pops every entry, back to the state before the first
            // added transaction.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private Intent build(Class clazz, Bundle bundle) {
        // The explicit intent targets clazz through context(); extras are copied only when a
        // bundle is given.
        Intent intent = new Intent(context(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
