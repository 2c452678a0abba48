/*
 * Process-wide SQLite access: one helper, created on the first getInstance call, opens
 * duyou_gamecenter.db at schema version 3 and keeps a single writable handle shared by every
 * query, insert, delete and update. onCreate builds all five tables for a new file, and onUpgrade
 * brings version 1 or 2 files to the same schema. The remaining methods pass straight through to
 * SQLiteDatabase.
 */
package cn.domob.app.gamecenter.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * describe: help handle database
 * 
 */
public final class DbHelper extends SQLiteOpenHelper {
	/**
	 * singleton instance of DbHelper.
	 */
	private static DbHelper instance = null;
	private static Logger logger;
	private SQLiteDatabase database;
	private Context context;
	static {
		logger = new Logger(DbHelper.class.getSimpleName());
	}

	/**
	 * constructor
	 * 
	 * @param context
	 */
	private DbHelper(Context context) {
		super(context, "duyou_gamecenter.db", null, 3);
		// Opening here runs onCreate or onUpgrade at once, so the schema is ready before
		// getInstance returns.
		database = getWritableDatabase();
		this.context = context;
	}

	/**
	 * get an instance of DbHelper.
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized DbHelper getInstance(Context context) {
		// synchronized keeps two threads from creating two helpers; the context from the first
		// call is the one kept, and later contexts are ignored.
		if (instance == null) {
			instance = new DbHelper(context);
		}
		return instance;
	}

	/**
	 * create database and tables
	 * 
	 * @param db
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS support_app_tab (_app_id INT PRIMARY KEY );");
		db.execSQL("CREATE TABLE IF NOT EXISTS favorite_app_tab (_app_id INT PRIMARY KEY,_app_name VARCHAR, _app_packagename VARCHAR,_app_logourl VARCHAR );");
		db.execSQL("CREATE TABLE IF NOT EXISTS download_app_tab (_app_id long PRIMARY KEY,_app_apkurl VARCHAR,_app_versioncode int,_app_loadstate VARCHAR,_app_logourl VARCHAR,_app_name VARCHAR,app_start_download_time VARCHAR,_app_size LONG,_app_packagename VARCHAR );");
		db.execSQL("CREATE TABLE IF NOT EXISTS offline_app_tab (_app_id long PRIMARY KEY,_app_apkurl VARCHAR,_app_name VARCHAR,_app_loadstate INT,_app_logourl VARCHAR,_app_packagename VARCHAR,_app_versioncode INT,_app_size long,_app_loadtime VARCHAR );");
		// key_value_tab has no primary key or unique index, so one _key can appear in many rows;
		// callers decide whether to replace or append.
		db.execSQL("CREATE TABLE IF NOT EXISTS key_value_tab (_key VARCHAR,_value VARCHAR );");
	}

	/**
	 * upgrade database
	 * 
	 * @param database
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// The checks fall through, so a version 1 file gets _app_size and then the two tables
		// added for version 2, ending with the same schema onCreate builds.
		if (oldVersion == 1) {
			database.execSQL("alter table download_app_tab add _app_size long;");
		}
		if (oldVersion <= 2) {
			database.execSQL("CREATE TABLE IF NOT EXISTS offline_app_tab (_app_id long PRIMARY KEY,_app_apkurl VARCHAR,_app_name VARCHAR,_app_loadstate INT,_app_logourl VARCHAR,_app_packagename VARCHAR,_app_versioncode INT,_app_size long,_app_loadtime VARCHAR );");
			database.execSQL("CREATE TABLE IF NOT EXISTS key_value_tab (_key VARCHAR,_value VARCHAR );");
		}
	}

	/**
	 * query table
	 * 
	 * @param table
	 * @param field
	 * @return a cursor
	 */
	public final Cursor queryTable(final String table, final String field) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table);
		// field is the WHERE text without the keyword and every column is returned; null returns
		// the whole table.
		return builder.query(database, null, field, null, null, null,
				null);
	}

	/**
	 * insert into a table
	 * 
	 * @param table
	 * @param values
	 * @return true:insert success,false:insert fail
	 */
	public final boolean insert(final String table, final ContentValues values) {
		boolean insertResult = true;
		long result = database.insert(table, null, values);
		// SQLiteDatabase.insert returns the new row id or -1 on error; any result of 0 or below is
		// reported as failure.
		if (result <= 0) {
			insertResult = false;
		}
		return insertResult;
	}

	/**
	 * delete rows from a table
	 * 
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final int delete(final String table, final String whereClause,
			final String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}

	/**
	 * update a table
	 * 
	 * @param table
	 * @param values
	 * @param whereClause
	 * @return
	 */
	public final int update(final String table, final ContentValues values,
			final String whereClause) {
		// No bound arguments are passed, so whereClause must hold its values inline; a null clause
		// updates every row.
		return database.update(table, values, whereClause, null);
	}

	/**
	 * query a table
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return a cursor
	 */
	public final Cursor rawQuery(final String sql, final String[] selectionArgs) {
		return database.rawQuery(sql, selectionArgs);
	}

}
