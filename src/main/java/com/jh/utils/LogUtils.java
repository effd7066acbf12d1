/*
 * Thin wrappers over android.util.Log that pass a message on only when its level is at or above
 * logLevel; with logLevel at VERBOSE, every level passes.
 */
package com.jh.utils;

import android.util.Log;

public class LogUtils {
	
	private static boolean enabled = false;
	private static int logLevel = Log.VERBOSE;
	private static String logcatCommand = "logcat -v time -f";
	
	public static int debug(String tag, String msg) {
		if (Log.DEBUG >= logLevel) {
			return Log.d(tag, msg);
		}

		// A suppressed message returns 0; otherwise the result of the Log call is returned.
		return 0;
	}

	public static int error(String tag, String msg, Throwable tr) {
		if (Log.ERROR >= logLevel) {
			return Log.e(tag, msg, tr);
		}

		return 0;
	}
	
	public static int errorWithThrowable(String tag, Throwable tr) {
		if (Log.ERROR >= logLevel) {
			return Log.e(tag, tr.getMessage(), tr);
		}

		return 0;
	}
	
	public static int errorMessage(String tag, String msg) {
		if (Log.ERROR >= logLevel) {
			return Log.e(tag, msg);
		}

		return 0;
	}

}
