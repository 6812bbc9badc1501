/*
 * The unchecked error J2WRestAdapter throws for a failed call. It carries the request address, the
 * HTTP status code and a Kind that tells where the call failed.
 */
package j2w.team.modules.http;

/**
 * Description: 网络请求错误<br/>
 */
public class J2WError extends RuntimeException {

    public enum Kind {
        /** 连接或读写失败 */
        NETWORK,
        /** 返回内容无法转换 */
        CONVERSION,
        /** 服务器返回非2xx状态码 */
        HTTP,
        /** 其他错误 */
        UNEXPECTED
    }

    private final String url;

    private final int code;

    private final Kind kind;

    /**
     * Package-private, so only the http package creates it; exception may be null, as it is for
     * the HTTP kind.
     */
    J2WError(String message, String url, int code, Kind kind, Throwable exception) {
        super(message, exception);
        this.url = url;
        this.code = code;
        this.kind = kind;
    }

    public String getUrl() {
        return url;
    }

    /** HTTP状态码,没有响应时为0 */
    public int getCode() {
        return code;
    }

    public Kind getKind() {
        return kind;
    }
}
