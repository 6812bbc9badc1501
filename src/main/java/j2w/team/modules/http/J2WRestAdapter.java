/*
 * Turns an annotated interface into a dynamic proxy whose every call becomes one blocking HTTP
 * request on the calling thread. invokeHttp reads @GET or @POST for the path and @Query and @Body
 * from the parameters. It lets the request interceptor edit the path through RequestFacadeImpl,
 * then joins the endpoint base, the path and the query. The response goes through the
 * GsonConverter into the method's generic return type and then to the response interceptor. Every
 * failure leaves as a J2WError whose Kind marks the stage.
 */
package j2w.team.modules.http;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import j2w.team.core.plugin.J2WRequestInterceptor;
import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.POST;
import j2w.team.modules.http.annotations.Query;
import j2w.team.modules.http.converter.GsonConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

/**
 * Description: 网络适配器,把接口的每个方法变成一次同步HTTP请求<br/>
 * 地址 = endpoint.url(接口名) + 注解路径 + 请求拦截器追加的部分 + 查询参数;
 * 返回结果经转换器转成方法的返回类型,再交给返回拦截器(键为方法名);出错抛出J2WError.
 */
public class J2WRestAdapter {

    private final J2WEndpoint endpoint;

    private final J2WRequestInterceptor requestInterceptor;

    private final J2WResponseInterceptor responseInterceptor;

    private final GsonConverter converter;

    private final OkHttpClient client;

