/*
 * Shared error handling for business classes built on J2WBiz. HTTP, network and unexpected
 * failures close the loading and sync dialogs and show a poor-network toast, except for background
 * actions named in two lists. Server-returned errors show the server's message. Coding errors
 * become a stack-trace report that is uploaded only from a non-main thread. Subclasses such as
 * ClientMapBiz call super first in their overrides, so this handling still runs before their own.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.model.ModelError;

import j2w.team.J2WHelper;
import j2w.team.biz.J2WBiz;
import j2w.team.biz.J2WIBiz;
import j2w.team.biz.exception.J2WBizException;
import j2w.team.biz.exception.J2WHTTPException;
import j2w.team.common.log.L;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * @Description: 业务基类, 处理公共的biz工作
 */


public class BaseBiz<T extends AndroidIDisplay> extends J2WBiz<T> implements J2WIBiz {

    /**
     * 关闭对话框, 后台同步类请求除外
     *
     * @param actionName
     */
    private void closeDialog(String actionName) {
        // These five background actions skip dialog closing entirely; for example, an error on
        // pullUpdate leaves any open dialog as it is. Any other name closes the sync dialog, the
        // dialog-service loading and the dialog loading, in that order. actionName must be
        // non-null, because equals is called on it.
        if (actionName.equals("pullUpdate") || actionName.equals("pushChange") || actionName.equals("getPushImgUrl") || actionName.equals("autoLogin") || actionName.equals("getCustomerLocationList")) {
        } else {
            display().intentCloseSyncDialog();
            display().intentDialogServiceCloseLoading();
            display().dialogCloseLoading();
        }
    }

    /**
     * 检查http方法名
     *
     * @param actionName
     */
    private void checkHttpMethodName(String actionName) {
        // Names in this list get no toast, and it contains all five names that closeDialog skips.
        // Example: uploadAllData is exempt here but not in closeDialog, so its error closes the
        // dialogs with no toast. pullUpdate is exempt from both, so nothing happens. An unlisted
        // name gets the toast and has its dialogs closed.
        if (actionName.equals("uploadAllData") || actionName.equals("downloadAllData") || actionName.equals("pullUpdate") || actionName.equals("pushChange")
                || actionName.equals("getPushImgUrl") || actionName.equals("autoLogin") || actionName.equals("checkWebLoginStatus") || actionName.equals("getMsgCount")
                || actionName.equals("UmengDataToServer") || actionName.equals("getCustomerLocationList")) {
        } else {
            J2WHelper.toast().show("当前网络不佳，请稍后再试");
            display().intentCloseSyncDialog();
            closeDialog(actionName);
        }
    }

    @Override
    public void errorHttp(String actionName) {
        // All three error hooks run the same sequence: framework handling, then dialog closing,
        // then the toast check. For an unlisted action, the toast check closes the dialogs a
        // second time.
        super.errorHttp(actionName);
        //关闭对话框
        closeDialog(actionName);
        //toast
        checkHttpMethodName(actionName);

    }

    @Override
    public void errorUnexpected(String actionName) {
        super.errorUnexpected(actionName);
        //关闭对话框
        closeDialog(actionName);
        //toast
        checkHttpMethodName(actionName);
    }

    @Override
    public void errorNetWork(String actionName) {
        super.errorNetWork(actionName);
        //关闭对话框
        closeDialog(actionName);
        //toast
        checkHttpMethodName(actionName);
    }

    @Override
    public void errorCancel(String actionName) {
        // Cancellation only delegates, so no dialog is closed and no toast is shown.
        super.errorCancel(actionName);
    }

    @Override
    public void methodCodingError(final String actionName, Throwable throwable) {
        super.methodCodingError(actionName, throwable);
        //关闭对话框
        closeDialog(actionName);
        //打印错误
        throwable.printStackTrace();
        // Builds the report text in a StringWriter: the full trace of the throwable, followed by
        // the trace of each cause in its chain.
        Writer errResult = new StringWriter();
        PrintWriter printWriter = new PrintWriter(errResult);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String resultData = errResult.toString();

        //上传到服务器
        final ModelError modelError = new ModelError();
        //捕获异常
        Throwable t = throwable;
        //精确定位代码错误类型
        String type = t.getClass().getName();
        String content = resultData;
        L.i(content);
        //捕获当前请求
        String action = actionName;
        modelError.action = action;
        modelError.type = type;
        modelError.content = content;
        // The report is posted only when this runs off the main looper thread, and then on the
        // HTTP executor; on the main thread it is only printed and logged.
        if (!J2WHelper.isMainLooperThread()) {///此处判断为异步请求上传
            J2WHelper.threadPoolHelper().getHttpExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    AppCommonHttp appCommonHttp = http(AppCommonHttp.class);
                    appCommonHttp.postError2Server(modelError);
                }
            });
        }
    }

    @Override
    public void checkError(String actionName, J2WBizException exception) {
        super.checkError(actionName, exception);
        ///服务器返回的错误
        if (exception instanceof J2WHTTPException) {
            closeDialog(actionName);
            J2WHelper.toast().show(exception.getMessage());
        }
    }

    @Override
    public void interceptorImpl(Class t) {
        super.interceptorImpl(t);
        // After the framework interceptor runs, push sync is started before pull sync.
        display().startPushSync();
        display().startPullSync();
    }
}
