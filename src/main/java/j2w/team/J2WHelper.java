/*
 * Static access point over the module manager handed to with(); most accessors read mModulesManage
 * and so need with() to have run first, as J2WApplication.onCreate does. http, impl and common
 * create their proxies lazily and keep them in the manager's singleton store, keyed by interface
 * class, under a lock on the manager. Screen business objects are created with createBiz,
 * registered per interface, found through biz and bizList, and dropped with removeBiz. Events are
 * posted to two event-bus generations, and subscribers are registered on whichever bus their
 * methods require.
 */
package j2w.team;

import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import de.greenrobot.event.EventBus;
import j2w.team.core.Impl;
import j2w.team.core.J2WBiz;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;
import j2w.team.modules.J2WModulesManage;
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
 * 各模块的静态访问入口.
 */
public class J2WHelper {

    /**
     * Set by with(); it stays null until then, and every accessor that reads it fails before that.
     */
    protected static J2WModulesManage mModulesManage;

    public static void with(J2WModulesManage modulesManage) {
        mModulesManage = modulesManage;
    }

    public static J2WModulesManage getManage() {
        return mModulesManage;
    }

    public static J2WApplication getInstance() {
        return J2WApplication.instance;
    }

    public static J2WMethods methodsProxy() {
        return mModulesManage.getMethods();
    }

    public static J2WScreenManager screenHelper() {
        return mModulesManage.getScreenManager();
    }

    public static J2WThreadPoolManager threadPoolHelper() {
        return mModulesManage.getThreadPoolManager();
    }

    public static Executor mainLooper() {
        return mModulesManage.getMainLooper();
    }

    public static boolean isMainLooperThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static J2WToast toast() {
        return mModulesManage.getToast();
    }

    /**
     * 事件总线: onEvent 方法的订阅者在这里.
     */
    public static EventBus eventBus() {
        return EventBus.getDefault();
    }

    /**
     * 发送事件, 两代事件总线(onEvent 命名和 @Subscribe 注解)的订阅者都收到.
     */
    public static void eventPost(Object event) {
        eventBus().post(event);
        // Posting to both buses means a subscriber registered on both receives the event once on
        // each.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static J2WPicassoHelper picassoHelper() {
        return mModulesManage.getPicassoHelper();
    }

    /** 手机通讯录 */
    public static J2WContactsManager contact() {
        return mModulesManage.getContactsManager();
    }

    /** 公用的下载/上传 */
    public static J2WDownloadManager downloader() {
        return mModulesManage.getDownloadManager();
    }

    /** 新的下载/上传, threadCount 个任务同时执行 */
    public static J2WDownloadManager downloader(int threadCount) {
        // Builds a new manager on every call; it is not the shared one that downloader() returns.
        return new J2WDownloadManager(threadCount);
    }

    /** 对象文件缓存 */
    public static J2WFileCacheManage fileCacheManage() {
        return mModulesManage.getFileCacheManage();
    }

    public static J2WRestAdapter httpAdapter() {
        return mModulesManage.getRestAdapter();
    }

    /**
     * http 接口, 同步调用(在后台线程).
     */
    public static <H> H http(Class<H> httpClazz) {
        // Locking the manager makes the check-then-create atomic, so concurrent callers share one
        // proxy. http, impl and common use the same class-keyed store, so an interface first
        // created by one of them is returned as-is by the others.
        synchronized (mModulesManage) {
            Object http = mModulesManage.getSingleton(httpClazz);
            if (http == null) {
                http = httpAdapter().create(httpClazz);
                mModulesManage.putSingleton(httpClazz, http);
            }
            return (H) http;
        }
    }

