/*
 * Loads images by URL through a disk cache whose file names are the URL's MD5. When no non-empty
 * file is cached, it starts an ImageDownloadTask on a shared static pool. Cached files are decoded
 * on the calling thread and handed straight to the callback, while downloads call it from a pool
 * thread. getImageDirectory picks the cache root on every call and also gives ImageDownloadTask
 * its save path.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.domob.app.gamecenter.util.CommonUtil;
import cn.domob.app.gamecenter.util.Logger;

/**
 * 应用程序中用图片加载器<br>
 * 在有繁重的图片下载及加载场合
 * 
 */
public class ImageFileLoader {
	private BlockingQueue taskQueue;

	/**
	 * 线程池，核心8个线程，最大100个
	 */
	private static ThreadPoolExecutor downloadPool;

	private Map pendingListeners;

	static Logger logger = new Logger(ImageFileLoader.class.getSimpleName());

	private ImageFileLoader() {
		pendingListeners = new HashMap();
	}

	/**
	 * The flag is ignored.
	 */
	public ImageFileLoader(byte flag) {
		this();
	}

	public static Bitmap loadLocalBitmap(String url,Context context) {
		Bitmap localBitmap = null;
		String md5 = CommonUtil.md5(url);
		String image_path = getImageDirectory(context) + "/" + md5;
		File image_file = new File(image_path);
		/**
		 * if file's length > 0, load it
		 */
		if (image_file.exists() && image_file.length() > 0) {
			localBitmap = BitmapFactory.decodeFile(image_path);
			if (localBitmap == null) {
				// An undecodable file is removed so the next downloadBitmap call fetches it again.
				image_file.delete();
			}
		}
		return localBitmap;
	}

	/**
	 * 下载位图初始化构造
	 */
	public final void downloadBitmap(String url, BitmapCallback listener,
			Context context, Boolean keepSource) {
		HashMap map = new HashMap();
		map.put(url, listener);
		queueDownloads(map, context, keepSource);
	}

	private void queueDownloads(HashMap listenerMap, Context context,
			Boolean keepSource) {
		if (taskQueue == null) {
			taskQueue = new LinkedBlockingQueue();
		}
		if (downloadPool == null) {
			downloadPool = new ThreadPoolExecutor(8, 100, 3000L,
					TimeUnit.MILLISECONDS, taskQueue);
		}
		for (Iterator iterator = listenerMap.keySet().iterator(); iterator
				.hasNext();) {
			String url = (String) iterator.next();
			if (listenerMap.get(url) == null) {
				continue;
			}

			String md5 = CommonUtil.md5(url);

			String image_path = getImageDirectory(context) + "/" + md5;

			File image_file = new File(image_path);
			// Unlike loadLocalBitmap, a file that fails to decode here is kept and the listener
			// gets null.
			if (image_file.exists() && image_file.length() > 0) {
				((BitmapCallback) listenerMap.get(url)).onBitmapLoaded(BitmapFactory
						.decodeFile(image_path));
			} else {
				ImageDownloadTask imageDownloadTask = new ImageDownloadTask(
						this, url, (BitmapCallback) listenerMap.get(url),
						context, keepSource);
				downloadPool.execute(imageDownloadTask);
			}
		}
	}

	/**
	 * 目录不存在时创建
	 * @param dir
	 * @return 目录是否存在或创建成功
	 */
	private static boolean ensureDirectory(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			return file.mkdirs();
		}
		return true;
	}

	/**
	 * Decided afresh on each call. When mount state or free space changes, later lookups use the
	 * other root and miss images saved under the first.
	 */
	static String getImageDirectory(Context context) {
		boolean isUserExternalStoreDir = false;

		String sd_status = Environment.getExternalStorageState();
		// 判断storagecard是否可用
		if (sd_status.equals(Environment.MEDIA_MOUNTED)) {
			StatFs fs = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());// 取得sdcard文件路径
			long block_size = fs.getBlockSize();
			long available_blocks = fs.getAvailableBlocks();// 取得可用块数
			// Needs more than 0x200000 bytes (2 MiB) free. For example, 4096-byte blocks × 600
			// free blocks = 2,457,600 bytes, which selects external storage.
			if ((block_size * available_blocks > 0x200000)) {
				isUserExternalStoreDir = true;
			}
		}

		String image_directory = null;
		if (isUserExternalStoreDir) {
			image_directory = Environment.getExternalStorageDirectory()
					+ "/DGameCenterImg";
			// The mkdirs result is ignored on external storage; only the internal path returns
			// null on failure.
			ensureDirectory(image_directory);
		} else {
			image_directory = context.getFilesDir().getAbsolutePath()
					+ "/DGameCenterImg";
			if (!ensureDirectory(image_directory)) {
				image_directory = null;
			}
		}
		return image_directory;
	}
}
