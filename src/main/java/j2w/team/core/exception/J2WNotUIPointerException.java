/*
 * Unchecked exception that J2WBiz throws from its UI and display lookups once its screen has been
 * detached.
 */
package j2w.team.core.exception;

/**
 * 界面已经销毁时调用 ui()/display() 抛出.
 */
public class J2WNotUIPointerException extends RuntimeException {

    public J2WNotUIPointerException(String detailMessage) {
        super(detailMessage);
    }
}
