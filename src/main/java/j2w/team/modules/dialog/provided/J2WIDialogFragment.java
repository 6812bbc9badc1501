/*
 * Declares the overloads for showing a dialog, each returning a DialogFragment. Every overload
 * takes a FragmentManager. It may also take a Fragment or an Activity, an int style, or both. The
 * showAllowingStateLoss variants repeat the same six parameter lists under a second name, so
 * callers choose the same options along either path.
 */
package j2w.team.modules.dialog.provided;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public interface J2WIDialogFragment {

    DialogFragment show(FragmentManager manager);

    DialogFragment show(FragmentManager manager, Fragment fragment);

    DialogFragment show(FragmentManager manager, Activity activity);

    DialogFragment show(FragmentManager manager, int defStyle);

    DialogFragment show(FragmentManager manager, Activity activity, int defStyle);

    DialogFragment show(FragmentManager manager, Fragment fragment, int defStyle);

    /**
     * Mirrors the six show signatures one for one; an implementer must supply all twelve methods.
     */
    DialogFragment showAllowingStateLoss(FragmentManager manager);

    DialogFragment showAllowingStateLoss(FragmentManager manager, Fragment fragment);

    DialogFragment showAllowingStateLoss(FragmentManager manager, Activity activity);

    DialogFragment showAllowingStateLoss(FragmentManager manager, int defStyle);

    DialogFragment showAllowingStateLoss(FragmentManager manager, Activity activity, int defStyle);

    DialogFragment showAllowingStateLoss(FragmentManager manager, Fragment fragment, int defStyle);
}
