/*
 * Reads raw app, device, telephony, network, display, Wi-Fi and cell values from Android system
 * services for DeviceInfo. Most values are cached in static fields, and null or 0 means "not
 * loaded". A lookup that yields null or 0, or that throws, is therefore retried on the next call.
 * Screen size, network type, MAC, BSSID and cell values are read fresh on every call. Location
 * data comes from the LocationTracker singleton.
 */
package cn.domob.app.gamecenter.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.CommonUtil;
import cn.domob.app.gamecenter.util.Logger;

public class SystemInfo {

	static Logger log = new Logger(SystemInfo.class.getSimpleName());
	private static String packageName;
	private static int versionCode;
	private static String versionName;
	private static String appLabel;
	private static String deviceId;
	private static String androidId;
	private static String deviceModel;
	private static String operatorName;
	private static float displayDensity;
	private static float resourceDensity;
	private static int screenWidth;
	private static int screenHeight;


	public static String getDeviceModel(Context context) {
		// A name stored under "userName" in the "phoneName" preferences takes priority over the
		// hardware model.
		SharedPreferences uInfo = context.getSharedPreferences("phoneName", Context.MODE_PRIVATE);
		String phoneNmae = uInfo.getString("userName", null);

		if (AppUtil.isEmpty(phoneNmae)) {
			if ((deviceModel == null) && (Build.MODEL.length() > 0)){
				// Cached once, with commas replaced by underscores; stays null if the model string
				// is empty.
				deviceModel = Build.MODEL.replace(",", "_");			
			}
			phoneNmae = deviceModel;
		}

		return phoneNmae;
	}

	protected static int loadPackageInfo(Context context) {

		// Loads the package name, version code, version name and app label together, using a null
		// packageName as the only guard. If loading fails, versionCode keeps its default of 0.
		if (packageName == null) {
			try {
				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
					if (pi != null) {
						packageName = pi.packageName;
						versionCode = pi.versionCode;
						versionName = pi.versionName;
					}
				}
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (ai != null) {
					// A label resource id is preferred over a plain label string, so the label
					// follows the current locale when one is defined.
					if (ai.labelRes != 0) {
						appLabel = context.getResources().getString(ai.labelRes);
					} else {
						appLabel = (ai.nonLocalizedLabel != null ? ai.nonLocalizedLabel.toString() : null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}

	protected static String getDeviceIdFromPhone(Context context) {
		try {
			if (deviceId == null) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	protected static String getAndroidId(Context context) {
		try {
			if (androidId == null) {
				androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return androidId;
	}

	protected static String getNetworkType(Context context) {
		// Returns "unknown" when ACCESS_NETWORK_STATE is not granted, instead of querying the
		// connectivity service.
		if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
				== PackageManager.PERMISSION_DENIED) {
			return "unknown";
		}

		ConnectivityManager conn =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = conn.getActiveNetworkInfo();
		if (ni != null) {
			int networkType = ni.getType();
			switch (networkType) {
			case ConnectivityManager.TYPE_MOBILE: {
				String typeName = ni.getSubtypeName();
				// Mobile networks report their subtype name, or fall back to "gprs" when the
				// subtype name is null.
				return (typeName != null ? typeName : "gprs");
			}
			case ConnectivityManager.TYPE_WIFI: {
				return "wifi";
			}
			default:
				return "unknown";
			}
		} else {
			return "unknown";
		}
	}

	protected static String getOperatorName(Context context) {
		try {
			if (operatorName == null) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				operatorName = tm.getNetworkOperatorName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return operatorName;
	}

	protected static float getDisplayDensity(Context context) {
		try {
			// Zero means not loaded, so a device that reports density 0 is asked again on every
			// call.
			if (displayDensity == 0) {
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display d = wm.getDefaultDisplay();
				DisplayMetrics m = new DisplayMetrics();
				d.getMetrics(m);
				displayDensity = m.density;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return displayDensity;
	}

	protected static float getResourceDensity(Context context) {
		try {
			if (resourceDensity == 0) {
				resourceDensity = context.getResources().getDisplayMetrics().density;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resourceDensity;
	}

	protected static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display d = wm.getDefaultDisplay();
		// The width is re-read on each call; if there is no display, the last stored width is
		// returned, or 0 if none was stored.
		if (d != null) {
			@SuppressWarnings("deprecation")
			int width = d.getWidth();
			screenWidth = width;
		}
		return screenWidth;
	}

	protected static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display d = wm.getDefaultDisplay();
		if (d != null) {
			@SuppressWarnings("deprecation")
			int height = d.getHeight();
			screenHeight = height;
		}
		return screenHeight;
	}

	public static Cursor queryApnCursor(Context ctx) {
		Cursor mCursor = null;
		try {
			String networkType = SystemInfo.getNetworkType(ctx);
			// On Wi-Fi, null is returned and the APN provider is not queried. Otherwise the caller
			// receives the open cursor, which may be null.
			if (networkType != null && networkType.equals("wifi")) {
				return mCursor;
			}
			final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
			mCursor = ctx.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mCursor;
	}

	protected static String getLocationString(Context ctx) {
		LocationTracker lt = LocationTracker.getInstance();
		Location loc = lt.getLocation(ctx);
		String locStr = null;
		// Returns null when the tracker has no location.
		if (loc != null) {
			locStr = LocationTracker.toLocationString(loc);
		}
		return locStr;
	}

	protected static int getLocationAccuracy() {
		LocationTracker lt = LocationTracker.getInstance();
		return lt.accuracy;
	}

	protected static long getLocationTime() {
		LocationTracker lt = LocationTracker.getInstance();
		return lt.fixTime;
	}
	
	public static boolean isFroyoOrLater() {
		// The comparison is strictly greater than, so Froyo itself returns false.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
	}
	
	protected static String getMacAddress(Context context){
		
		// Without Wi-Fi permission the MAC address is null.
		if (CommonUtil.hasWifiPermission(context)) {
			WifiManager mWifiManager = (WifiManager)context.getSystemService("wifi");
			WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
			return mWifiInfo.getMacAddress();
		}
		
		return null;     
	}

	
	
	protected static String getBssid(Context context){
		String bssid=null;
		
		if (!CommonUtil.hasWifiPermission(context)) {
			return bssid;
		}
		
		// A BSSID is read only when Wi-Fi permission is granted and Wi-Fi is enabled; otherwise
		// null is returned.
		if (CommonUtil.isWifiEnabled(context)) {
			WifiManager _WifiMan = (WifiManager)context.getSystemService("wifi");
			WifiInfo _WifiInfo = _WifiMan.getConnectionInfo();
			bssid = _WifiInfo.getBSSID();
		}
				
		
		
		return bssid;
	}

	protected static String getLac(Context context) {
		String lac ="-1";
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Stays "-1" unless the phone is GSM and reports a cell location. getCid below follows the
		// same rule.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
			GsmCellLocation gsmc = (GsmCellLocation)tm.getCellLocation();
			if (gsmc != null) {
				lac = "" + gsmc.getLac();
			}
		}
		
		return lac;
	}

	protected static String getCid(Context context) {
		String cellid = "-1";
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
			GsmCellLocation gsmc = (GsmCellLocation)tm.getCellLocation();
			if (gsmc != null) {
				cellid = "" + gsmc.getCid();
			}
		}
		return cellid;
	}
}