    private J2WRestAdapter(Builder builder) {
        this.endpoint = builder.endpoint;
        this.requestInterceptor = builder.requestInterceptor;
        this.responseInterceptor = builder.responseInterceptor;
        // Without a converter, a UTF-8 Gson converter is used.
        this.converter = builder.converter != null ? builder.converter : new GsonConverter();
        this.client = new OkHttpClient();
        this.client.setCookieHandler(builder.cookieHandler);
        setTimeOut(builder.timeOut);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    // equals, hashCode and toString run on the handler object itself, not on the
                    // proxy.
                    return method.invoke(this, args);
                }
                return invokeHttp(service, method, args);
            }
        });
    }

    /** 连接/读/写超时(秒) */
    public void setTimeOut(int seconds) {
        client.setConnectTimeout(seconds, TimeUnit.SECONDS);
        client.setReadTimeout(seconds, TimeUnit.SECONDS);
        client.setWriteTimeout(seconds, TimeUnit.SECONDS);
    }

    public int connectTimeOut() {
        // OkHttp keeps the timeout in milliseconds, so setTimeOut(10) stores 10000 and this reads
        // back 10.
        return client.getConnectTimeout() / 1000;
    }

    private Object invokeHttp(Class<?> service, Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        // Every proxied method needs one of the two annotations; when both are present, GET wins.
        if (get == null && post == null) {
            throw new IllegalArgumentException(service.getSimpleName() + "." + method.getName() + " 缺少 @GET/@POST");
        }
        RequestFacadeImpl facade = new RequestFacadeImpl(get != null ? get.value() : post.value());
        StringBuilder query = new StringBuilder();
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Body) {
                    // Only the last @Body parameter is kept.
                    body = converter.toBody(args[i], types[i]);
                } else if (annotation instanceof Query && args[i] != null) {
                    // Null arguments are left out and the others join in parameter order. For
                    // example, page=1 and name "a b" give ?page=1&name=a%20b.
                    query.append(query.length() == 0 ? '?' : '&').append(((Query) annotation).value())
                            .append('=').append(encode(String.valueOf(args[i])));
                }
            }
        }
        if (requestInterceptor != null) {
            // Runs before the address is joined, so the placeholders it fills and the paths it
            // appends land ahead of the query.
            requestInterceptor.intercept(facade);
        }
        String base = endpoint.url(service.getSimpleName());
        // A trailing slash on the base is dropped, so a path starting with a slash is not doubled.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String url = base + facade.url + query;
        if (method.getReturnType() == J2WUrl.class) {
            // No request is sent for J2WUrl; the finished address is returned after the
            // interceptor has run.
            return new J2WUrl(url);
        }
        if (post != null && body == null) {
            // OkHttp requires a body for POST, so an empty, untyped body is sent.
            body = RequestBody.create(null, new byte[0]);
        }
        Request request = new Request.Builder().url(url).method(post != null ? "POST" : "GET", body).build();
        Response response;
        try {
            // A blocking call on the caller's thread; an IO failure has no status code, so the
            // error carries 0.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            throw new J2WError(e.getMessage(), url, 0, J2WError.Kind.NETWORK, e);
        }
        if (!response.isSuccessful()) {
            try {
                // The unread body is closed before throwing so that its connection is released.
                response.body().close();
            } catch (IOException ignored) {
            }
            throw new J2WError(response.code() + " " + response.message(), url, response.code(), J2WError.Kind.HTTP, null);
        }
        Object result;
        try {
            result = converter.fromBody(response.body(), method.getGenericReturnType());
        } catch (IOException e) {
            throw new J2WError(e.getMessage(), url, response.code(), J2WError.Kind.NETWORK, e);
        } catch (JsonParseException e) {
            // JsonParseException is itself a RuntimeException, so its own catch comes first and it
            // is reported as CONVERSION rather than UNEXPECTED.
            throw new J2WError(e.getMessage(), url, response.code(), J2WError.Kind.CONVERSION, e);
        } catch (RuntimeException e) {
            throw new J2WError(e.getMessage(), url, response.code(), J2WError.Kind.UNEXPECTED, e);
        }
        if (responseInterceptor != null) {
            // Called only for successful, converted results, keyed by the method name.
            responseInterceptor.httpInterceptorResults(method.getName(), result);
        }
        return result;
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes spaces as +, and a literal + has already become %2B, so swapping +
            // for %20 only touches spaces.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this cannot happen.
            throw new AssertionError(e);
        }
    }

    /** 请求拦截器看到的请求:相对地址及其{name}占位 */
    private static class RequestFacadeImpl implements J2WRequestInterceptor.RequestFacade {

        /**
         * Starts as the annotation path and is edited in place by the interceptor.
         */
        String url;

        RequestFacadeImpl(String url) {
            this.url = url;
        }

        @Override
        public void addEncodedUrl(String url) {
            this.url += url;
        }

        @Override
        public void addPathParam(String name, String value) {
            // Encodes first, then substitutes: /user/{id} with id "a b" becomes /user/a%20b.
            addEncodedPathParam(name, encode(value));
        }

        @Override
        public void addEncodedPathParam(String name, String value) {
            // Replaces every occurrence of the placeholder; an unknown name leaves the path
            // unchanged.
            url = url.replace("{" + name + "}", String.valueOf(value));
        }

        @Override
        public String toString() {
            return url;
        }
    }

    public static class Builder {

        private J2WEndpoint endpoint;

        private J2WRequestInterceptor requestInterceptor;

        private J2WResponseInterceptor responseInterceptor;

        private GsonConverter converter;

        private CookieHandler cookieHandler;

        /**
         * The default timeout is 10 seconds for connect, read and write.
         */
        private int timeOut = 10;

        public Builder setEndpoint(J2WEndpoint endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setRequestInterceptor(J2WRequestInterceptor requestInterceptor) {
            this.requestInterceptor = requestInterceptor;
            return this;
        }

        public Builder setResponseInterceptor(J2WResponseInterceptor responseInterceptor) {
            this.responseInterceptor = responseInterceptor;
            return this;
        }

        public Builder setConverter(GsonConverter converter) {
            this.converter = converter;
            return this;
        }

        public Builder setCookieManage(CookieHandler cookieHandler) {
            this.cookieHandler = cookieHandler;
            return this;
        }

        /** 超时(秒) */
        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public J2WRestAdapter build() {
            return new J2WRestAdapter(this);
        }
    }
}
