package j2w.team.core.plugin;

import java.lang.reflect.Method;

/**
 * impl(...) 取得的实现方法执行后, result 是返回值.
 */
public interface ImplEndInterceptor {

    <T> void interceptEnd(String key, Class<T> clazz, Method method, Object[] args, Object result);
}
