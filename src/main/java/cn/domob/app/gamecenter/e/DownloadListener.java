/*
 * Callbacks a download reports through: an int progress value, or an error message.
 */
package cn.domob.app.gamecenter.e;

/**
 * 下载线程的回调接口
 */
interface DownloadListener {

	void onProgress(int progress);

	void onError(String errorMessage);
}
