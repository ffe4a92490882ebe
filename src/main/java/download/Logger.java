/*
 * Writes debug lines to logcat under the tag ace, each prefixed with the file, line and method of
 * the code that called log. log formats the message into one shared StringBuffer while holding the
 * class lock, then splits output longer than 4000 characters into pieces.
 */
package download;

import android.util.Log;

import com.quaralin.supervision.AppApplication;

import java.util.Locale;

public abstract class Logger {

    public static final boolean debugEnabled;

    /**
     * Reused by every message and emptied at the start of buildMessage, so log holds the class
     * lock while using it.
     */
    public static final StringBuffer buffer = new StringBuffer();

    public static final String packageName = AppApplication.instance.getPackageName();
    /**
     * Stack depth from the capture in callerInfo back to the caller of log. Adding a wrapper
     * between them makes it report the wrong frame.
     */
    public static final int stackIndex = 5;

    static {
        // Logging stays on whatever the "ace" log level is
        debugEnabled = true;
        Log.isLoggable("ace", Log.VERBOSE);
    }

    public static String buildMessage(final String format, final Object... args) {
        buffer.delete(0, buffer.length());
        try {
            buffer.append("{ ");
            buffer.append(callerInfo());
            // Without arguments the message is taken as it is: a '%' in it is no format
            buffer.append(args.length == 0 ? format : String.format(Locale.CHINA, format, args));
        } catch (Exception e) {
            buffer.append("buildPrivateMessage exception " + e.getMessage());
        }
        return buffer.append(" } \n").toString();
    }

    public static synchronized void log(final String format, final Object... args) {
        if (debugEnabled) {
            String msg = buildMessage(format, args);
            //日志长度大于约定长度，分段打印
            if (msg.length() > 4000) {
                // Example: 9,000 characters print as 0–4,000, 4,000–8,000 and 8,000–9,000. The
                // loop stops at i = 3 because 12,000 is past the end.
                for (int i = 0; 4000 * i < msg.length(); i++) {
                    int max = 4000 * (i + 1);
                    if (max < msg.length()) {
                        printLog(msg.substring(4000 * i, max));
                    } else {
                        printLog(msg.substring(4000 * i, msg.length()));
                    }
                }
            } else {
                //日志长度小于约定长度，直接打印
                printLog(msg);
            }
        }
    }

    public static String callerInfo() {
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = stackTraceElements[stackIndex];
        String fileName = stackTraceElement.getFileName();
        int lineNumber = stackTraceElement.getLineNumber();
        String methodName = stackTraceElement.getMethodName();
        return String.format(Locale.getDefault(), "[(%s:%d)#%s()] ->  ", fileName, lineNumber, methodName);
    }

    public static void printLog(final String msg) {
        Log.d("ace", msg);
    }

}
