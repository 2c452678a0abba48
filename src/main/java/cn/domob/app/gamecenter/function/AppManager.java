/*
 * Builds the game center's app lists from three sources: the offline_app_tab table, the download
 * records read through DownloadAppDao, and the packages PackageManager reports. Each list entry
 * gets a status code from AppInstallManager.getAppStatus. The two refresh methods recompute the
 * status of every entry in a caller's list and group the entries by status. They then reconcile
 * the list, by id, with entries freshly collected from the download records. Most list methods
 * change the caller's list in place instead of returning a new one. Static helpers convert between
 * ApkInfo, AppInfo, RankedApp, JSON and a descriptive string.
 */
package cn.domob.app.gamecenter.function;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.domob.apk.rpc.ApkInfo;
import cn.domob.app.gamecenter.dao.DownloadAppDao;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.util.CommonUtil;
import cn.domob.app.gamecenter.util.DbHelper;
import cn.domob.app.gamecenter.util.Logger;

/**
 * Builds and reconciles the game center app lists from the offline table, download records and
 * installed packages. Every method here fills RankedApp the same way, with the status
 * from AppInstallManager.getAppStatus.
 */
public class AppManager {
	private static Logger logger = new Logger(AppManager.class
			.getSimpleName());
	/**
	 * saveOfflineApp replaces this with a fresh instance on each call, so no column values carry
	 * over from one save to the next.
	 */
	private ContentValues values = null;
	int currentSize = 0;
	private Context context;
	private DbHelper database;
	/**
	 * Download record store; collectUpgradable and collectInstalled query all of its rows on every
	 * call.
	 */
	DownloadAppDao localAppStore;

	/**
	 * The database and the download record store are created once here and kept for the life of
	 * the object.
	 */
	public AppManager(Context context) {
		this.context = context;
		database = DbHelper.getInstance(this.context);
		localAppStore = new DownloadAppDao(this.context);
	}

