/*
 * Writes debug messages to android.util.Log under one fixed tag.
 */
package cn.domob.wifi.hotspot;

import android.util.Log;

public final class Logger {
	private String tag;
	
	public Logger(String tag){
		this.tag=tag;
	}

	public void d(String msg){
		Log.d(tag, msg);
	}
}
