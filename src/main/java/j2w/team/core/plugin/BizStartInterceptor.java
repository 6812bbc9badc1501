package j2w.team.core.plugin;

import java.lang.reflect.Method;

/**
 * 业务方法执行前. key 是实现类名, interceptor 是方法的拦截编号(@Interceptor, 没有为0).
 */
public interface BizStartInterceptor {

    <T> void interceptStart(String key, Class<T> clazz, Method method, int interceptor, Object[] args);
}
