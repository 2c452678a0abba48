/*
 * Records in a private SharedPreferences file whether TransPointActivity has been shown.
 * isFirstTrans returns true until showTransPoint runs. showTransPoint starts the activity and then
 * commits false synchronously, so later checks return false.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.domob.app.gamecenter.activity.TransPointActivity;

public final class FirstTransStore {
	private static String prefsName = "firstTrans";
	private static String keyName = "transkey";
	private Context context;
	private SharedPreferences preferences;

	public FirstTransStore(Context context) {
		this.context = context;
		this.preferences = this.context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	public final boolean isFirstTrans() {
		return preferences.getBoolean(keyName, true);
	}

	public final void showTransPoint() {
		Intent intent = new Intent(context, TransPointActivity.class);
		context.startActivity(intent);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(keyName, false);
		editor.commit();
	}

}