	/**
	 * 加载离线数据库中的游戏
	 * 
	 */
	public final void loadOfflineApps(List offApps) {

		// offApps is cleared first, so it ends up holding only the rows of this table that survive
		// the status check.
		Cursor cursor = database.queryTable("offline_app_tab", null);
		offApps.clear();
		try {
			while (cursor.moveToNext()) {
				AppInfo app = new AppInfo();
				app.setId(cursor.getLong(cursor
						.getColumnIndex("_app_id")));
				app.setName(cursor.getString(cursor
						.getColumnIndex("_app_name")));
				app.setPkg(cursor.getString(cursor
						.getColumnIndex("_app_packagename")));
				app.setIconUrl(cursor.getString(cursor
						.getColumnIndex("_app_logourl")));
				app.setApkUrl(cursor.getString(cursor
						.getColumnIndex("_app_apkurl")));
				app.setVersionCode(cursor
						.getInt(cursor.getColumnIndex("_app_versioncode")));
				app.setLoadTime(cursor
						.getString(cursor.getColumnIndex("_app_loadtime")));
				// The status is taken before the branch. A status of 4 both deletes the row and
				// keeps the entry out of offApps.
				int installResult = AppInstallManager.getAppStatus(context, app);

				// 状态为4的应用从离线表中删除
				if (installResult == 4) {
					// The delete matches on id, so every row with this _app_id is removed.
					String deleteOfflineapp = "_app_id=" + app.getId();
					database.delete("offline_app_tab",
							deleteOfflineapp, null);

				} else {
					RankedApp offApp = new RankedApp();
					offApp.setApkUrl(app.getApkUrl());
					offApp.setName(app.getName());
					offApp.setId(app.getId());
					offApp.setVersionCode(app.getVersionCode());
					offApp.setIconUrl(app.getIconUrl());
					offApp.setPackageName(app.getPkg());
					offApp.setVersionName(app.getVersion());
					/**
					 * 加上一个时间变量
					 */
					app.setApkPath(DownloadManager.buildDownloadPath(context,
							app.getApkUrl(), app.getName(), "" + app.getId()));
					// No path column is read from the table. The file checked is the one at the
					// location DownloadManager.buildDownloadPath gives for this url, name and id.
					File installedFile = new File(app.getApkPath());
					// lastModified returns 0 when the apk file does not exist, so loadTime is 0 in
					// that case.
					long installedFileText = installedFile.lastModified();
					offApp.setLoadTime(installedFileText);
					// Only statuses 3 and 6 look up the package on the device for its icon. If the
					// package is not found, the exception is printed and the entry is kept with no
					// icon.
					if (installResult == 6 || installResult == 3) {
						PackageManager pm = context.getPackageManager();
						PackageInfo offlineInfo = null;
						try {
							offlineInfo = pm.getPackageInfo(offApp.getPackageName(), 0);
							if (offlineInfo != null) {
								Drawable offlineIcon = offlineInfo.applicationInfo
										.loadIcon(pm);
								offApp.setIcon(offlineIcon);
							}

						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
					// The entry keeps the status, and the refresh and filter methods read it back
					// from there.
					offApp.setStatus(installResult);
					offApps.add(offApp);
				}
			}
			cursor.close();
		} catch (Exception exp) {
			// Any exception stops the loop. Entries added before it stay in offApps, and the
			// cursor is still closed.
			cursor.close();
			exp.printStackTrace();
		}
	}

	/**
	 * 存储离线游戏信息到数据库
	 */
	public final void saveOfflineApp(RankedApp app) {

		// getId() is the value stored as _app_id. An existing row only gets its load state
		// updated; its other columns keep the values from the first save.
		String selectWhere = "_app_id=" + app.getId();
		Cursor cursor = database.queryTable("offline_app_tab",
				selectWhere);
		// The insert branch writes every column from the entry, including the current status and
		// load time.
		values = new ContentValues();
		if (cursor.getCount() > 0) { // 表示数据库中有当前数据，那么就直接修改一下对应的state
			values.put("_app_loadstate", app.getStatus());
			database.update("offline_app_tab", values, selectWhere);
		} else {
			values.put("_app_apkurl", app.getApkUrl());
			values.put("_app_id", app.getId());
			values.put("_app_loadstate", app.getStatus());
			values.put("_app_loadtime", app.getLoadTime());
			values.put("_app_logourl", app.getIconUrl());
			values.put("_app_name", app.getName());
			values.put("_app_packagename", app.getPackageName());
			values.put("_app_size", app.getSize());
			values.put("_app_versioncode", app.getVersionCode());
			database.insert("offline_app_tab", values);
		}
		cursor.close();
	}

	/**
	 * 将安装包信息转化为AppInfo
	 */
	public static AppInfo toAppInfo(ApkInfo record) {
		// Fields are copied one to one. The int id is widened to long and the size is boxed as a
		// Long. Icon and version name are not carried over.
		AppInfo localApp = new AppInfo();
		localApp.setApkUrl(record.getApkUrl());
		localApp.setIconUrl(record.getIconUrl());
		localApp.setId((long) record.getId());
		localApp.setName(record.getAppName());
		localApp.setPkg(record.getPackageName());
		localApp.setSize(Long.valueOf((long) record.getApkSize()));
		localApp.setVersionCode(record.getVersionCode());
		localApp.setApkPath(record.getPath());
		return localApp;
	}

	/**
	 * 将json转化为本地RankedApp列表
	 */
	public static List parseAppList(String appJson) {
		// Null input or an empty array gives an empty list. A JSONException, such as a missing key
		// or a value of the wrong type, stops parsing: if it is raised inside the loop, the
		// entries parsed before it are returned.
		List appList = new ArrayList();
		if (appJson != null) {
			try {
				JSONArray jsonArray = new JSONArray(appJson);
				appList = new ArrayList();
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						RankedApp app = new RankedApp();
						JSONObject appObj = (JSONObject) jsonArray.get(i);
						app.setName(appObj.getString("name"));
						app.setId(appObj.getInt("id"));
						app.setIconUrl(appObj.getString("icon"));
						app.setPackageName(appObj.getString("pkg"));
						// The show_size string is stored through setPath. collectUpgradable and
						// collectInstalled store getShowSize the same way.
						app.setPath(appObj.getString("show_size"));
						app.setVersionCode(appObj.getInt("version_code"));
						app.setVersionName(appObj.getString("version"));
						app.setSize(appObj.getLong("size"));
						app.setApkUrl(appObj.getString("apk"));
						app.setRefer(appObj.getString("refer"));
						appList.add(app);
					}
				}
			} catch (JSONException exp) {
				exp.printStackTrace();
			}
		}
		return appList;
	}

