/*
 * Builds comma-separated device description strings, such as the user agent, device ids, screen
 * size and location, from values read through SystemInfo. Each field is checked against the static
 * disabledKeys list first. When its key is present, the field is replaced by -1, "-1" or an empty
 * string, so the field count stays the same. The user agent is built once and cached in a static
 * field, and getScreenSize also stores its scaled width and height statically.
 */
package cn.domob.app.gamecenter.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import cn.domob.app.gamecenter.util.Logger;

import java.util.ArrayList;

public class DeviceInfo {
	private static Logger log = new Logger(DeviceInfo.class.getSimpleName());
	/**
	 * Holds string keys such as "ua", "imei" or "rsw"; each getter looks up its own key before
	 * reading the real value.
	 */
	private static ArrayList disabledKeys = new ArrayList();

	private static float getDisplayDensity(Context context) {
		if (disabledKeys.contains("rsd")) {
			return -1f;
		}
		return SystemInfo.getDisplayDensity(context);
	}

	private static float getResourceDensity(Context context) {
		if (disabledKeys.contains("csd")) {
			return -1f;
		}
		return SystemInfo.getResourceDensity(context);
	}

	public static int getScreenWidth(Context context) {
		if (disabledKeys.contains("csw")) {
			return -1;
		}
		return SystemInfo.getScreenWidth(context);
	}

	public static int getVersionCode(Context context) {
		if (disabledKeys.contains("vc")) {
			return -1;
		}
		return SystemInfo.loadPackageInfo(context);

	}

	public static String getUserAgent(Context context) {
		String ret = null;

		if (disabledKeys.contains("ua")) {
			return "";
		}
		// Built once per process; later changes to disabledKeys, carrier or network type do not
		// reach the cached string.
		if (userAgent == null) {
			// Field order: android, OS release, version code, channel id, model, carrier, network
			// type. A missing channel id is appended as the text "null".
			StringBuffer sb = new StringBuffer();
			sb.append("android");
			sb.append(",");
			if (Build.VERSION.RELEASE.length() > 0) {
				// Commas inside values become underscores so they cannot add extra fields.
				sb.append(Build.VERSION.RELEASE.replaceAll(",", "_"));
			} else {
				sb.append("unknown");
			}
			sb.append(",");
			// app version
			sb.append(DeviceInfo.getVersionCode(context));
			sb.append(",");
			ret = DeviceInfo.getChannelId(context);
			sb.append(ret);
			sb.append(",");

			// device model
			ret = Build.MODEL;
			if (ret.length() > 0) {
				sb.append(ret.replaceAll(",", "_"));
			}
		     sb.append(",");
			if (disabledKeys.contains("carrier")) {
				ret = "";
			} else {
				ret = SystemInfo.getOperatorName(context);
			}
			if (ret != null) {
				sb.append(ret.replaceAll(",", "_"));
			}
			sb.append(",");

			if (disabledKeys.contains("networktype")) {
				ret = "";
			} else {
				ret = SystemInfo.getNetworkType(context);
			}
			sb.append(ret);
			userAgent = sb.toString();
		}
		return userAgent;
	}

	/**
	 * Returns "phoneId,-1,androidId" with "-1" for any id that is disabled or null. If the
	 * phone-id step throws, the first two fields are skipped and only the Android id is appended.
	 */
	public static String getDeviceId(Context context) {
		String ret = null;

		StringBuffer sb = new StringBuffer();
		try {
			if (disabledKeys.contains("imei")) {
				ret = "-1";
			} else {
				ret = SystemInfo.getDeviceIdFromPhone(context);
			}
			if (ret != null) {
				sb.append(ret);
			} else {
				sb.append("-1");
			}
			sb.append(",");
			sb.append("-1");
			sb.append(",");
		} catch (SecurityException se) {
			se.printStackTrace();
			Log.e("DomobGamecenter",
					"you must set READ_PHONE_STATE permisson in AndroidManifest.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (disabledKeys.contains("andoidid")) {
			ret = "-1";
		} else {
			ret = SystemInfo.getAndroidId(context);
		}
		if (ret != null) {
			sb.append(ret);
		} else {
			sb.append("-1");
		}

		return sb.toString();
	}

	public static String getScreenSize(Context context) {
		StringBuffer sb = new StringBuffer("");
		int value = -1;

		if (disabledKeys.contains("rsw")) {
			value = -1;
		} else {
			// The scaled width is screen width × display density / resource density, rounded. For
			// example, 480 px with both densities at 1.5 gives 480.
			value = Math.round(DeviceInfo.getScreenWidth(context)
					* (DeviceInfo.getDisplayDensity(context) / DeviceInfo.getResourceDensity(context)));
			scaledWidth = value;
		}

		sb.append(String.valueOf(value)).append(",");

		if (disabledKeys.contains("rsh")) {
			value = -1;
		} else {
			if (disabledKeys.contains("csh")) {
				value = -1;
			} else {
				value = SystemInfo.getScreenHeight(context);
				value = Math.round(value
						* (DeviceInfo.getDisplayDensity(context) / DeviceInfo.getResourceDensity(context)));
			}
			scaledHeight = value;
		}

		// The result reads "width,height,resourceDensity", for example "480,800,1.5".
		sb.append(String.valueOf(value)).append("," + String.valueOf(DeviceInfo.getResourceDensity(context)));
		return sb.toString();
	}

	public static String getMacAddress(Context context) {
		return disabledKeys.contains("ma") ? ""
				: SystemInfo.getMacAddress(context);
	}

	public static String getBssid(Context context) {
		return disabledKeys.contains("ama") ? ""
				: SystemInfo.getBssid(context);
	}

	/**
	 * Reads the "ChannelID" entry from the app's manifest meta-data. Returns null when there is no
	 * meta-data or the package lookup fails.
	 */
	private static String getChannelId(Context context) {
		String channelId = null;

		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != info.metaData) {
				channelId = info.metaData.getString("ChannelID");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return channelId;
	}

	public static String getLocationInfo(Context ctx) {
		StringBuffer sb = new StringBuffer("");

		// A disabled location is replaced by a single comma, and a null location string is
		// appended as "null". Time, accuracy, area code and cell id follow, each after its own
		// comma.
		sb.append(disabledKeys.contains("locinfo") ? ","
				: SystemInfo.getLocationString(ctx)).append(
				"," + (disabledKeys.contains("loctime") ? -1 : SystemInfo.getLocationTime()));

		sb.append("," + (disabledKeys.contains("locacc") ? -1 : SystemInfo.getLocationAccuracy()));
		sb.append("," + (disabledKeys.contains("areacode") ? "" : SystemInfo.getLac(ctx)));
		sb.append("," + (disabledKeys.contains("cellid") ? "" : SystemInfo.getCid(ctx)));
		
		return sb.toString();
	}

	/**
	 * Cached by getUserAgent; null means not yet built.
	 */
	private static String userAgent;
	private static int scaledWidth;
	private static int scaledHeight;
}
