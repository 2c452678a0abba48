/*
 * Static helpers for blank-string checks, network type detection and a small key/value store in
 * the key_value_tab table of the DbHelper singleton. report builds a query URL from a ReportEvent
 * and stores it as one row, keyed by the event name plus a timestamp. saveInt, getInt and remove
 * treat the same table as an int map keyed by _key. The table has no unique constraint, so saveInt
 * removes matching rows before inserting to keep one row per key.
 */
package cn.domob.app.gamecenter.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.domob.app.gamecenter.appinfo.ReportEvent;

public final class AppUtil {

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {

		if (str == null) {
			return true;
		}

		// Whitespace-only strings such as "  " count as empty, so every caller that skips empty
		// fields also skips blank ones.
		if (str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 检查网络状态，wifi-1，移动网络-2，无网络或其他-0
	 * 
	 * @param context
	 * @return
	 */
	public static int getNetworkType(Context context) {
		// Stays 0 when there is no connectivity service, no active network, or a type other than
		// Wi-Fi or mobile; an exception also returns the value set so far.
		int netType = 0;
		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return netType;
		}
		try {
			if (cm.getActiveNetworkInfo() == null) {
				return netType;
			}
			int nType = cm.getActiveNetworkInfo().getType();
			if (ConnectivityManager.TYPE_WIFI == nType) {
				netType = 1;
			} else if (nType == ConnectivityManager.TYPE_MOBILE) {
				netType = 2;
			}
		} catch (Exception e) {
		}
		return netType;
	}

	/**
	 * build a report url and save it to the key-value table
	 * 
	 * @param context
	 * @param event
	 */
	public static void report(Context context, ReportEvent event) {
		// Events without a name are dropped and nothing is stored.
		if (event == null || isEmpty(event.getEvent())) {
			return;
		}
		String url = "http://report.example/g/report?action=" + event.getEvent();
		if (!isEmpty(event.getAction())) {
			url += "&role=" + event.getAction();
		}
		if (!isEmpty(event.getAppId())) {
			url += "&appid=" + event.getAppId();
		}
		if (!isEmpty(event.getVersion())) {
			url += "&vc=" + event.getVersion();
		}
		if (!isEmpty(event.getChannel())) {
			url += "&peer=" + event.getChannel();
		}
		// A missing time is written into the caller's event object as the current milliseconds, so
		// later reads of that event see the same t value as the URL.
		if (isEmpty(event.getTime())) {
			event.setTime(System.currentTimeMillis() + "");
		}
		url += "&t=" + event.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		ContentValues values = new ContentValues();
		// The key is the event name with the current second appended, so two reports of one event
		// in the same second share a key, and both rows are kept because the table allows
		// duplicates.
		values.put("_key", event.getEvent() + dateFormat.format(new Date()));
		values.put("_value", url);
		DbHelper.getInstance(context).insert("key_value_tab", values);
	}

	/**
	 * save a pair key-value to database
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void saveInt(Context context, String key, int value) {
		Cursor cursor = null;
		try {
			cursor = DbHelper.getInstance(context).rawQuery(
					"select * from key_value_tab where _key = ?",
					new String[] { key });
			// Only the first matching row is read; if its text equals the new value, for example
			// stored "5" and value 5, nothing is written.
			if (cursor.moveToNext()) {
				int id = cursor.getColumnIndex("_value");
				String oldValue = cursor.getString(id);
				if (!String.valueOf(value).equals(oldValue)) {
					// Deleting every row with this key before inserting keeps at most one row per
					// key.
					remove(context, key);
					ContentValues values = new ContentValues();
					values.put("_key", key);
					values.put("_value", value);
					DbHelper.getInstance(context).insert("key_value_tab",
							values);
				}

			} else {
				ContentValues values = new ContentValues();
				values.put("_key", key);
				values.put("_value", value);
				DbHelper.getInstance(context)
						.insert("key_value_tab", values);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * get int from database
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static int getInt(Context context, String key) {
		int value = 0;
		Cursor cursor = null;
		try {
			cursor = DbHelper.getInstance(context).rawQuery(
					"select * from key_value_tab where _key = ?",
					new String[] { key });
			if (cursor.moveToNext()) {
				int id = cursor.getColumnIndex("_value");
				// A missing key or a value that does not parse as an int, such as "abc", leaves
				// the result at 0, so 0 cannot be told apart from absence.
				value = Integer.parseInt(cursor.getString(id));
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * remove a key-value pair record from database
	 * 
	 * @param context
	 * @param key
	 */
	public static void remove(Context context, String key) {
		DbHelper.getInstance(context).delete("key_value_tab",
				"_key = ?", new String[] { key });
	}

}
