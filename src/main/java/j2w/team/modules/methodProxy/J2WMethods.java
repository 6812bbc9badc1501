/*
 * Builds dynamic proxies that route interface calls to an implementation object through
 * interceptor chains and thread rules. Business proxies run the start interceptors, the target
 * method and the end interceptors, and send any throwable to the error or HTTP-error interceptors.
 * They may also move @Background methods to a pool from J2WHelper. Data proxies run end
 * interceptors after each call, display proxies may be vetoed by a start interceptor, and display
 * and UI proxies run void methods on the main thread. Every proxy goes through proxy(), which
 * answers Object methods itself.
 */
package j2w.team.modules.methodProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import j2w.team.J2WHelper;
import j2w.team.biz.Interceptor;
import j2w.team.core.plugin.BizEndInterceptor;
import j2w.team.core.plugin.BizStartInterceptor;
import j2w.team.core.plugin.DisplayStartInterceptor;
import j2w.team.core.plugin.ImplEndInterceptor;
import j2w.team.core.plugin.J2WActivityInterceptor;
import j2w.team.core.plugin.J2WErrorInterceptor;
import j2w.team.core.plugin.J2WFragmentInterceptor;
import j2w.team.core.plugin.J2WHttpErrorInterceptor;
import j2w.team.display.J2WIDisplay;
import j2w.team.modules.http.J2WError;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.modules.threadpool.J2WRepeat;

/**
 * 方法代理: 业务(拦截器, @Background 后台线程, @Repeat), 数据实现(结束拦截), 显示(开始拦截, 主线程)
 * 和界面(主线程).
 */
public final class J2WMethods {

    /**
     * Stored here and returned by the getter below; this class does not call it.
     */
    private final J2WActivityInterceptor activityInterceptor;

    private final J2WFragmentInterceptor fragmentInterceptor;

    /**
     * These lists come straight from the Builder and run in the order they were added.
     */
    private final List<BizStartInterceptor> startInterceptors;

    private final List<BizEndInterceptor> endInterceptors;

    private final List<ImplEndInterceptor> implEndInterceptors;

    private final List<J2WErrorInterceptor> errorInterceptors;

    private final List<J2WHttpErrorInterceptor> httpErrorInterceptors;

    /**
     * Optional; when it is null, display calls are never vetoed.
     */
    private final DisplayStartInterceptor displayStartInterceptor;

    private J2WMethods(Builder builder) {
        this.activityInterceptor = builder.activityInterceptor;
        this.fragmentInterceptor = builder.fragmentInterceptor;
        this.startInterceptors = builder.startInterceptors;
        this.endInterceptors = builder.endInterceptors;
        this.implEndInterceptors = builder.implEndInterceptors;
        this.errorInterceptors = builder.errorInterceptors;
        this.httpErrorInterceptors = builder.httpErrorInterceptors;
        this.displayStartInterceptor = builder.displayStartInterceptor;
    }

    public J2WActivityInterceptor activityInterceptor() {
        return activityInterceptor;
    }

    public J2WFragmentInterceptor fragmentInterceptor() {
        return fragmentInterceptor;
    }

