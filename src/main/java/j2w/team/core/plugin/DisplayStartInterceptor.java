package j2w.team.core.plugin;

import java.lang.reflect.Method;

/**
 * 显示方法执行前, 返回 false 不执行. screenName 是显示所在界面的类名(没有为 null).
 */
public interface DisplayStartInterceptor {

    <T> boolean interceptStart(String key, Class<T> clazz, Method method, int interceptor, String screenName, Object[] args);
}
