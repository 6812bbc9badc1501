package j2w.team.core.plugin;

/**
 * http 返回值拦截, 同 j2w.team.modules.http.J2WResponseInterceptor.
 */
public interface J2WResponseInterceptor extends j2w.team.modules.http.J2WResponseInterceptor {
}