    /**
     * 注册事件总线: onEvent 方法注册到 eventBus(), @Subscribe 方法注册到 org.greenrobot 的总线.
     */
    public static void eventRegister(Object subscriber) {
        boolean onEvent = false, subscribe = false;
        // The walk goes up the class hierarchy and stops at the first class whose name starts with
        // android. or java., so app superclasses are scanned and framework classes are not;
        // getDeclaredMethods includes non-public methods.
        for (Class c = subscriber.getClass(); c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                subscribe |= method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class);
                // An onEvent handler counts only if it is public, takes exactly one parameter and
                // its name starts with onEvent; @Subscribe methods count by the annotation alone.
                onEvent |= method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1 && Modifier.isPublic(method.getModifiers());
            }
        }
        // Each bus is registered only if it found matching methods and the subscriber is not
        // already registered there, so repeated calls do not register twice.
        if (onEvent && !eventBus().isRegistered(subscriber)) {
            eventBus().register(subscriber);
        }
        if (subscribe && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void eventUnregister(Object subscriber) {
        // Unregisters from both buses whether or not eventRegister registered the subscriber on
        // each.
        eventBus().unregister(subscriber);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    /**
     * clazz 继承 base 时给 base 的第一个泛型参数, 不是类时为 null.
     * 中间的父类(如 NewCustomerActivity<I>)的第一个泛型参数是 @Impl 接口时, 以最近的为准.
     */
    public static Class genericType(Class clazz, Class base) {
        for (Class c = clazz; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                boolean impl = argument instanceof Class && (((Class) argument).isAnnotationPresent(Impl.class) || ((Class) argument).isAnnotationPresent(j2w.team.biz.Impl.class));
                // The first @Impl-annotated argument found from the bottom wins; otherwise the
                // argument given directly to base is used.
                if (impl || ((ParameterizedType) type).getRawType() == base) {
                    return argument instanceof Class ? (Class) argument : null;
                }
            }
        }
        return null;
    }

    /**
     * 显示, 绑定到当前 activity.
     */
    public static <D extends J2WIDisplay> D display(Class<D> displayClass) {
        return J2WDisplay.create(displayClass, null);
    }

    /**
     * 数据实现(全局一个), 方法结束后经过结束拦截.
     */
    public static <C> C impl(Class<C> service) {
        synchronized (mModulesManage) {
            Object impl = mModulesManage.getSingleton(service);
            if (impl == null) {
                // impl wraps the instance with createImpl, while common uses createBiz; both keep
                // the result as a global singleton.
                impl = methodsProxy().createImpl(service, newImpl(service));
                mModulesManage.putSingleton(service, impl);
            }
            return (C) impl;
        }
    }

    /**
     * 公用业务(全局一个), 同界面业务经过拦截器和后台线程.
     */
    public static <C> C common(Class<C> service) {
        synchronized (mModulesManage) {
            Object common = mModulesManage.getSingleton(service);
            if (common == null) {
                common = methodsProxy().createBiz(service, newImpl(service));
                mModulesManage.putSingleton(service, common);
            }
            return (C) common;
        }
    }

    /**
     * 创建界面的业务: 交给它界面, 登记后 biz()/bizList()/isExist() 可以找到.
     */
    public static <B> B createBiz(Class<B> service, Object screen) {
        // initUI gets the screen before the proxy is built, so the object already has its screen
        // when any proxied call arrives.
        Object impl = newImpl(service);
        if (impl instanceof J2WBiz) {
            ((J2WBiz) impl).initUI(screen);
        }
        B biz = methodsProxy().createBiz(service, impl);
        // Both the proxy and the raw instance are recorded, so removeBiz can later find the
        // instance from the proxy and detach it.
        mModulesManage.addBiz(service, biz, impl);
        return biz;
    }

    /**
     * 界面销毁: 注销业务.
     */
    public static void removeBiz(Class service, Object biz) {
        Object impl = mModulesManage.removeBiz(service, biz);
        // Only J2WBiz instances are detached; any other implementation is just unregistered.
        if (impl instanceof J2WBiz) {
            ((J2WBiz) impl).detach();
        }
    }

    /**
     * 打开的界面中最后创建的实现该接口的业务; 没有时返回什么都不做的业务.
     */
    public static <B> B biz(Class<B> service) {
        List<B> list = mModulesManage.getBizList(service);
        if (!list.isEmpty()) {
            // The most recently registered object wins when several open screens implement the
            // same interface.
            return list.get(list.size() - 1);
        }
        // With nothing registered, callers get the object from J2WMethods.createEmpty instead of
        // null, so calls need no null check.
        return J2WMethods.createEmpty(service);
    }

    public static <B> List<B> bizList(Class<B> service) {
        return mModulesManage.getBizList(service);
    }

    public static boolean isExist(Class service) {
        return !mModulesManage.getBizList(service).isEmpty();
    }

    /**
     * 按接口的 @Impl 创建实现.
     */
    public static Object newImpl(Class service) {
        // Both the current and the older @Impl annotation are accepted; when both are present the
        // current one is used.
        Impl impl = (Impl) service.getAnnotation(Impl.class);
        j2w.team.biz.Impl oldImpl = (j2w.team.biz.Impl) service.getAnnotation(j2w.team.biz.Impl.class);
        if (impl == null && oldImpl == null) {
            throw new IllegalArgumentException(service.getName() + " 没有 @Impl");
        }
        Class implClass = impl != null ? impl.value() : oldImpl.value();
        try {
            // The declared no-argument constructor is made accessible, so a private one works; a
            // missing constructor or one that throws surfaces as IllegalStateException with the
            // cause attached.
            Constructor constructor = implClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("不能创建 " + implClass.getName(), e);
        }
    }
}
