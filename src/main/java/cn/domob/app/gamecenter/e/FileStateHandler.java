/*
 * Reacts to the local-file check for an ApkDownloader: the three file-state callbacks record the
 * path on the downloader and resume the download from an offset, while the three failure callbacks
 * log, report through the optional callback, then retry when the static ApkDownloader.isRetry flag
 * is set.
 */
package cn.domob.app.gamecenter.e;

import android.util.Log;

import java.io.File;

/**
 * 文件状态处理器
 * */
final class FileStateHandler implements FileStateListener {

	final ApkDownloader downloader;

	/**
	 * 传入下载对象
	 * */
	FileStateHandler(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	/**
	 * 文件已存在，从0开始处理
	 * */
	@Override
	public void onFileExists(String filePath) {
		downloader.filePath = filePath;
		// An existing file is passed offset 0, the same as a missing one.
		downloader.resumeDownload(downloader.filePath, 0);
	}

	/**
	 * 文件不完整，获取当前下载路径文件的大小，作为开始位置续传下载
	 * */
	@Override
	public void onFileIncomplete(String filePath) {
		downloader.filePath = filePath;
		File file = new File(downloader.filePath);
		// Bytes already on disk become the resume offset: a 1048576-byte partial file resumes at
		// byte 1048576, and File.length() gives 0 if the file has since vanished.
		long startPos = file.length();
		downloader.resumeDownload(downloader.filePath, startPos);
	}

	/**
	 * 本地文件未找到，设置startPos=0，开始下载
	 * */
	@Override
	public void onFileMissing(String filePath) {
		downloader.filePath = filePath;
		downloader.resumeDownload(downloader.filePath, 0);
	}

	/**
	 * 空间不足，回调错误信息
	 * */
	@Override
	public void onSpaceInsufficient(long sdsize, long romsize) {
		Log.e("AcmeGameHub", downloader.appName + "not enough size sdsize="
				+ sdsize + " romsize=" + romsize);
		if (downloader.callback != null) {
			downloader.callback.onError(downloader.appName + "空间不足");
		}
		if (ApkDownloader.isRetry) {
			downloader.retryDownload();
		}
	}

	/**
	 * SDcard不可用，回调错误信息
	 * */
	@Override
	public void onSdCardUnavailable() {
		Log.e("AcmeGameHub", downloader.appName + "rom can't chmod");
		if (downloader.callback != null) {
			downloader.callback.onError(downloader.appName + "sd卡不存在");
		}
		if (ApkDownloader.isRetry) {
			downloader.retryDownload();
		}
	}

	/*
	 * 错误回调
	 */
	@Override
	public void onError(String errorMessage) {
		Log.e("AcmeGameHub", downloader.appName + errorMessage);
		if (downloader.callback != null) {
			downloader.callback.onError(downloader.appName + errorMessage);
		}
		if (ApkDownloader.isRetry) {
			downloader.retryDownload();
		}
	}
}
