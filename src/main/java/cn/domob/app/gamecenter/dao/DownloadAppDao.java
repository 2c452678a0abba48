/*
 * Reads and writes rows of download_app_tab through the DbHelper from getInstance, keyed by
 * _app_id. insert records a GameApp and stamps the current time as the download start.
 * updateAppSize fills in _app_size afterwards, queryAll maps each row back into an AppInfo, and
 * delete removes a row by id. Each write method catches its own exceptions and never rethrows
 * them, so callers get no sign that a write failed.
 */
package cn.domob.app.gamecenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.util.DbHelper;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.model.GameApp;

import java.util.ArrayList;

/**
 * 操作下载表
 */
public class DownloadAppDao {

	private static Logger logger = new Logger(
			DownloadAppDao.class.getSimpleName());

	private DbHelper dbHelper;

	private Context context;

	public DownloadAppDao(Context context) {
		this.context = context;
		dbHelper = DbHelper.getInstance(this.context);
	}

	/**
	 * Returns one AppInfo per row in cursor order, or an empty list when the table has no rows.
	 */
	public final ArrayList queryAll() {
		Cursor cursor = dbHelper
				.queryTable("download_app_tab", (String) null);
		
		ArrayList infos = new ArrayList();
		
		while (cursor.moveToNext()) {
			AppInfo info = new AppInfo();
			info.setId(cursor.getLong(cursor.getColumnIndex("_app_id")));
			info.setName(cursor.getString(cursor.getColumnIndex("_app_name")));
			info.setPkg(cursor.getString(cursor
					.getColumnIndex("_app_packagename")));
			info.setIconUrl(cursor.getString(cursor
					.getColumnIndex("_app_logourl")));
			info.setApkUrl(cursor.getString(cursor
					.getColumnIndex("_app_apkurl")));
			// insert stores this column as epoch milliseconds, so it comes back as the decimal
			// text of that number.
			info.setLoadTime(cursor.getString(cursor
					.getColumnIndex("app_start_download_time")));
			info.setVersionCode(cursor
					.getInt(cursor.getColumnIndex("_app_versioncode")));
			// insert never writes _app_size, so this value comes only from a later updateAppSize
			// call.
			info.setSize(Long.valueOf(cursor.getLong(cursor.getColumnIndex("_app_size"))));
			infos.add(info);
		}

		if (cursor != null) {
			cursor.close();
		}

		return infos;
	}

	public final void insert(final GameApp appInfo) {
		ContentValues values = new ContentValues();
		values.put("_app_id", Long.valueOf(appInfo.getId()));
		values.put("_app_name", appInfo.getAppName());
		values.put("_app_packagename", appInfo.getPackageName());
		values.put("_app_logourl", appInfo.getIconUrl());
		values.put("_app_apkurl", appInfo.getApkUrl());
		values.put("_app_versioncode", Integer.valueOf(appInfo.getVersionCode()));
		// The start time is taken at insert, not from the GameApp.
		values.put("app_start_download_time",
				Long.valueOf(System.currentTimeMillis()));

		// A constraint violation leaves the existing row unchanged, including its earlier start
		// time.
		try {
			dbHelper.insert("download_app_tab", values);
		} catch (SQLiteConstraintException e) {
			// 记录已存在，忽略
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void delete(final AppInfo appInfo) {
		try {
			// The where clause is built by concatenation, so id 42 gives "_app_id=42" with no
			// selection arguments.
			dbHelper.delete("download_app_tab", "_app_id="
					+ appInfo.getId(), null);
		} catch (Exception e) {
			// 删除失败，忽略
		}
	}

	public final void updateAppSize(String appId, long appSize) {
		try {
			ContentValues values = new ContentValues();
			values.put("_app_size", Long.valueOf(appSize));

			// appId is appended as given, so "17" gives "_app_id=17". If no row has that id,
			// nothing changes and no error is raised.
			dbHelper.update("download_app_tab", values, "_app_id="
					+ appId);
		} catch (Exception e) {
			// 更新失败，忽略
		}
	}

}