	/**
	 * 刷新升级游戏列表，状态为3、6的排在前面，状态为1、2、5的排在后面
	 * 
	 * @param topApps
	 */
	public final List refreshUpgradeList(List topApps) {
		List listIns = new ArrayList();
		List listUps = new ArrayList();
		if (topApps != null) {
			for (RankedApp ps : (List<RankedApp>) topApps) {
				AppInfo appInfo = toOfflineApp(ps);
				ps.setStatus(AppInstallManager.getAppStatus(context, appInfo));
				// Statuses 3 and 6 go to the first group, and 1, 2 and 5 go to the second. Any
				// other status falls through the switch and is dropped from topApps. Example:
				// statuses [5, 6, 4, 3] become 6 and 3 sorted, then 5, and the 4 is gone.
				switch (ps.getStatus()) {
				case 1:
					listIns.add(ps);
					break;
				case 2:
					listIns.add(ps);
					break;
				case 3:
					listUps.add(ps);
					break;
				case 5:
					listIns.add(ps);
					break;
				case 6:
					listUps.add(ps);
					break;
				}
			}
			// Sorting uses RankedApp's natural order, so RankedApp must be Comparable or
			// Collections.sort throws ClassCastException.
			Collections.sort(listUps);
			Collections.sort(listIns);
			// The groups are rebuilt into the caller's own list, so the list object the caller
			// holds is the one that is reordered.
			topApps.clear();
			for (RankedApp s : (List<RankedApp>) listUps) {
				topApps.add(s);
			}
			for (RankedApp s : (List<RankedApp>) listIns) {
				topApps.add(s);
			}
		}
		List resultApp = collectInstalled();
		// If topApps is null, the merge skips its matching step and null is returned.
		return mergeInstalled(topApps, resultApp);
	}

	/**
	 * 刷新安装列表
	 * 
	 * 状态为3、6的排在前面，状态为5的排在后面
	 * 
	 * @param topApps
	 */
	public final void refreshInstallList(List topApps) {
		List listIns = new ArrayList();
		List listUps = new ArrayList();
		if (topApps != null) {

			for (RankedApp ps : (List<RankedApp>) topApps) {
				AppInfo app = toOfflineApp(ps);
				ps.setStatus(AppInstallManager.getAppStatus(context, app));

				// Only statuses 3 and 6 (first) and 5 (after) are kept. All other statuses are
				// dropped from topApps.
				switch (ps.getStatus()) {
				case 3:
					listUps.add(ps);
					break;
				case 5:
					listIns.add(ps);
					break;
				case 6:
					listUps.add(ps);
					break;
				}

			}

			Collections.sort(listUps);
			Collections.sort(listIns);
			topApps.clear();

			for (RankedApp s : (List<RankedApp>) listUps) {
				topApps.add(s);
			}
			for (RankedApp s : (List<RankedApp>) listIns) {
				topApps.add(s);
			}
		}

		List resultApp = collectUpgradable();
		// mergeLists changes topApps in place, so the caller sees the reconciled list, without the
		// entries whose apk file is gone, through its own reference.
		mergeLists(topApps, resultApp);

	}

