package j2w.team.core.plugin;

import java.lang.reflect.Method;

/**
 * 业务方法执行后, result 是返回值.
 */
public interface BizEndInterceptor {

    <T> void interceptEnd(String key, Class<T> clazz, Method method, int interceptor, Object[] args, Object result);
}
