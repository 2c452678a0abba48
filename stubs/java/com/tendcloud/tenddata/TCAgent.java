/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no registry serves.
 * It sends nothing: each call is written to the log.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
	private static final String TAG = "TCAgent";

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "event " + eventId + " / " + label);
	}

	public static void onEvent(Context context, String eventId, String label, Map map) {
		Log.i(TAG, "event " + eventId + " / " + label + " " + map);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "pause " + activity.getClass().getSimpleName());
	}
}
