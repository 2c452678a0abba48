/*
 * start registers a task under its id in a static table and runs it on its own thread. checkFile
 * reports the file state to a FileStateHandler, and resumeDownload reports progress and errors to
 * a DownloadErrorHandler. updateProgress, stopDownload and retryDownload are the package-level
 * hooks those handlers can reach. When run returns, the task leaves the table, so isDownloading
 * tracks running threads.
 */
package cn.domob.app.gamecenter.e;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import cn.domob.app.gamecenter.download.DownloadStateListener;
import cn.domob.app.gamecenter.util.CommonUtil;

/**
 * 下载引擎：安装包下载到SD卡（已挂载且空间足够）或ROM的DuoyouDownload目录下。
 * 下载中的文件以.tmp结尾，暂停时保留，续传时按它的长度发Range请求，下载完成后去掉.tmp。
 */
public final class ApkDownloader implements Runnable {

	private static final String FOLDER = "DuoyouDownload";

	/** 出错后是否重新下载 */
	public static boolean isRetry = false;

	/** 正在下载的任务，键为应用id */
	private static Hashtable tasks = new Hashtable();

	String filePath;
	String appName;
	DownloadStateListener callback;

	private Context context;
	private String apkUrl;
	private String id;
	private long size;
	/**
	 * volatile so that a stop set on another thread is seen by the read loop on its next pass.
	 */
	private volatile boolean stopped = false;

	public ApkDownloader(Context context, String apkUrl, String appName, String id, long size,
			DownloadStateListener callback) {
		this.context = context;
		this.apkUrl = apkUrl;
		this.appName = appName;
		this.id = id;
		this.size = size;
		this.callback = callback;
	}

	/** SD卡上有该文件时取SD卡的，否则取ROM的 */
	private static File find(Context context, String name) {
		// The SD path wins only when the file exists there. Otherwise the ROM path is returned
		// even if that file is missing too, so callers check exists.
		File file = new File(Environment.getExternalStorageDirectory() + "/" + FOLDER, name);
		if (!file.exists()) {
			file = new File(context.getFilesDir().getAbsolutePath() + "/" + FOLDER, name);
		}
		return file;
	}

	/** 下载完成的安装包文件（不一定存在） */
	public static File getApkFile(Context context, String apkUrl) {
		// The name depends only on apkUrl through CommonUtil.toFileName; the id plays no part.
		return find(context, CommonUtil.toFileName(apkUrl) + ".apk");
	}

	/** 下载完成的安装包路径，没有时为null */
	public static String getFilePath(Context context, String apkUrl, String id) {
		File file = getApkFile(context, apkUrl);
		return file.exists() ? file.getPath() : null;
	}

	/** 未下载完的文件路径，没有时为null */
	public static String getUnfinishedPath(Context context, String apkUrl, String id) {
		// The unfinished name is the finished name plus .tmp, which is why resumeDownload strips
		// four characters to finish the file.
		File file = find(context, CommonUtil.toFileName(apkUrl) + ".apk.tmp");
		return file.exists() ? file.getPath() : null;
	}

