/*
 * Static facade over ApkDownloader. The checks and paths come from its static file lookups keyed
 * by apkUrl, and download starts a new downloader thread that reports to the given listener.
 */
package cn.domob.app.gamecenter.download;

import android.content.Context;

import cn.domob.app.gamecenter.e.ApkDownloader;
import cn.domob.app.gamecenter.model.GameApp;

/**
 * 下载引擎 e.ApkDownloader 的入口
 */
public final class DownloadHelper {

	/**
	 * 是否有未下载完的文件
	 */
	public static boolean isUnfinished(Context context, String apkUrl, String appName, String id) {
		return ApkDownloader.getUnfinishedPath(context, apkUrl, id) != null;
	}

	/**
	 * 开始下载，已有未完成的文件时从其长度处续传
	 */
	public static void download(GameApp app, Context context, DownloadStateListener listener) {
		// The id is turned into text with "" + so that it can key ApkDownloader's task table and
		// its cancel and isDownloading lookups.
		new ApkDownloader(context, app.getApkUrl(), app.getAppName(), "" + app.getId(), app.getSize(),
				listener).start();
	}

	/**
	 * 未下载完的文件路径，没有时为null
	 */
	public static String getDownloadFilePath(Context context, String apkUrl, String id) {
		return ApkDownloader.getUnfinishedPath(context, apkUrl, id);
	}

	/**
	 * 下载完成的安装包路径（文件不一定存在）
	 */
	public static String buildDownloadPath(Context context, String apkUrl, String appName, String id) {
		return ApkDownloader.getApkFile(context, apkUrl).getPath();
	}
}
