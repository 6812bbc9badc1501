/*
 * The Application subclass that wires the app into the J2W framework. onCreate ties greenDAO SQL
 * logging to the debug flag, configures the file cache, and forwards each connectivity broadcast
 * to INetWorkChangeObserver. It then starts IM and push. The overridden factories supply the
 * exception handler, the module manager (handed to KMHelper through initHelper), and the REST
 * adapter with the endpoint, interceptors, converter, cookie handling and timeout. They also
 * supply the method interceptor chain and the layout ids. Static helpers expose the database
 * session and report analytics events.
 */
package com.elralix.kemai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;

import com.elralix.kemai.biz.UmengIBiz;
import com.elralix.kemai.interceptor.KMActionImplEndInterceptor;
import com.elralix.kemai.interceptor.KMActivityInterceptor;
import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;
import com.elralix.kemai.interceptor.KMDisplayStartInterceptor;
import com.elralix.kemai.interceptor.KMFragmentInterceptor;
import com.elralix.kemai.interceptor.KMMethodEndInterceptor;
import com.elralix.kemai.interceptor.KMMethodErrorInterceptor;
import com.elralix.kemai.interceptor.KMMethodStartInterceptor;
import com.elralix.kemai.interceptor.http.KMConverter;
import com.elralix.kemai.interceptor.http.KMCookieHandler;
import com.elralix.kemai.interceptor.http.KMHttpErrorInterceptor;
import com.elralix.kemai.interceptor.http.KMRequestInterceptor;
import com.elralix.kemai.interceptor.http.KMResponseInterceptor;
import com.elralix.kemai.kmhelper.ExceptionHandler;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.KMModulesManage;
import com.elralix.kemai.observer.INetWorkChangeObserver;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.query.QueryBuilder;

import kmt.sqlite.kemai.DaoSession;

import j2w.team.J2WApplication;
import j2w.team.common.utils.J2WAppUtil;
import j2w.team.J2WHelper;
import j2w.team.modules.J2WModulesManage;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.modules.methodProxy.J2WMethods;

public class KemaiApplication extends J2WApplication{
    /** The database session, as the DB classes of the older generation ask for it. */
    public static DaoSession getKemaiDB() {
        // Delegates to KMHelper, so it depends on KMHelper having been given its module manager.
        return KMHelper.kmDBSession();
    }

    @Override
    public boolean isLogOpen() {
        // BuildConfig.DEBUG is false in this build, so logging and SQL logging stay off.
        return BuildConfig.DEBUG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both flags are set in each branch, so the static values reflect this setting and not an
        // earlier default.
        if(isLogOpen()){
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }else{
            QueryBuilder.LOG_SQL = false;
            QueryBuilder.LOG_VALUES = false;
        }
        // KMHelper is first used here, after super.onCreate() has run.
        KMHelper.fileCacheManage().configureCache(KMHelper.getInstance());
        //网络变化
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passes only whether the network is connected now, so repeated broadcasts repeat
                // the callback with the same value.
                KMHelper.common(INetWorkChangeObserver.class).onNetWorkChange(J2WAppUtil.isNetworkConnected(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        KMHelper.yunxin().initIM();
        //个推
        PushManager.getInstance().initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because MultiDex needs the attached base context to
        // load secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public Thread.UncaughtExceptionHandler getExceptionHandler() {
        // A new handler instance is returned on each call.
        return new ExceptionHandler();
    }

    @Override
    public J2WModulesManage getModulesManage() {
        return new KMModulesManage(this);
    }

    @Override
    public void initHelper(J2WModulesManage manage) {
        KMHelper.with(manage);
    }

    @Override
    public J2WRestAdapter getRestAdapter(J2WRestAdapter.Builder builder) {
        // The endpoint resolves each HTTP interface's base URL at request-building time.
        builder.setEndpoint(new KMURLEndpoint());
        //自定义请求拦截
        builder.setRequestInterceptor(new KMRequestInterceptor());
        //自定义接口返回值处理
        builder.setResponseInterceptor(new KMResponseInterceptor());
        //自定义解析工具
        builder.setConverter(new KMConverter());
        //自定义cookies管理
        builder.setCookieManage(new KMCookieHandler());
        //自定义超时时间
        builder.setTimeOut(60);
        // Built after every setter, so all of the custom parts above apply.
        return builder.build();
    }

    @Override
    public J2WMethods getMethodInterceptor(J2WMethods.Builder builder) {
        builder.setActivityInterceptor(new KMActivityInterceptor());
        builder.setFragmentInterceptor(new KMFragmentInterceptor());
        //方法回调
        builder.addStartInterceptor(new KMMethodStartInterceptor());
        builder.addEndInterceptor(new KMMethodEndInterceptor());
        // Two end-impl interceptors are registered, the database one first and the action one
        // second.
        builder.addEndImplInterceptor(new KMDBMethodImplEndInterceptor());
        builder.addEndImplInterceptor(new KMActionImplEndInterceptor());
        builder.addErrorInterceptor(new KMMethodErrorInterceptor());
        builder.addHttpErrorInterceptor(new KMHttpErrorInterceptor());

        //显示回调
        builder.setDisplayStartInterceptor(new KMDisplayStartInterceptor());
        return builder.build();
    }

    @Override
    public int layoutLoading() {
        // Only the loading state has a layout; the three methods below return 0 for empty,
        // business-error and HTTP-error states.
        return R.layout.layout_loading;
    }

    @Override
    public int layoutEmpty() {
        return 0;
    }

    @Override
    public int layoutBizError() {
        return 0;
    }

    @Override
    public int layoutHttpError() {
        return 0;
    }

    /**
     * 统计一次用户操作：友盟记一次事件，并把操作 id 报给服务器（UmengIBiz 在后台发送）.
     */
    public static void umengEventToServer(String actionId) {
        // Uses the global J2WHelper instance as the context, so it works from any caller without
        // an Activity.
        MobclickAgent.onEvent(J2WHelper.getInstance(), actionId);
        // The second argument is passed as null; UmengIBiz sends the id to the server.
        J2WHelper.common(UmengIBiz.class).UmengDataToServer(actionId, null);
    }
}
