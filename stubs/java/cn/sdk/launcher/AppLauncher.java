/*
 * Stand-in for the self-update SDK's silent start-up check (cn.sdk.launcher), which no registry
 * serves. It asks the game-center server as cn.update.core.AppLauncher does and only speaks up
 * when a newer version is listed.
 */
package cn.sdk.launcher;

import android.app.Activity;
import android.os.Handler;

import cn.lib.listener.StateListener;

public class AppLauncher {

	public static void start() {
	}

	public static void launch(final Activity activity, final Handler handler,
			final StateListener listener) {
		new Thread() {
			public void run() {
				int found = cn.update.core.AppLauncher.findNewer(activity);
				if (listener != null) {
					listener.onStateChanged(found >= 0);
				}
				if (found > 0) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							cn.update.core.AppLauncher.askUser(activity, handler);
						}
					});
				}
			}
		}.start();
	}
}
