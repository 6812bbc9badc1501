/*
 * Hook handed a request facade before sending, through which it can append an encoded URL part and
 * set plain or pre-encoded path parameters.
 */
package j2w.team.core.plugin;

/**
 * http 请求发出前, 给请求加地址/参数/请求头.
 */
public interface J2WRequestInterceptor {

    void intercept(RequestFacade request);

    interface RequestFacade {

        /** 在接口地址后追加一段(可带 {name} 占位) */
        void addEncodedUrl(String url);

        void addPathParam(String name, String value);

        void addEncodedPathParam(String name, String value);
    }
}
