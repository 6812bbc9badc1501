package j2w.team.core.plugin;

import java.lang.reflect.Method;

/**
 * 业务方法抛出异常(http错误除外).
 */
public interface J2WErrorInterceptor {

    <T> void interceptorError(String key, Class<T> clazz, Method method, int interceptor, Throwable throwable);
}
