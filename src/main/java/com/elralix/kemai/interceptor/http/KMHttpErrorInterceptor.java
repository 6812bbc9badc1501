/*
 * Handles failed business calls by sorting the error by kind. For each handled kind it may first
 * show a poor-network toast, then closes whatever loading or sync dialog applies. Both steps
 * decide by the business interface class and the method name, so some listed calls get no toast
 * and some skip dialog closing. Calls named downloadAllData or uploadAllData also stop the client
 * sync before the toast check.
 */
package com.elralix.kemai.interceptor.http;

import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.ISyncBiz;
import com.elralix.kemai.view.addcustomer.ISearchCompanyBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.J2WHelper;
import j2w.team.core.plugin.J2WHttpErrorInterceptor;
import j2w.team.modules.http.J2WError;

import java.lang.reflect.Method;

public class KMHttpErrorInterceptor implements J2WHttpErrorInterceptor {

    @Override
    public <T> void methodError(Class<T> bizClass, Method method, int code, J2WError error) {
        // Error kinds other than network, HTTP or unexpected trigger no action.
        if (error.getKind() == J2WError.Kind.NETWORK) {
            errorNetWork(bizClass, method.getName());
        } else if (error.getKind() == J2WError.Kind.HTTP) {
            errorHttp(bizClass, method.getName());
        } else if (error.getKind() == J2WError.Kind.UNEXPECTED) {
            errorUnexpected(bizClass, method.getName());
        }
    }

    public void errorHttp(Class biz, String method) {
        notToast(biz, method);
        closeDialog(biz, method);
    }

    public void errorUnexpected(Class biz, String method) {
        notToast(biz, method);
        closeDialog(biz, method);
    }

    public void errorNetWork(Class biz, String method) {
        notToast(biz, method);
        closeDialog(biz, method);
    }

    /**
     * Sync calls reset the sync dialog through the Android display, and autoLogin and
     * getCustomerLocationList leave dialogs untouched. Every other call closes the loading dialog
     * and then the sync dialog, each only when a dialog display is found.
     */
    private void closeDialog(Class biz, String method) {
        if (biz.equals(ISyncBiz.class)) {
            AndroidIDisplay androidDisplay = J2WHelper.display(AndroidIDisplay.class);
            androidDisplay.resetSyncDialog();
        } else if (method.equals("autoLogin") || method.equals("getCustomerLocationList")) {

        } else {
            DialogIDisplay dialogDisplay = J2WHelper.display(DialogIDisplay.class);
            if (dialogDisplay != null) {
                dialogDisplay.dialogCloseLoading();
            }
            DialogIDisplay mDialogIDisplay = J2WHelper.display(DialogIDisplay.class);
            if (mDialogIDisplay != null) {
                mDialogIDisplay.closeSyncDialog();
            }
        }
    }

    private void notToast(Class biz, String method) {
        if (method.equals("downloadAllData") || method.equals("uploadAllData")) {
            KMHelper.biz(IManagerClientBiz.class).stopSync();
        }
        // The toast appears only when the call belongs to neither listed business class and
        // matches none of the listed method names.
        if (!biz.equals(ISyncBiz.class) &&
                !biz.equals(ISearchCompanyBiz.class) &&
                !method.equals("loadCard") &&
                !method.equals("getConfig") &&
                !method.equals("getClientRelation") &&
                !method.equals("getCooperationCount") &&
                !method.equals("autoLogin") &&
                !method.equals("checkWebLoginStatus") &&
                !method.equals("getMsgCount") &&
                !method.equals("UmengDataToServer") &&
                !method.equals("initBanner")) {
            J2WHelper.toast().show("当前网络不佳，请稍后再试");
        }
    }

}
