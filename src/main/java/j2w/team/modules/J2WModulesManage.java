/*
 * Holds the framework's shared services for one application. The screen, thread-pool, toast and
 * file-cache managers and a main-thread executor are built with the object, the method interceptor
 * and REST adapter come from application hooks in initialize(), and the image, contacts and
 * download helpers are created on first request. It also keeps a registry of business proxies with
 * their implementations and of per-interface singletons, both guarded by this object's lock.
 */
package j2w.team.modules;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import j2w.team.J2WApplication;
import j2w.team.modules.contact.J2WContactsManager;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.file.J2WFileCacheManage;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.modules.image.J2WPicassoHelper;
import j2w.team.modules.methodProxy.J2WMethods;
import j2w.team.modules.screen.J2WScreenManager;
import j2w.team.modules.threadpool.J2WThreadPoolManager;
import j2w.team.modules.toast.J2WToast;

/**
 * 框架的模块, 应用可以继承它加上自己的模块.
 */
public class J2WModulesManage {

    private final J2WApplication application;

    private final J2WScreenManager screenManager = new J2WScreenManager();

    private final J2WThreadPoolManager threadPoolManager = new J2WThreadPoolManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each command is posted to the main looper's handler, so work submitted from any thread runs
     * later on the UI thread in posting order, while execute returns at once.
     */
    private final Executor mainLooper = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    private final J2WToast toast = new J2WToast();

    /**
     * Null until initialize() runs, as is restAdapter, so their getters return null before that.
     */
    private J2WMethods methods;

    private J2WRestAdapter restAdapter;

    private J2WPicassoHelper picassoHelper;

    private J2WContactsManager contactsManager;

    private J2WDownloadManager downloadManager;

    private final J2WFileCacheManage fileCacheManage = new J2WFileCacheManage();

    /** 界面的业务(代理), 最后创建的在最后 */
    final List<Object> bizs = new ArrayList<>();

    /** 业务代理 -> 业务实例 */
    final Map<Object, Object> bizImpls = new HashMap<>();

    /** 公用业务和数据实现(代理), 按接口 */
    final Map<Class, Object> singletons = new HashMap<>();

    public J2WModulesManage(J2WApplication application) {
        this.application = application;
    }

    /** 应用的拦截器和 http 在 J2WHelper.with 之后创建 */
    public void initialize() {
        // Each hook receives a fresh builder and returns the instance to keep; a second call
        // replaces both.
        this.methods = application.getMethodInterceptor(new J2WMethods.Builder());
        this.restAdapter = application.getRestAdapter(new J2WRestAdapter.Builder());
    }

    public J2WScreenManager getScreenManager() {
        return screenManager;
    }

    public J2WThreadPoolManager getThreadPoolManager() {
        return threadPoolManager;
    }

    public Executor getMainLooper() {
        return mainLooper;
    }

    public J2WToast getToast() {
        return toast;
    }

    public J2WMethods getMethods() {
        return methods;
    }

    public J2WRestAdapter getRestAdapter() {
        return restAdapter;
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; later calls return that
     * same instance, as the two getters below also do.
     */
    public synchronized J2WPicassoHelper getPicassoHelper() {
        if (picassoHelper == null) {
            picassoHelper = new J2WPicassoHelper(application);
        }
        return picassoHelper;
    }

    public synchronized J2WContactsManager getContactsManager() {
        if (contactsManager == null) {
            contactsManager = new J2WContactsManager(application);
        }
        return contactsManager;
    }

    public synchronized J2WDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new J2WDownloadManager(3);
        }
        return downloadManager;
    }

    public J2WFileCacheManage getFileCacheManage() {
        return fileCacheManage;
    }

    /**
     * Maps the proxy to its implementation and appends it to bizs, which keeps creation order for
     * getBizList.
     */
    public synchronized void addBiz(Class service, Object biz, Object impl) {
        bizImpls.put(biz, impl);
        bizs.add(biz);
    }

    /** 返回业务实例 */
    public synchronized Object removeBiz(Class service, Object biz) {
        bizs.remove(biz);
        // Returns the implementation registered for biz, or null when it was never added.
        return bizImpls.remove(biz);
    }

    /** 实现该接口的业务(按它或它的子接口创建), 最后创建的在最后 */
    public synchronized <B> List<B> getBizList(Class<B> service) {
        // Scans proxies in creation order and keeps those isInstance accepts, so a proxy built for
        // a subinterface also matches; with A for X and B for Y extends X, getBizList(X) yields
        // [A, B]. The result is a new list, empty when nothing matches.
        List<B> list = new ArrayList<>();
        for (Object biz : bizs) {
            if (service.isInstance(biz)) {
                list.add((B) biz);
            }
        }
        return list;
    }

    /**
     * Lookup uses the exact Class key with no subtype matching and gives null when nothing was
     * put; putSingleton replaces any earlier object.
     */
    public synchronized Object getSingleton(Class service) {
        return singletons.get(service);
    }

    public synchronized void putSingleton(Class service, Object object) {
        singletons.put(service, object);
    }
}
