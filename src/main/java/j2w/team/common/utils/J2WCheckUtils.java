/*
 * Static checks: one throws NullPointerException with the given message on null and otherwise
 * returns its argument; the other treats null and zero-length text alike as empty.
 */
package j2w.team.common.utils;

/**
 * Description: 检查工具<br/>
 */
public final class J2WCheckUtils {

    private J2WCheckUtils() {
    }

    /** 为空时抛出带说明的 NullPointerException */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
