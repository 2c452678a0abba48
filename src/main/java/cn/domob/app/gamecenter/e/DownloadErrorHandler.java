/*
 * Forwards download-thread events to its ApkDownloader: progress passes straight through; an error
 * stops, optionally retries, then reports.
 */
package cn.domob.app.gamecenter.e;

final class DownloadErrorHandler implements DownloadListener {

	final ApkDownloader downloader;

	DownloadErrorHandler(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onProgress(int progress) {
		downloader.updateProgress(progress);
	}

	/**
	 * 下载线程出现异常
	 * */
	@Override
	public void onError(String errorMessage) {
		downloader.stopDownload();
		if (ApkDownloader.isRetry) {
			downloader.retryDownload();
		}

		if (downloader.callback != null) {
			// The app name is prefixed directly, with no separator.
			downloader.callback.onError(downloader.appName + errorMessage);
		}
	}

}
