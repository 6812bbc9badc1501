/*
 * Handles errors thrown from intercepted methods. interceptorError prints the trace when logging
 * is on. For interceptor code 4369 it only closes the sync dialog; otherwise it passes the error
 * to methodCodingError. That method closes open dialogs, unless the failing method is one of five
 * names listed in closeDialog, and builds the full stack-trace text into a ModelError. When there
 * is a current activity with a network connection, it reports the error to MobclickAgent and posts
 * it to the server off the main thread.
 */
package com.elralix.kemai.interceptor;

import android.app.Activity;

import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.ModelError;
import com.umeng.analytics.MobclickAgent;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WAppUtil;
import j2w.team.core.plugin.J2WErrorInterceptor;
import j2w.team.modules.log.L;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;

public class KMMethodErrorInterceptor implements J2WErrorInterceptor {

    @Override
    public <T> void interceptorError(String key, Class<T> tClass, Method method, int interceptor, Throwable throwable) {

        if (KMHelper.getInstance().isLogOpen()) {
            throwable.printStackTrace();
        }

        if (4369 == interceptor) {
            DialogIDisplay dialogIDisplay = KMHelper.display(DialogIDisplay.class);
            if (dialogIDisplay != null) {
                dialogIDisplay.closeSyncDialog();
            }
        } else {
            methodCodingError(key, method.getName(), throwable);
        }
    }

    public void methodCodingError(String key, String methodName, Throwable e) {

        // Dialogs are closed first, so the UI is released even if building or sending the report
        // fails later.
        closeDialog(key, methodName);

        e.printStackTrace();

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);


        e.printStackTrace(printWriter);
        // After the main trace, each cause in the chain is printed in turn into the same writer,
        // so the content holds all the traces as one string.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();

        String result = writer.toString();

        final ModelError modelError = new ModelError();
        final String className = e.getClass().getName();
        final String message = result;
        L.i(message);
        modelError.action = methodName;
        modelError.type = className;
        modelError.content = message;

        // Nothing is reported when no activity is current or the device is offline; the error is
        // then only printed and logged.
        Activity activity = J2WHelper.screenHelper().getCurrentActivity();
        if (activity != null && J2WAppUtil.isNetworkConnected(activity)) {
            MobclickAgent.reportError(KMHelper.getInstance(), result);

            // On the main thread the post is handed to the HTTP executor, since Android rejects
            // network work on that thread; on any other thread it runs in the calling thread.
            if (!J2WHelper.isMainLooperThread()) {
                KMHelper.httpAdapter().create(AppCommonHttp.class).postError2Server(modelError);
            } else {
                J2WHelper.threadPoolHelper().getHttpExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {

                        KMHelper.httpAdapter().create(AppCommonHttp.class).postError2Server(modelError);
                    }
                });
            }
        }
    }

    private void closeDialog(String key, String methodName) {

        // Failures in pullUpdate, pushChange, getPushImgUrl, autoLogin and getCustomerLocationList
        // leave dialogs open; any other method closes both the sync dialog and the loading dialog.
        if (methodName.equals("pullUpdate") ||
                methodName.equals("pushChange") ||
                methodName.equals("getPushImgUrl") ||
                methodName.equals("autoLogin") ||
                methodName.equals("getCustomerLocationList")) {

        } else {
            DialogIDisplay androidIDisplay = KMHelper.display(DialogIDisplay.class);
            if (androidIDisplay != null) {
                androidIDisplay.closeSyncDialog();
            }

            DialogIDisplay dialogIDisplay = KMHelper.display(DialogIDisplay.class);
            if (dialogIDisplay != null) {
                dialogIDisplay.dialogCloseLoading();
            }
        }
    }

}
