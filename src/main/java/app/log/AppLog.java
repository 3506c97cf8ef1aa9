/*
 * Writes Android log lines under one shared tag, each prefixed with the thread name and id plus
 * the calling class and method. Every method checks the public mutable ENABLED switch first, so
 * setting it false silences all output. The info and error methods that take their own tag skip
 * formatting and the prefix.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

public class AppLog {

	public static String TAG = "VirusLog";
	public static boolean ENABLED = true;

	public static void logException(Throwable ex, String fmt, Object... args) {
		if (ENABLED) {
			Log.e(TAG, formatMessage(fmt, args), ex);
		}
	}

	public static void logDebug(String fmt, Object... args) {
		if (ENABLED) {
			Log.d(TAG, formatMessage(fmt, args));
		}
	}

	public static void logError(String fmt, Object... args) {
		if (ENABLED) {
			Log.e(TAG, formatMessage(fmt, args));
		}
	}

	public static void logInfo(String fmt, Object... args) {
		if (ENABLED) {
			Log.i(TAG, formatMessage(fmt, args));
		}
	}

	public static void logWarning(String fmt, Object... args) {
		if (ENABLED) {
			Log.w(TAG, formatMessage(fmt, args));
		}
	}

	/** Logs msg under tag at info level. */
	public static void info(String tag, String msg) {
		if (ENABLED) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	/** Logs msg under tag at error level. */
	public static void error(String tag, String msg) {
		if (ENABLED) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	private static String formatMessage(String msg, Object... args) {

		// Calling with no arguments passes an empty array, not null, so the message still goes
		// through String.format and a literal percent sign must be written as %%.
		if (null != args) {
			msg = String.format(Locale.US, msg, args);
		}

		String clazz = "<unknown>";

		// Find the calling class and method on the stack
		StackTraceElement[] elements = new Throwable().fillInStackTrace().getStackTrace();
		 // Index 0 is formatMessage and index 1 is the public log method, so starting at 2 reaches
		 // the code that called AppLog.
		 for (int i = 2; i < elements.length ; ++i) {
			if (elements[i].getClass().equals(AppLog.class)) {
				continue;
			}
				
				clazz = elements[i].getClassName();
				// The package and outer class are cut away, so a.b.Outer$Inner with method run
				// becomes Inner.run.
				clazz = clazz.substring(clazz.lastIndexOf('.') + 1);
				clazz = clazz.substring(clazz.lastIndexOf('$') + 1);
			 clazz += "." + elements[i].getMethodName();
			break;
		 }
		 
		final String threadInfo = Thread.currentThread().getName() + "-" + Thread.currentThread().getId();

		// The result looks like "[main-1] Inner.run: text", with thread name and id first.
		msg = String.format(Locale.US,"[%s]"+" %s: %s", threadInfo, clazz, msg);

		return msg;
	}
}