	/**
	 * 将RankedApp转换为安装包信息，图标以PNG格式保存
	 */
	public static ApkInfo toApkInfo(RankedApp app, Bitmap icon) {
		ApkInfo record = new ApkInfo();
		// The apk name is CommonUtil.toFileName of the url plus ".apk".
		record.setApkName(CommonUtil.toFileName(app.getApkUrl()) + ".apk");
		record.setAppName(app.getName());
		record.setApkPath(app.getInstallPath());
		record.setApkUrl(app.getApkUrl());
		record.setIconUrl(app.getIconUrl());
		record.setId(app.getId());
		record.setPackageName(app.getPackageName());
		record.setVersionCode(app.getVersionCode());
		record.setVersionName(app.getVersionName());
		// getInstallPath must be non-null here. File.length reports 0 when the file does not
		// exist, so a missing apk gives a size of 0.
		record.setApkSize(new File(app.getInstallPath()).length());
		// The icon is PNG-encoded at quality 100. A null icon leaves the icon bytes unset.
		if (icon != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
			record.setApkIcon(stream.toByteArray());
		}
		return record;
	}

	/**
	 * 将原有的安装数据拼接一下
	 */
	private static List mergeInstalled(List allAps, List updaApps) {
		// Entries are matched by getId(). A matched entry in allAps takes the status of its
		// partner; an unmatched one is hidden, not removed. Entries found only in updaApps are
		// appended after the existing order. Example: allAps [1,2] and updaApps [2,3] leave 1
		// hidden, 2 with the new status, and 3 appended.
		boolean flag = false;
		List listAdd = new ArrayList();
		if (allAps != null && updaApps != null) {
			for (int i = 0; i < allAps.size(); i++) {
				RankedApp it1 = (RankedApp) allAps.get(i);

				for (int j = 0; j < updaApps.size(); j++) {
					// flag is reset for each candidate, so after the inner loop it is true only
					// when the break on a matching id ran. With an empty updaApps, flag stays
					// false and every entry in allAps is hidden.
					flag = false;
					RankedApp it2 = (RankedApp) updaApps.get(j);
					if (it1.getId() != it2.getId()) {
						continue;
					}

					/** 当id相同时，同步状态 */
					if (it1.getStatus() != it2.getStatus()) {

						((RankedApp) allAps.get(i)).setStatus(it2.getStatus());
						flag = true;
						break;
					} else {// 状态相同，则维持原样，

						flag = true;
						break;
					}

				}
				if (!flag) {
					((RankedApp) allAps.get(i)).setVisible(false);

				}
			}

			// The second pass is a nested scan over both lists, so its cost grows with the product
			// of their sizes.
			for (int i = 0; i < updaApps.size(); i++) {
				flag = false;
				RankedApp newApp = (RankedApp) updaApps.get(i);

				for (int j = 0; j < allAps.size(); j++) {
					RankedApp oldApp = (RankedApp) allAps.get(j);
					if (newApp.getId() == oldApp.getId()) {
						flag = true;
						break;
					}

				}
				if (!flag) {
					listAdd.add(newApp);
				}

			}
		}

		// If allAps is null, listAdd stays empty, so this loop never touches the null list.
		for (RankedApp temp : (List<RankedApp>) listAdd) {
			allAps.add(temp);
		}
		return allAps;
	}

