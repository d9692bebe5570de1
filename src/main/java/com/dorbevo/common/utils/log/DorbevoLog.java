/*
 * Static logging front end: each public overload checks the global enable flag and its arguments,
 * builds a tag and message, and hands them to the ni/nd/nw/ne/nv methods, which forward to the
 * installed IDorbevoLog delegate. init(true) and setDelegate must both be called before anything
 * is written; until then calls return -1 or silently do nothing. Tags come from the calling
 * class's simple name, a given object's class, or the caller's string. The (tag, message)
 * overloads split long text into 1000-character pieces first.
 */
package com.dorbevo.common.utils.log;

import android.util.Log;

public final class DorbevoLog {

    /**
     * Receiver of every log line; while null, the n* methods still return 0 but nothing is
     * written.
     */
    private static IDorbevoLog mDelegate = null;

    /**
     * Starts false, so every overload returns -1 until init(true) is called.
     */
    private static boolean logEnable = false;

    private DorbevoLog() {
    }

    public static void init(boolean enable) {
        logEnable = enable;
    }

    private static boolean islog() {
        return logEnable;
    }

    private static String getRunClassName() {
        // 通过当前线程获取对应的StackTraceElement数组
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 4 skips the stack-capturing frames, this method and the public overload that
        // called it, landing on the app's calling method; calling this from any other depth picks
        // the wrong frame.
        StackTraceElement ste = stackTrace[4];
        String className = ste.getClassName();
        // Keeps only the simple class name, e.g. "com.app.ui.MainActivity" gives "MainActivity"; a
        // name with no dot is used as is.
        int lastIndex = className.lastIndexOf('.');
        if (lastIndex >= 0) {
            className = className.substring(lastIndex + 1);
        }
        return className;
    }

    public static int v(String message) {
        // -1 means the call was dropped, either because logging is off or the message is null; a
        // delivered call returns 0 from the n* method.
        if (!islog() || message == null) {
            return -1;
        }
        String tag = getRunClassName();
        return nv(tag, message);
    }

    public static int d(String message) {
        if (!islog() || message == null) {
            return -1;
        }
        String tag = getRunClassName();
        return nd(tag, message);
    }

    public static int i(String message) {
        if (!islog() || message == null) {
            return -1;
        }
        String tag = getRunClassName();
        return ni(tag, message);
    }

    /**
     * Send a WARN log message.
     *
     * @param message The message you would like logged.
     */
    public static int w(String message) {
        if (!islog() || message == null) {
            return -1;
        }
        String tag = getRunClassName();
        return nw(tag, message);
    }

    /**
     * Send an ERROR log message.
     *
     * @param msg The message you would like logged.
     */
    public static int e(String msg) {
        if (!islog() || msg == null) {
            return -1;
        }
        String tag = getRunClassName();
        return ne(tag, msg);
    }

    /**
     * Overload resolution picks the String version for String arguments, so this one handles other
     * objects, logging their toString under the caller's class name.
     */
    public static int v(Object obj) {
        if (!islog() || obj == null) {
            return -1;
        }
        String tag = getRunClassName();
        return nv(tag, obj.toString());
    }

    public static int d(Object obj) {
        if (!islog() || obj == null) {
            return -1;
        }
        String tag = getRunClassName();
        return nd(tag, obj.toString());
    }

    public static int i(Object obj) {
        if (!islog() || obj == null) {
            return -1;
        }
        String tag = getRunClassName();
        return ni(tag, obj.toString());
    }

    public static int w(Object obj) {
        if (!islog() || obj == null) {
            return -1;
        }
        String tag = getRunClassName();
        return nw(tag, obj.toString());
    }

    public static int e(Object obj) {
        if (!islog() || obj == null) {
            return -1;
        }
        String tag = getRunClassName();
        return ne(tag, obj.toString());
    }

