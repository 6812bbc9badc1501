/*
 * Acts as an uncaught-exception handler that turns a crash into a report. uncaughtException prints
 * the trace, and saveAndUploadCrashFile writes the throwable and its cause chain into one string.
 * postException then wraps that string in a ModelError with action "app_crash" and the exception
 * class name as its type. The upload runs on the J2W HTTP executor only when the network is
 * connected, and any upload failure is ignored. The process then exits with status 0. A
 * confirmation dialog with an exit button is also built on the handler's context.
 */
package com.elralix.kemai.kmhelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.model.ModelError;

import j2w.team.J2WHelper;
import j2w.team.modules.log.L;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/** 
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 * 
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	private static final String TAG = ExceptionHandler.class.getSimpleName();
	public static String appInfo = AppUtils.getAppVersionName();
    private Map<String, String> info = new HashMap<String, String>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    final AppCommonHttp appCommonHttp = KMHelper.httpAdapter().create(AppCommonHttp.class);
    private Context mContext;
    
    public ExceptionHandler() {
    	// The context comes from KMHelper.getInstance(), and both getIMEI and dialog() use it, so
    	// that instance must exist before this handler is constructed.
    	this.mContext = KMHelper.getInstance();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	ex.printStackTrace();
        saveAndUploadCrashFile(ex);
    }
    
    public void saveAndUploadCrashFile(Throwable ex){
    	Writer writer = new StringWriter();  
        PrintWriter printWriter = new PrintWriter(writer);
        // The top-level trace is written first, so the report starts with the outermost exception.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain and appends each cause's own trace after the top-level one; the
        // loop stops when getCause() returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        // Only the outermost class is reported as the type. For example, a RuntimeException
        // wrapping an IOException is reported as java.lang.RuntimeException.
        String exceptionType = ex.getClass().getName();
        
        String exceptionMsg = writer.toString();
        L.e(TAG,"==========exceptionType===============" + exceptionType);
        L.e(TAG,"==========exceptionMsg===============" + exceptionMsg);
        postException(exceptionMsg, exceptionType);
    }
    
    public String getIMEI() {
    	// This placeholder is returned when the context yields no telephony service.
    	String imeiCode = "未知IMEI";
    	TelephonyManager telephonemanage = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
    	if (telephonemanage != null) {
    		imeiCode = telephonemanage.getDeviceId();
    	}
    	return imeiCode;
    }
    
    private void postException(final String exceptionMsg, final String exceptionType) {
    	// A null or whitespace-only trace returns early, so neither the upload nor the exit in the
    	// runnable happens for it.
    	if (exceptionMsg == null || exceptionMsg.trim().length() == 0) {
    		return;
    	}
    	final ModelError modelError = new ModelError();
    	L.i(exceptionMsg);
    	modelError.action = "app_crash";
    	modelError.type = exceptionType;
    	modelError.content = exceptionMsg;
    	// The post and the exit run on the HTTP executor, so this method returns right away and
    	// dialog() runs while the upload may still be pending.
    	J2WHelper.threadPoolHelper().getHttpExecutorService().execute(new Runnable() {
			
			@Override
			public void run() {
				boolean isOn = AppUtils.isNetConnect();
		    	if (isOn) {
		    		try {
						J2WHelper.httpAdapter().create(AppCommonHttp.class).postError2Server(modelError);
					} catch (Exception e) {
						;
					}
		    	}
		    	// Exit follows whether the network was down, the post succeeded or the post threw,
		    	// so exactly one upload attempt is made before the process ends.
		    	System.exit(0);
			}
		});
    	dialog();
    }
    
    protected void dialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setMessage("程序出现异常，即将退出...");
    	builder.setTitle("提示");
    	builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			dialog.dismiss();
    			System.exit(0);
    		}
    	});
    	
    }
    
}
