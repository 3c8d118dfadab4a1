/*
 * Appends a newline and the throwable's stack trace to message, then logs the whole text through
 * Decoder at the given level.
 */
package log;

import android.util.Log;

import app.util.Decoder;

public final class Logger {
    public static void logError(Throwable e, StringBuilder message, int level) {
        Decoder.log(level, message.append('\n').append(Log.getStackTraceString(e)).toString());
    }
}