	/** 安装已下载的安装包的Intent，没有安装包时为null */
	public static Intent getInstallIntent(Context context, String apkUrl, String appName, String id) {
		String path = getFilePath(context, apkUrl, id);
		if (path == null) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// NEW_TASK lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/** 停止下载，未完成的文件保留 */
	public static void cancel(String id) {
		// An id with no running task does nothing; a running task's thread notices the stop flag
		// on its next read.
		ApkDownloader task = (ApkDownloader) tasks.get(id);
		if (task != null) {
			task.stopDownload();
		}
	}

	public static boolean isDownloading(String id) {
		return tasks.containsKey(id);
	}

	/** 停止并移除任务 */
	public static void removeTask(String id) {
		cancel(id);
	}

	public final void start() {
		// The task is registered before its thread starts, so isDownloading is already true when
		// start returns; a second start with the same id replaces the entry.
		tasks.put(id, this);
		new Thread(this).start();
	}

	@Override
	public final void run() {
		checkFile(new FileStateHandler(this));
		// This runs after checkFile returns on every path, so the task always marks itself stopped
		// and leaves the table when its thread ends.
		stopDownload();
	}

	/** 选择存储位置，按文件状态开始或续传 */
	private void checkFile(FileStateListener listener) {
		try {
			// A leftover .tmp file is resumed before any space check, wherever it lies.
			String unfinished = getUnfinishedPath(context, apkUrl, id);
			if (unfinished != null) {
				listener.onFileIncomplete(unfinished);
				return;
			}
			long sdsize = 0;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				StatFs sdStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
				// The cast to long comes before the multiplication so large cards do not overflow
				// int; for example 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes.
				sdsize = (long) sdStat.getAvailableBlocks() * sdStat.getBlockSize();
			}
			File folder;
			// The SD card is used when its free space is more than the APK size plus 2 MB: a 10 MB
			// APK needs more than 12 MB free there, or ROM is tried.
			if (sdsize > 1024 * 1024 * 2 + size) {
				folder = new File(Environment.getExternalStorageDirectory() + "/" + FOLDER);
				folder.mkdirs();
			} else {
				StatFs romStat = new StatFs(Environment.getDataDirectory().getPath());
				long romsize = (long) romStat.getAvailableBlocks() * romStat.getBlockSize();
				// ROM needs 5 MB above the APK size: a 10 MB APK needs at least 15 MB free, or
				// both free sizes are reported as insufficient.
				if (romsize < 1024 * 1024 * 5 + size) {
					listener.onSpaceInsufficient(sdsize, romsize);
					return;
				}
				folder = new File(context.getFilesDir().getAbsolutePath() + "/" + FOLDER);
				folder.mkdirs();
				// ROM里的文件要让安装程序能读到
				if (!folder.setReadable(true, false) || !folder.setExecutable(true, false)) {
					listener.onSdCardUnavailable();
					return;
				}
			}
			String path = new File(folder, CommonUtil.toFileName(apkUrl) + ".apk.tmp").getPath();
			// The path given is the .tmp path in either case. Whether a finished .apk already
			// exists decides between onFileExists and onFileMissing.
			if (getFilePath(context, apkUrl, id) != null) {
				listener.onFileExists(path);
			} else {
				listener.onFileMissing(path);
			}
		} catch (Exception e) {
			// Any exception, such as a storage directory that cannot be read, ends here and is
			// passed on as its message, which may be null.
			listener.onError(e.getMessage());
		}
	}

	/** 从startPos处接着下载到path */
	final void resumeDownload(String path, long startPos) {
		DownloadListener listener = new DownloadErrorHandler(this);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			// Connect and read each time out after 10 seconds; a stalled read throws and ends in
			// onError.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (startPos > 0) {
				// Example: a 3,000,000-byte .tmp file sends "Range: bytes=3000000-" to fetch only
				// the rest.
				conn.setRequestProperty("Range", "bytes=" + startPos + "-");
			}
			int code = conn.getResponseCode();
			if (code != 200 && code != 206) {
				listener.onError("下载失败" + code);
				return;
			}
			// 服务器不支持续传时从头下载
			if (code == 200) {
				// A 200 reply carries the whole file, so the position resets and the file is
				// opened for overwrite instead of append.
				startPos = 0;
			}
			// The total is the bytes already held plus the reply length, or the known size when
			// the length is absent; for example 3,000,000 held plus 7,000,000 sent gives
			// 10,000,000.
			long total = conn.getContentLength() > 0 ? startPos + conn.getContentLength() : size;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(path, startPos > 0);
			byte[] buffer = new byte[4096];
			long done = startPos;
			int count;
			while (!stopped && (count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
				done += count;
				// Math.max keeps the percentage at 100 or below if more bytes arrive than
				// expected; in the example above, 5,000,000 of 10,000,000 gives 50.
				listener.onProgress((int) (done * 100 / Math.max(total, done)));
			}
			out.close();
			in.close();
			if (!stopped) {
				// Cutting the last four characters removes .tmp, so the file becomes the .apk that
				// getFilePath looks for; a stopped task keeps its .tmp for resuming.
				new File(path).renameTo(new File(path.substring(0, path.length() - 4)));
				if (callback != null) {
					callback.onFinish();
				}
			}
		} catch (IOException e) {
			listener.onError(e.getMessage());
		}
	}

	final void updateProgress(int progress) {
		if (callback != null) {
			callback.onProgress(progress);
		}
	}

	final void stopDownload() {
		stopped = true;
		synchronized (tasks) {
			// The lock makes the check and the removal one step, and only this task's own entry is
			// removed, so a newer task under the same id stays registered.
			if (tasks.get(id) == this) {
				tasks.remove(id);
			}
		}
	}

	final void retryDownload() {
		// A fresh task with the same parameters: start registers the id again, and checkFile finds
		// the .tmp left behind and resumes from its length.
		new ApkDownloader(context, apkUrl, appName, id, size, callback).start();
	}
}