    /**
     * The caller's tag is passed through unchecked here, unlike the Throwable overloads, which
     * reject a null tag.
     */
    public static int v(String tag, String message) {
        if (!islog() || message == null) {
            return -1;
        }
        // These five route through separateLog and so return 1 on success, not 0.
        return separateLog(message, tag, "v");
    }

    public static int d(String tag, String message) {
        if (!islog() || message == null) {
            return -1;
        }
        return separateLog(message, tag, "d");
    }

    public static int i(String tag, String message) {
        if (!islog() || message == null) {
            return -1;
        }
        return separateLog(message, tag, "i");
    }

    public static int w(String tag, String message) {
        if (!islog() || message == null) {
            return -1;
        }
        return separateLog(message, tag, "w");
    }

    public static int e(String tag, String message) {
        if (!islog() || message == null) {
            return -1;
        }
        return separateLog(message, tag, "e");
    }

    /**
     * A call with two Strings binds to the (tag, message) overload above, so this one only takes
     * calls with other or more arguments; a null or empty argument list logs an empty message.
     */
    public static int v(String tag, Object... args) {
        if (!islog()) {
            return -1;
        }
        return nv(tag, getLogMessage(args));
    }

    public static int d(String tag, Object... args) {
        if (!islog()) {
            return -1;
        }
        return nd(tag, getLogMessage(args));
    }

    public static int i(String tag, Object... args) {
        if (!islog()) {
            return -1;
        }
        return ni(tag, getLogMessage(args));
    }

    public static int w(String tag, Object... args) {
        if (!islog()) {
            return -1;
        }
        return nw(tag, getLogMessage(args));
    }

    public static int e(String tag, Object... args) {
        if (!islog()) {
            return -1;
        }
        return ne(tag, getLogMessage(args));
    }

    /**
     * Joins the non-null arguments with a trailing space after each, e.g. ("a", null, 3) gives "a
     * 3 ".
     */
    private static String getLogMessage(Object... args) {
        if (args == null || args.length <= 0) {
            return "";
        }

        StringBuilder logTextBfr = new StringBuilder();
        for (Object arg : args) {
            if (args == null) {
                continue;
            }

            if (arg == null) {
                continue;
            }

            // toString is called on each argument here, so an argument whose toString throws
            // aborts the call.
            logTextBfr.append(arg.toString());
            logTextBfr.append(' ');
        }

        return logTextBfr.toString();
    }

