/*
 * Abstract application base. Subclasses supply the log switch, uncaught-exception handler, module
 * manager, http and method-proxy setup, and the loading, empty and error layouts. onCreate wires
 * these together in a fixed order.
 */
package j2w.team;

import android.app.Application;

import j2w.team.modules.J2WModulesManage;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.modules.methodProxy.J2WMethods;

/**
 * 应用基类: 应用给出模块, 拦截器, http 和公用布局.
 */
public abstract class J2WApplication extends Application {

    /** 模块创建时就可以用 J2WHelper.getInstance() */
    static J2WApplication instance;

    /** 是否打开日志 */
    public abstract boolean isLogOpen();

    /** 未捕获异常的处理, null 不设置 */
    public abstract Thread.UncaughtExceptionHandler getExceptionHandler();

    public abstract J2WModulesManage getModulesManage();

    /** 把模块交给应用的 Helper */
    public abstract void initHelper(J2WModulesManage manage);

    public abstract J2WRestAdapter getRestAdapter(J2WRestAdapter.Builder builder);

    public abstract J2WMethods getMethodInterceptor(J2WMethods.Builder builder);

    /** 界面加载中的布局, 0 没有 */
    public abstract int layoutLoading();

    public abstract int layoutEmpty();

    public abstract int layoutBizError();

    public abstract int layoutHttpError();

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before any module work, so J2WHelper.getInstance() already works
        // while modules are being created.
        instance = this;
        J2WModulesManage manage = getModulesManage();
        // J2WHelper must receive the manager before initHelper and initialize run, because its
        // static accessors read that manager.
        J2WHelper.with(manage);
        initHelper(manage);
        manage.initialize();
        Thread.UncaughtExceptionHandler handler = getExceptionHandler();
        // A null handler leaves the default uncaught-exception handler unchanged.
        if (handler != null) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
