/*
 * ApkDownloader calls onFinish on its download thread, not the UI thread.
 */
package cn.domob.app.gamecenter.download;

/**
 * 下载状态回调：进度（百分比）、完成、出错
 */
public interface DownloadStateListener {

	void onProgress(int progress);

	void onFinish();

	void onError(String message);
}