	// 解析的包好在list中，对于没有的，需要去掉
	private List mergeLists(List allAps, List updaApps) {
		// Matches by id exactly as mergeInstalled does, including hiding unmatched entries and
		// collecting new ones, before the file pruning below.
		boolean flag = false;
		List listAdd = new ArrayList();
		if (allAps != null && updaApps != null) {
			for (int i = 0; i < allAps.size(); i++) {
				RankedApp it1 = (RankedApp) allAps.get(i);

				for (int j = 0; j < updaApps.size(); j++) {
					flag = false;
					RankedApp it2 = (RankedApp) updaApps.get(j);
					if (it1.getId() != it2.getId()) {
						continue;
					}

					/** 当id相同时，同步状态 */
					if (it1.getStatus() != it2.getStatus()) {

						((RankedApp) allAps.get(i)).setStatus(it2.getStatus());
						flag = true;
						break;
					} else {// 状态相同，则维持原样，

						flag = true;
						break;
					}

				}
				if (!flag) {
					((RankedApp) allAps.get(i)).setVisible(false);

				}
			}

			for (int i = 0; i < updaApps.size(); i++) {
				flag = false;
				RankedApp newApp = (RankedApp) updaApps.get(i);

				for (int j = 0; j < allAps.size(); j++) {
					RankedApp oldApp = (RankedApp) allAps.get(j);
					if (newApp.getId() == oldApp.getId()) {
						flag = true;
						break;
					}

				}
				if (!flag) {
					listAdd.add(newApp);
				}

			}
		}

		/**
		 * 去掉安装包文件已不存在的应用
		 */
		for (int i = 0; allAps != null && i < allAps.size();) {
			// i advances only when nothing is removed, because remove shifts the next entry into
			// position i. An entry whose getInstallPath is null is kept.
			resolveApkPath(((RankedApp) allAps.get(i)));
			if (((RankedApp) allAps.get(i)).getInstallPath() != null) {

				if (!new File(((RankedApp) allAps.get(i)).getInstallPath()).exists()) {
					allAps.remove(i);
				} else {
					i++;
				}
			} else {
				i++;
			}
		}
		// A new entry is appended only if its getInstallPath is non-null and names an existing
		// file. A null path, which existing entries are allowed, drops a new one.
		for (RankedApp temp : (List<RankedApp>) listAdd) {
			resolveApkPath(temp);
			if (temp.getInstallPath() != null&&new File(temp.getInstallPath()).exists()) {

				allAps.add(temp);
			}
		}
		return allAps;
	}

	/**
	 * 解析得到apk的路径
	 */
	private String resolveApkPath(RankedApp allApp) {
		
		// Prefers the publicSourceDir of the installed package. If the package is not installed, a
		// visible entry gets the DownloadManager.buildDownloadPath location and a hidden entry
		// gets null. The result is both stored with setPath and returned.
		String packPath = null;
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					allApp.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			packPath = packageInfo.applicationInfo.publicSourceDir;
		} else {
			if (allApp.isVisible()) {
				packPath = DownloadManager.buildDownloadPath(context,
						allApp.getApkUrl(), allApp.getName(), allApp.getId()+ "");
			}
		}

