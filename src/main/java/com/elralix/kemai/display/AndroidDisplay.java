/*
 * Starts and stops the sync and scan-card background services, and drives the home screen's sync
 * progress dialog. Each service method builds an explicit Intent from the J2WHelper application
 * instance. It tags the intent with a state_key integer, plus a UUID for uploads, and hands it to
 * context() only when a context exists. The dialog methods find the current HomeActivity through
 * KMHelper and look up one ShowSyncDialog fragment by its class-name tag. They then add a new
 * fragment or update the one already there, so repeated calls reuse a single dialog.
 */
package com.elralix.kemai.display;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.ScanCardService;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;

import j2w.team.J2WHelper;
import j2w.team.display.J2WDisplay;

class AndroidDisplay extends J2WDisplay implements AndroidIDisplay {

    /**
     * Sends state_key 3 to SyncService. startManualSync differs only by sending 4, so the value on
     * the intent is the only thing that tells the two starts apart.
     */
    public void startSync() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), SyncService.class);
        intent.putExtra("state_key", 3);
        if (null != context())
            context().startService(intent);
    }

    @Override
    public void startManualSync() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), SyncService.class);
        intent.putExtra("state_key", 4);
        if (null != context())
            context().startService(intent);
    }

    /**
     * stopService matches the running service by its component, so the state_key extra does not
     * affect what stops: SyncService stops whichever start call launched it.
     */
    public void stopSync() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), SyncService.class);
        intent.putExtra("state_key", 3);
        if (null != context())
            context().stopService(intent);
    }

    public void uploadScanCardImg(String uuid) {
        // If the network type equals the literal compared here, the user sees the
        // cant_use_scancard_toast message and no intent is sent.
        String netType = AppUtils.getNetType();
        if (netType.equals("无网")) {
            J2WHelper.toast().show(J2WHelper.getInstance().getString(R.string.cant_use_scancard_toast));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
        intent.putExtra("state_key", 2);
        intent.putExtra("state_key_uuid", uuid);
        // Like the other starters, a missing context drops the request rather than throwing.
        if (null != context())
            context().startService(intent);
    }

    /**
     * Does nothing when the screen helper returns no HomeActivity or the activity has no fragment
     * manager.
     */
    public void showSyncDialog() {
        HomeActivity activity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
        if (null != activity) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (null != fragmentManager) {
                ShowSyncDialog syncDialogFragment = (ShowSyncDialog) fragmentManager.findFragmentByTag(ShowSyncDialog.class.getName());
                if (syncDialogFragment == null) {
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state. executePendingTransactions applies it at once, so a quick
                    // second call finds the fragment by tag instead of adding a duplicate.
                    fragmentManager.beginTransaction().add(ShowSyncDialog.getInstance(), ShowSyncDialog.class.getName()).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                } else {
                    syncDialogFragment.showLoading();
                }
            }
        }
    }

    public void showSyncDialog(String text) {
        HomeActivity homeActivity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
        if (null != homeActivity) {
            FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
            if (null != fragmentManager) {
                ShowSyncDialog syncDialogFragment = (ShowSyncDialog) fragmentManager.findFragmentByTag(ShowSyncDialog.class.getName());
                if (syncDialogFragment == null) {
                    // The text is set before the fragment is added so the new dialog opens with
                    // it. An existing dialog gets the text through showLoading(text) instead.
                    syncDialogFragment = ShowSyncDialog.getInstance();
                    syncDialogFragment.setText(text);
                    fragmentManager.beginTransaction().add(syncDialogFragment, ShowSyncDialog.class.getName()).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                } else {
                    syncDialogFragment.showLoading(text);
                }
            }
        }
    }

    public void resetSyncDialog() {
        HomeActivity homeActivity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
        if (null != homeActivity) {
            FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
            if (null != fragmentManager) {
                ShowSyncDialog showSyncDialog = (ShowSyncDialog) fragmentManager
                        .findFragmentByTag(ShowSyncDialog.class.getName());
                // isAdded skips a fragment that the tag lookup returns but that is not attached,
                // so showReset runs only on a dialog that is part of the activity.
                if (showSyncDialog != null && showSyncDialog.isAdded())
                    showSyncDialog.showReset();
            }
        }
    }
}
