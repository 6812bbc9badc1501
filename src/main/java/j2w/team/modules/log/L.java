/*
 * Static logging helpers over android.util.Log, with an optional one-shot tag per thread and
 * String.format for arguments.
 */
package j2w.team.modules.log;

import android.util.Log;

/**
 * Description: 日志<br/>
 * tag(...) 只对紧接着的一条日志有效,其余用默认标签 J2W;message 带参数时按 String.format 格式化.
 */
public class L {

    private static final String DEFAULT_TAG = "J2W";

    /**
     * Per-thread, so a tag set on one thread never labels another thread's log line.
     */
    private static final ThreadLocal<String> nextTag = new ThreadLocal<String>();

    protected L() {
    }

    public static void tag(String tag) {
        nextTag.set(tag);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        log(Log.ERROR, t, message, args);
    }

    private static void log(int priority, Throwable t, String message, Object... args) {
        String tag = nextTag.get();
        // Cleared on read: after L.tag("Net"), the next call logs under Net and the one after
        // under J2W.
        nextTag.remove();
        // Formatting only happens when there are arguments, so a lone message containing % is
        // logged as written.
        if (message != null && args.length > 0) {
            message = String.format(message, args);
        }
        if (t != null) {
            message = message + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, tag != null ? tag : DEFAULT_TAG, String.valueOf(message));
    }
}
