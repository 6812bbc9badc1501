package j2w.team.core.plugin;

/**
 * Description: 请求拦截器,每次请求发出前调用<br/>
 */
public interface J2WRequestInterceptor {

    void intercept(RequestFacade request);

    interface RequestFacade {

        /** 在相对地址后追加(不编码) */
        void addEncodedUrl(String url);

        /** 替换地址中的{name},值经URL编码 */
        void addPathParam(String name, String value);

        /** 替换地址中的{name},值不编码 */
        void addEncodedPathParam(String name, String value);
    }
}
