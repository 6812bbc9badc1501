/*
 * Unchecked exception for business rule failures, built from a message alone.
 */
package j2w.team.biz.exception;

/**
 * 业务异常.
 */
public class J2WBizException extends RuntimeException {

    public J2WBizException(String detailMessage) {
        super(detailMessage);
    }
}
