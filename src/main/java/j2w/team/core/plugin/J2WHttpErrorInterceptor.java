package j2w.team.core.plugin;

import java.lang.reflect.Method;

import j2w.team.modules.http.J2WError;

/**
 * 业务方法里的 http 调用失败(J2WError), code 是 http 状态码(没有响应为0).
 */
public interface J2WHttpErrorInterceptor {

    <T> void methodError(Class<T> clazz, Method method, int code, J2WError error);
}