    /**
     * The message and stack trace are joined with a newline and sent whole, without the
     * 1000-character splitting.
     */
    public static int v(String tag, String message, Throwable throwable) {
        if (!islog() || message == null || tag == null) {
            return -1;
        }
        return nv(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static int d(String tag, String message, Throwable throwable) {
        if (!islog() || message == null || tag == null) {
            return -1;
        }
        return nd(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static int i(String tag, String message, Throwable throwable) {
        if (!islog() || message == null || tag == null) {
            return -1;
        }
        return ni(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static int w(String tag, String message, Throwable throwable) {
        if (!islog() || message == null || tag == null) {
            return -1;
        }
        return nw(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static int e(String tag, String message, Throwable throwable) {
        if (!islog() || message == null || tag == null) {
            return -1;
        }
        return ne(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    /**
     * Tags with the simple class name of the given object, so passing this from an activity tags
     * it with that activity's class name.
     */
    public static int v(Object object, String message) {
        if (!islog() || object == null || message == null) {
            return -1;
        }
        String tag = object.getClass().getSimpleName();
        return nv(tag, message);
    }

    public static int d(Object object, String message) {
        if (!islog() || object == null || message == null) {
            return -1;
        }
        String tag = object.getClass().getSimpleName();
        return nd(tag, message);
    }

    public static int i(Object object, String message) {
        if (!islog() || object == null || message == null) {
            return -1;
        }
        String tag = object.getClass().getSimpleName();
        return ni(tag, message);
    }

    public static int w(Object object, String message) {
        if (!islog() || object == null || message == null) {
            return -1;
        }
        String tag = object.getClass().getSimpleName();
        return nw(tag, message);
    }

    public static int e(Object object, String message) {
        if (!islog() || object == null || message == null) {
            return -1;
        }
        String tag = object.getClass().getSimpleName();
        return ne(tag, message);
    }

    public static int vWithMethodStack(String tag, String message) {
        if (!islog()) {
            return -1;
        }
        // Wrapping the message in a fresh Throwable makes the logged text the message followed by
        // the current call stack, without any exception being thrown.
        return nv(tag, Log.getStackTraceString(new Throwable(message)));
    }

    public static int dWithMethodStack(String tag, String message) {
        if (!islog()) {
            return -1;
        }
        return nd(tag, Log.getStackTraceString(new Throwable(message)));
    }

    public static int iWithMethodStack(String tag, String message) {
        if (!islog()) {
            return -1;
        }
        return ni(tag, Log.getStackTraceString(new Throwable(message)));
    }

    public static int wWithMethodStack(String tag, String message) {
        if (!islog()) {
            return -1;
        }
        return nw(tag, Log.getStackTraceString(new Throwable(message)));
    }

    public static int eWithMethodStack(String tag, String message) {
        if (!islog()) {
            return -1;
        }
        return ne(tag, Log.getStackTraceString(new Throwable(message)));
    }

    // 将长消息按每段1000个字符分段输出
    private static int separateLog(String message, String tag, String type) {
        // Each pass logs the first 1000 characters and drops them, e.g. 2500 characters go out as
        // 1000, 1000 and 500; exactly 1000 characters skip the loop and go out once.
        while (message.length() > 1000) {
            String content = message.substring(0, 1000);
            if (type.equalsIgnoreCase("i")) {
                ni(tag, content);
            } else if (type.equalsIgnoreCase("d")) {
                nd(tag, content);
            } else if (type.equalsIgnoreCase("e")) {
                ne(tag, content);
            } else if (type.equalsIgnoreCase("v")) {
                nv(tag, content);
            } else if (type.equalsIgnoreCase("w")) {
                nw(tag, content);
            }

            message = message.substring(1000);
        }
        // The remainder is always logged, so an empty message still produces one empty line; a
        // type other than v/d/i/w/e logs nothing.
        if (type.equalsIgnoreCase("i")) {
            ni(tag, message);
        } else if (type.equalsIgnoreCase("d")) {
            nd(tag, message);
        } else if (type.equalsIgnoreCase("e")) {
            ne(tag, message);
        } else if (type.equalsIgnoreCase("v")) {
            nv(tag, message);
        } else if (type.equalsIgnoreCase("w")) {
            nw(tag, message);
        }
        // Returns 1 whenever the message reached here, even if no piece matched a level.
        return 1;
    }

    /**
     * Not gated by the enable flag; prints to standard error rather than through the delegate.
     */
    public static void printStackTrace(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier delegate; passing null turns output off while the enable flag stays on.
     */
    public static void setDelegate(IDorbevoLog instance) {
        DorbevoLog.mDelegate = instance;
    }

    /**
     * The n methods skip the enable check and go straight to the delegate, so callers that use
     * them directly log even when init(false) was set.
     */
    public static int ni(String tag, String message) {
        if(DorbevoLog.mDelegate != null) {
            DorbevoLog.mDelegate.i(tag, message);
        }

        return 0;
    }

    public static int nd(String tag, String message) {
        if(DorbevoLog.mDelegate != null) {
            DorbevoLog.mDelegate.d(tag, message);
        }

        return 0;
    }

    public static int nw(String tag, String message) {
        if(DorbevoLog.mDelegate != null) {
            DorbevoLog.mDelegate.w(tag, message);
        }

        return 0;
    }

    public static int ne(String tag, String message) {
        if(DorbevoLog.mDelegate != null) {
            DorbevoLog.mDelegate.e(tag, message);
        }

        return 0;
    }

    public static int nv(String tag, String message) {
        if(DorbevoLog.mDelegate != null) {
            DorbevoLog.mDelegate.v(tag, message);
        }

        return 0;
    }
}
