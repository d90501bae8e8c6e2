/*
 * Thin debug logger that tags each message with the simple name of the class it was made for.
 */
package cn.quadetra.youaitc.e;

import android.util.Log;

public class Logger {
	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger getLogger(Class<?> type) {
		return new Logger(type.getSimpleName());
	}

	public void log(String message) {
		Log.d(tag, message);
	}
}
