/*
 * Business exception subtype for missing data; it is unchecked and is not a
 * java.lang.NullPointerException.
 */
package j2w.team.biz.exception;

/**
 * 业务需要的数据不存在.
 */
public class J2WNullPointerException extends J2WBizException {

    public J2WNullPointerException(String detailMessage) {
        super(detailMessage);
    }
}