    /** 业务代理 */
    public <T> T createBiz(final Class<T> service, final Object impl) {
        // 正在执行的后台方法
        final Set<String> running = ConcurrentHashMap.newKeySet();
        // running is per proxy and keyed by method name alone, so overloads of one name block each
        // other.
        return proxy(service, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                BackgroundType type = backgroundType(method);
                if (type == null) {
                    // Without a background annotation, the method runs on the caller's thread and
                    // its result is returned.
                    return runBiz(service, impl, method, args);
                }
                final String runKey = method.getName();
                // Repeatable methods skip this check and are always queued. Otherwise, a second
                // call of the same name while the first is queued or running returns the default
                // and schedules nothing.
                if (!isRepeat(method) && !running.add(runKey)) {
                    return defaultValue(method.getReturnType());
                }
                // The pool is chosen by the annotation's BackgroundType.
                J2WHelper.threadPoolHelper().executor(type).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runBiz(service, impl, method, args);
                        } finally {
                            // Cleared in finally, so an exception in runBiz cannot leave the
                            // method blocked.
                            running.remove(runKey);
                        }
                    }
                });
                // The caller gets the default value at once; the real result is discarded on the
                // pool thread.
                return defaultValue(method.getReturnType());
            }
        });
    }

    private <T> Object runBiz(Class<T> service, Object impl, Method method, Object[] args) {
        // Interceptors see the implementation's class name as key, and the @Interceptor value,
        // which is 0 when absent.
        String key = impl.getClass().getName();
        int interceptor = interceptor(method);
        try {
            for (BizStartInterceptor startInterceptor : startInterceptors) {
                startInterceptor.interceptStart(key, service, method, interceptor, args);
            }
            Object result = call(impl, method, args);
            for (BizEndInterceptor endInterceptor : endInterceptors) {
                endInterceptor.interceptEnd(key, service, method, interceptor, args, result);
            }
            return result;
        } catch (Throwable throwable) {
            // A J2WError goes only to the HTTP-error interceptors, along with its status code;
            // every other throwable goes to the general error interceptors.
            if (throwable instanceof J2WError) {
                for (J2WHttpErrorInterceptor httpErrorInterceptor : httpErrorInterceptors) {
                    httpErrorInterceptor.methodError(service, method, ((J2WError) throwable).getCode(), (J2WError) throwable);
                }
            } else {
                for (J2WErrorInterceptor errorInterceptor : errorInterceptors) {
                    errorInterceptor.interceptorError(key, service, method, interceptor, throwable);
                }
            }
            // The error is not rethrown; callers get the default for the return type.
            return defaultValue(method.getReturnType());
        }
    }

    /** 数据实现代理: 方法结束后经过结束拦截 */
    public <T> T createImpl(final Class<T> service, final Object impl) {
        return proxy(service, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Exceptions from the implementation propagate to the caller and skip the end
                // interceptors.
                Object result = call(impl, method, args);
                for (ImplEndInterceptor implEndInterceptor : implEndInterceptors) {
                    implEndInterceptor.interceptEnd(impl.getClass().getName(), service, method, args, result);
                }
                return result;
            }
        });
    }

    /** 显示代理: 开始拦截返回 false 不执行 (J2WIDisplay 里只拦截 intent… 跳转, context/activity/commitReplace/popBackStack 不拦截); 在主线程执行 */
    public <T> T createDisplay(final Class<T> service, final Object impl, final String screenName) {
        return proxy(service, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Vetoable calls are those not declared in J2WIDisplay, plus its methods whose
                // names start with intent. A false from interceptStart skips the call and returns
                // the default.
                if (displayStartInterceptor != null && (method.getDeclaringClass() != J2WIDisplay.class || method.getName().startsWith("intent"))
                        && !displayStartInterceptor.interceptStart(impl.getClass().getName(), service, method, interceptor(method), screenName, args)) {
                    return defaultValue(method.getReturnType());
                }
                return onMainThread(impl, method, args);
            }
        });
    }

    /** 什么都不做的代理, 返回默认值 */
    public static <T> T createEmpty(Class<T> service) {
        return proxy(service, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Returns null for objects and void, false for boolean and zero for the other
                // primitives.
                return defaultValue(method.getReturnType());
            }
        });
    }

    /** 界面代理: 在主线程执行 */
    public <T> T createUI(Class<T> service, final Object ui) {
        return proxy(service, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return onMainThread(ui, method, args);
            }
        });
    }

    /** 在主线程调用; 在其它线程时无返回值的方法交给主线程, 有返回值的直接调用 */
    private Object onMainThread(final Object target, final Method method, final Object[] args) throws Throwable {
        // Calls that return a value run right away on whatever thread made them, because their
        // result must be handed back now.
        if (J2WHelper.isMainLooperThread() || method.getReturnType() != void.class) {
            return call(target, method, args);
        }
        // Void calls from other threads are posted to the main looper, and the caller gets null
        // without waiting.
        J2WHelper.mainLooper().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call(target, method, args);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable throwable) {
                    // Checked exceptions are wrapped, so a failure surfaces on the main thread as
                    // an unchecked exception.
                    throw new RuntimeException(throwable);
                }
            }
        });
        return null;
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            // Lets methods of non-public implementation classes be invoked.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so that callers and error interceptors see the
            // original exception.
            throw e.getCause();
        }
    }

    /** equals/hashCode 按代理本身, toString 给接口名 */
    private static <T> T proxy(final Class<T> service, final InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Interface methods go to the given handler; only methods declared by Object are
                // answered here.
                if (method.getDeclaringClass() != Object.class) {
                    return handler.invoke(proxy, method, args);
                }
                switch (method.getName()) {
                    case "equals":
                        // Identity equality: a proxy equals only itself.
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        // toString and any other Object method yield the interface's full name,
                        // then @ and the identity hash in hex, for example @1b6d3586.
                        return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
        });
    }

    private static BackgroundType backgroundType(Method method) {
        Background background = method.getAnnotation(Background.class);
        if (background != null) {
            return background.value();
        }
        // Falls back to the Background annotation of the threadpool package when this package's
        // annotation is absent; null means the method runs inline.
        j2w.team.modules.threadpool.Background old = method.getAnnotation(j2w.team.modules.threadpool.Background.class);
        return old == null ? null : old.value();
    }

    private static boolean isRepeat(Method method) {
        Repeat repeat = method.getAnnotation(Repeat.class);
        J2WRepeat j2WRepeat = method.getAnnotation(J2WRepeat.class);
        // True when either @Repeat or @J2WRepeat is present with value true.
        return (repeat != null && repeat.value()) || (j2WRepeat != null && j2WRepeat.value());
    }

    private static int interceptor(Method method) {
        Interceptor interceptor = method.getAnnotation(Interceptor.class);
        return interceptor == null ? 0 : interceptor.value();
    }

    private static Object defaultValue(Class<?> type) {
        // void and every reference type, boxed numbers included, give null.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        // A one-element primitive array starts zeroed, so int gives 0, long gives 0L and double
        // gives 0.0.
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0);
    }

    public static class Builder {

        private J2WActivityInterceptor activityInterceptor;

        private J2WFragmentInterceptor fragmentInterceptor;

        /**
         * These lists are handed to the built J2WMethods without copying, so interceptors added
         * here later are seen by it too.
         */
        private final List<BizStartInterceptor> startInterceptors = new ArrayList<>();

        private final List<BizEndInterceptor> endInterceptors = new ArrayList<>();

        private final List<ImplEndInterceptor> implEndInterceptors = new ArrayList<>();

        private final List<J2WErrorInterceptor> errorInterceptors = new ArrayList<>();

        private final List<J2WHttpErrorInterceptor> httpErrorInterceptors = new ArrayList<>();

        private DisplayStartInterceptor displayStartInterceptor;

        public Builder setActivityInterceptor(J2WActivityInterceptor activityInterceptor) {
            this.activityInterceptor = activityInterceptor;
            return this;
        }

        public Builder setFragmentInterceptor(J2WFragmentInterceptor fragmentInterceptor) {
            this.fragmentInterceptor = fragmentInterceptor;
            return this;
        }

        public Builder addStartInterceptor(BizStartInterceptor interceptor) {
            startInterceptors.add(interceptor);
            return this;
        }

        public Builder addEndInterceptor(BizEndInterceptor interceptor) {
            endInterceptors.add(interceptor);
            return this;
        }

        public Builder addEndImplInterceptor(ImplEndInterceptor interceptor) {
            implEndInterceptors.add(interceptor);
            return this;
        }

        public Builder addErrorInterceptor(J2WErrorInterceptor interceptor) {
            errorInterceptors.add(interceptor);
            return this;
        }

        public Builder addHttpErrorInterceptor(J2WHttpErrorInterceptor interceptor) {
            httpErrorInterceptors.add(interceptor);
            return this;
        }

        public Builder setDisplayStartInterceptor(DisplayStartInterceptor displayStartInterceptor) {
            this.displayStartInterceptor = displayStartInterceptor;
            return this;
        }

        public J2WMethods build() {
            return new J2WMethods(this);
        }
    }
}
