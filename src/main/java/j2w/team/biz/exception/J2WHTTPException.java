/*
 * Unchecked business exception subtype for failed network requests, built from a message alone.
 */
package j2w.team.biz.exception;

/**
 * 网络请求的业务异常, 信息给用户看.
 */
public class J2WHTTPException extends J2WBizException {

    public J2WHTTPException(String detailMessage) {
        super(detailMessage);
    }
}
