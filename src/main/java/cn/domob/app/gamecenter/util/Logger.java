/*
 * Wraps android.util.Log with a fixed tag so callers log debug messages without repeating it.
 */
package cn.domob.app.gamecenter.util;

import android.util.Log;

/**
 * describe: logger that holds a log tag
 */
public final class Logger {

	private String tag;

	/**
	 * construction
	 * 
	 * @param tag
	 */
	public Logger(String tag) {
		this.tag = tag;
	}

	public void d(String msg) {
		Log.d(tag, msg);
	}
}
