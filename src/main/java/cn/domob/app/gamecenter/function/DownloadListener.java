/*
 * Relays one app's download events. Progress values go into the shared progress map. Completion
 * sends a download_finish report, notifies the optional DownloadCallback and records the package's
 * id and version in DownloadManager's static maps. Errors pass to the callback.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;

import cn.domob.app.gamecenter.download.DownloadStateListener;
import cn.domob.app.gamecenter.model.GameApp;

/**
 * 下载功能回调
 * 
 */
final class DownloadListener implements DownloadStateListener {
	final DownloadManager downloadManager;
	final Context context;
	final GameApp app;
	final DownloadCallback callback;

	DownloadListener(DownloadManager downloadManager, Context context, GameApp app,
			DownloadCallback callback) {
		this.downloadManager = downloadManager;
		this.context = context;
		this.app = app;
		this.callback = callback;
	}

	@Override
	public final void onProgress(int number) {
		// Keyed by app id. The first call may build the map, which makes a network request per
		// stored app on this thread.
		DownloadManager.loadProgressMap(context).put(app.getId(), number);
	}

	@Override
	public final void onFinish() {
		ReportHelper.reportDownloadEvent(context, "download_finish", app);
		if (callback != null) {
			callback.onComplete();
		}
		DownloadManager.finishedIds.put(app.getPackageName(), app.getId());
		DownloadManager.finishedVersions.put(app.getPackageName(), app.getVersionCode());
	}

	@Override
	public final void onError(String msg) {
		if (callback != null) {
			callback.onError(msg);
		}
	}
}
