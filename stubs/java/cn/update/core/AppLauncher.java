/*
 * Stand-in for the self-update SDK (cn.update.core), which no registry serves. checkUpdate asks
 * the game-center server's update list whether a newer version of this app's package is listed;
 * if so it asks the user, else it posts -1 to the handler. The handler always gets one message:
 * 1 the user accepted the update, 0 declined or the server could not be reached, -1 nothing newer.
 */
package cn.update.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppLauncher {
	private static final String UPDATE_URL = "http://g.gamecenter.example/g//game/update?apps=";

	public static void prepare() {
	}

	public static void checkUpdate(final Activity activity, final Handler handler,
			final StateListener listener) {
		new Thread() {
			public void run() {
				final int found = findNewer(activity);
				if (listener != null) {
					listener.onResult(found > 0);
				}
				if (found <= 0) {
					handler.sendEmptyMessage(found < 0 ? 0 : -1);
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						askUser(activity, handler);
					}
				});
			}
		}.start();
	}

	/** 1 a newer version is listed, 0 none, -1 the server could not be asked. */
	public static int findNewer(Activity activity) {
		try {
			String pkg = activity.getPackageName();
			int versionCode = activity.getPackageManager().getPackageInfo(pkg, 0).versionCode;
			HttpURLConnection conn = (HttpURLConnection) new URL(UPDATE_URL + pkg + ","
					+ versionCode).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return new org.json.JSONArray(out.toString("UTF-8")).length() > 0 ? 1 : 0;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		} catch (Exception e) {
			return -1;
		}
	}

	public static void askUser(Activity activity, final Handler handler) {
		new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("是否更新到新版本?")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(1);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(0);
					}
				}).setCancelable(false).show();
	}
}