		allApp.setPath(packPath);
		return packPath;
	}

	/**
	 * 收集下载记录中状态为3、5、6的应用
	 */
	private List collectUpgradable() {
		ArrayList installApps = localAppStore.queryAll();

		List resultUpApp = new ArrayList();
		if (installApps != null && installApps.size() > 0) {
			RankedApp app;
			for (int i = 0; i < installApps.size(); i++) {
				app = new RankedApp();
				AppInfo appInfo = (AppInfo) installApps.get(i);
				int installCode = AppInstallManager.getAppStatus(context,
						appInfo);
				// Only download records with status 5, 3 or 6 are kept, and each is marked visible
				// so resolveApkPath can fall back to its download location.
				if (installCode == 5 || installCode == 3 || installCode == 6) {
					app = new RankedApp();
					app.setStatus(installCode);
					app.setApkUrl(appInfo.getApkUrl());
					app.setName(appInfo.getName());
					app.setSize(appInfo.getSize());
					app.setId(appInfo.getId());
					app.setIconUrl(appInfo.getIconUrl());
					app.setVersionCode(appInfo.getVersionCode());
					app.setPath(appInfo.getShowSize());
					app.setPackageName(appInfo.getPkg());
					app.setVisible(true);
					resultUpApp.add(app);

				}

			}

		}

		return resultUpApp;
	}

	/** 收集下载记录中状态不为4的应用 */
	private List collectInstalled() {

		ArrayList installApps = localAppStore.queryAll();
		List resultUpApp = new ArrayList();
		if (installApps != null && installApps.size() > 0) {
			RankedApp app;
			for (int i = 0; i < installApps.size(); i++) {
				app = new RankedApp();
				AppInfo appInfo = (AppInfo) installApps.get(i);
				int installCode = AppInstallManager.getAppStatus(context,
						appInfo);
				// Every record except status 4 is kept, so this collects a wider set than
				// collectUpgradable while copying the same fields.
				if (installCode == 4) {
					continue;
				} else {
					app.setStatus(installCode);
				}
				app.setApkUrl(appInfo.getApkUrl());
				app.setName(appInfo.getName());
				app.setSize(appInfo.getSize());
				app.setId(appInfo.getId());
				app.setIconUrl(appInfo.getIconUrl());
				app.setVersionCode(appInfo.getVersionCode());
				app.setPath(appInfo.getShowSize());
				app.setVisible(true);
				app.setPackageName(appInfo.getPkg());
				resultUpApp.add(app);
			}

		}

		return resultUpApp;

	}

	/**
	 * 将列表中的应用属性添上
	 * 
	 * @param installedApps
	 * @param updateApps
	 */
	public final void matchInstalled(List installedApps, List updateApps, List fillUpApp) {
		// Each updateApps package must be installed. If it is not, the entry is removed from updateApps itself and
		// i steps back so the next entry is not skipped. updateApps entries with no package-name match in
		// installedApps stay in updateApps but are not added to fillUpApp.
		fillUpApp.clear();
		// fillUpApp is cleared even when updateApps is null or empty, which leaves the result
		// empty.
		if (updateApps != null && updateApps.size() > 0) {
			for (int i = 0; i < updateApps.size(); i++) {
				String packageName = ((RankedApp) updateApps.get(i)).getPackageName();
				PackageInfo packageInfo = null;
				try {
					packageInfo = context.getPackageManager().getPackageInfo(
							packageName, 0);
				} catch (PackageManager.NameNotFoundException e) {
					updateApps.remove(i);
					i--;
					e.printStackTrace();
					continue;
				}
				// installedApps must be non-null once any package resolves. loadInstalledApps
				// builds entries with the package name, version code, icon and name read here.
				for (int j = 0; j < installedApps.size(); j++) {
					if (packageName.equals(((RankedApp) installedApps.get(j))
							.getPackageName())) {

						int status;
						// installedApps holds the installed version codes. Example: installed 10 and listed
						// 12 gives 6; listed 10 gives 3.
						if (((RankedApp) updateApps.get(i)).getVersionCode() <= ((RankedApp) installedApps
								.get(j)).getVersionCode()) {
							status = 3;
						} else {
							status = 6;
						}

						((RankedApp) updateApps.get(i)).setStatus(status);
						// The entry is visible only if download_app_tab holds at least one row
						// with its id. The id is cast to int to build the where clause.
						int downCount = -1;
						String whereString = "_app_id="
								+ (int) ((RankedApp) updateApps.get(i)).getId();
						Cursor cursor = database.queryTable(
								"download_app_tab", whereString);
						if (cursor.getCount() > 0) {
							downCount = 1;
							cursor.close();
						} else {
							cursor.close();
						}
						((RankedApp) updateApps.get(i)).setVisible(downCount > 0);

						// Icon and name are copied from installedApps when present; all other fields stay as
						// they were in updateApps.
						Drawable drawa = ((RankedApp) installedApps.get(j)).getIcon();
						if (((RankedApp) installedApps.get(j)).getIcon() != null) {
							((RankedApp) updateApps.get(i)).setIcon(drawa);
						}
						if (((RankedApp) installedApps.get(j)).getName() != null) {
							((RankedApp) updateApps.get(i)).setName(((RankedApp) installedApps
									.get(j)).getName());
						}

						// fillUpApp receives the same objects as updateApps, so later changes to
						// either list's entries show in both.
						fillUpApp.add(updateApps.get(i));

						break;
					}
				}
			}
		}
	}

	/**
	 * 将列表中的可以升级的过滤出来
	 */
	public static void filterUpgrades(List getUpApp, List resultUpApp) {
		// resultUpApp is cleared first, so null or empty input gives an empty result. Status 6
		// entries are added in their original order, sharing the same objects.
		resultUpApp.clear();
		if (getUpApp != null && getUpApp.size() > 0) {
			for (int i = 0; i < getUpApp.size(); i++) {

				// 过滤全部升级列表
				if (((RankedApp) getUpApp.get(i)).getStatus() == 6) {
					resultUpApp.add(getUpApp.get(i));

				}

			}
		}

	}

	/**
	 * 加载所有已经安装应用的信息
	 */
	public final List loadInstalledApps() {
		List installedApps = new ArrayList();

		PackageManager pm = context.getPackageManager();
		// 读取手机中所有安装应用的包信息
		List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

		for (PackageInfo packageInfo : packageInfoList) {
			// 判断当前应用是系统应用还是用户应用
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				// 当前应用是用户应用
				RankedApp upApp = new RankedApp();
				upApp.setName(packageInfo.applicationInfo.loadLabel(pm)
						.toString());
				Drawable drawable = packageInfo.applicationInfo.loadIcon(pm);
				upApp.setIcon(drawable);

				String dir = packageInfo.applicationInfo.sourceDir;
				File installedFile = new File(dir);
				// loadTime is the last-modified time of the installed apk at sourceDir.
				long installedFileText = installedFile.lastModified();

				upApp.setLoadTime(installedFileText);
				upApp.setPackageName(packageInfo.packageName);
				upApp.setVersionCode(packageInfo.versionCode);
				upApp.setVersionName(packageInfo.versionName);
				installedApps.add(upApp);
			}
		}
		return installedApps;

	}

	/**
	 * 返回列表中各应用的包名和版本号
	 * 
	 * @param apkList
	 *            应用信息列表
	 * @return 描述性字符串
	 */
	public static String describeApps(List apkList) {
		// The format is pkg,versionCode, with entries joined by semicolons and no trailing
		// separator. Example: a with version 3 and b with version 7 give "a,3;b,7". Null or an
		// empty list gives "".
		String result = "";
		if (apkList != null && apkList.size() > 0) {

			for (int i = 0; i < apkList.size(); i++) {
				RankedApp info = (RankedApp) apkList.get(i);
				if (i != apkList.size() - 1) {

					result = result + info.getPackageName() + "," + info.getVersionCode()
							+ ";";
				} else {
					result = result + info.getPackageName() + ","
							+ info.getVersionCode();
				}
			}
		}

		return result;
	}

	/**
	 * 加载所有收藏的apk信息
	 * 
	 * @param resultApp
	 */
	public final void loadFavorites(List resultApp) {
		// resultApp is cleared before reading, so it ends up holding only the favorite_app_tab
		// rows, in cursor order.
		resultApp.clear();

		database = DbHelper.getInstance(context);
		String selectSQL = "select * from favorite_app_tab";
		// Columns are read by position, so this depends on favorite_app_tab's column order: id,
		// then name, package name and icon URL.
		Cursor cursor = database.rawQuery(selectSQL, new String[] {});
		RankedApp favorite;
		while (cursor.moveToNext()) {
			favorite = new RankedApp();
			favorite.setId(cursor.getInt(0));
			favorite.setName(cursor.getString(1));
			favorite.setPackageName(cursor.getString(2));
			favorite.setIconUrl(cursor.getString(3));
			resultApp.add(favorite);

		}
		cursor.close();

	}

	/**
	 * 将RankedApp装换到AppInfo中
	 */
	public static AppInfo toOfflineApp(RankedApp app) {
		// Copies url, id, name, package, size, version code and icon URL. Status, path, icon and
		// version name are left out, so the refresh methods pass getAppStatus only these fields.
		AppInfo localApp = new AppInfo();
		localApp.setApkUrl(app.getApkUrl());
		localApp.setId(app.getId());
		localApp.setName(app.getName());
		localApp.setPkg(app.getPackageName());
		localApp.setSize(app.getSize());
		localApp.setVersionCode(app.getVersionCode());
		localApp.setIconUrl(app.getIconUrl());
		return localApp;
	}

}
