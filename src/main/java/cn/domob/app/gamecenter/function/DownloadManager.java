/*
 * Starts app downloads and tracks their progress. startDownload sends a download_begin report only
 * for downloads DownloadHelper does not already see as unfinished. It then hands a
 * DownloadListener to DownloadHelper, registers a PendingInstall and stores the app through
 * DownloadAppDao. loadProgressMap builds a static app-id-to-percent map once from the stored apps
 * using computeProgress; after that only DownloadListener.onProgress updates it. Finished
 * downloads are recorded by package name in the two static maps.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.dao.DownloadAppDao;
import cn.domob.app.gamecenter.download.DownloadHelper;
import cn.domob.app.gamecenter.model.GameApp;
import cn.domob.app.gamecenter.util.Logger;

public class DownloadManager {
	/**
	 * 保存已经下载完成的apk的name和它的id
	 */
	public static HashMap finishedIds = new HashMap();
	/**
	 * Maps package name to version code, filled alongside finishedIds when a download finishes.
	 */
	public static HashMap finishedVersions = new HashMap();

	/**
	 * Null until the first loadProgressMap call completes; after that it is never rebuilt.
	 */
	private static HashMap progressMap = null;

	private static Logger logger = new Logger(DownloadManager.class.getSimpleName());

	/**
	 * Returns -1 when no file exists at file_path, otherwise always 1..99. The share of the HEAD
	 * length on disk, or with no length and a known size an estimate: 5 MB on disk of a 20 MB app
	 * gives 25. A network error ends at 1.
	 */
	public static int computeProgress(AppInfo app_info, String file_path) {
		int progress = -1;
		File file = new File(file_path);
		if (file.exists()) {
			long download_size = file.length();

			long total_size = -1;
			HttpURLConnection conn = null;
			try {
				URL url = new URL(app_info.getApkUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("HEAD");
				total_size = conn.getContentLength();
				// A content length of 0 matches neither branch, so progress stays -1 and the clamp
				// below raises it to 1.
				if (total_size > 0) {
					progress = (int) (((float) download_size / (float) total_size) * 100);
				} else if (total_size == -1 && app_info.getSize() != 0) {
					// 服务器未返回长度时，按本地文件大小估算进度
					progress = (int) (((float) download_size / (float) app_info.getSize()) * 100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}

			// Clamping keeps -1 for a missing file alone, and loadProgressMap drops -1 from the
			// map.
			if (progress <= 0) {
				progress = 1;
			} else if (progress >= 100) {
				progress = 99;
			}
		}
		return progress;
	}

	public final void startDownload(GameApp app_info, Context context, DownloadCallback callback) {
		// 检查是否已经开始下载
		boolean app_is_unfinished = DownloadHelper.isUnfinished(context, app_info.getApkUrl(), app_info.getAppName(), "" + app_info.getId());
		// A download DownloadHelper already sees as unfinished does not send the begin report
		// again.
		if (!app_is_unfinished) {
			ReportHelper.reportDownloadEvent(context, "download_begin", app_info);
		}
		DownloadListener downloadListener = new DownloadListener(this, context, app_info, callback);

		DownloadHelper.download(app_info, context, downloadListener);

		// Runs after the download has started, so a failure here is printed and does not stop the
		// download.
		try {
			PendingInstall pending_install = new PendingInstall();
			pending_install.setCallback(callback);
			pending_install.setPkgName(app_info.getPackageName());
			AppInstallManager.getPendingInstalls().add(pending_install);
			DownloadAppDao dao = new DownloadAppDao(context);
			dao.insert(app_info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static HashMap loadProgressMap(Context context) {
		if (progressMap == null) {
			HashMap temp_map = new HashMap();

			DownloadAppDao dao = new DownloadAppDao(context);
			// Each stored app with a file on disk costs one blocking HEAD request through
			// computeProgress.
			ArrayList<AppInfo> all_list = dao.queryAll();

			for (AppInfo app : all_list) {
				String app_url = app.getApkUrl();
				String app_name = app.getName();
				String file_path = DownloadHelper.getDownloadFilePath(context, app_url, "" + app.getId());

				if (file_path != null) {
					int progress = computeProgress(app, file_path);

					if (progress >= 0) {
						temp_map.put(app.getId(), progress);
					}
				}
			}
			// Assigned only after the loop. If a DAO call throws, progressMap stays null and the
			// next call starts over.
			progressMap = temp_map;
		}
		return progressMap;
	}

	/**
	 * @param context
	 * @param packageName 应用程序包名
	 * @param appId Int类型的应用ID
	 * @param appName 应用程序名称
	 * @return 返回下载应用程序要保存的本地路径
	 */
	public static String buildDownloadPath(Context context,String packageName,String appId,String appName){
		return  DownloadHelper.buildDownloadPath(context,packageName,appId,appName);
	}

}
