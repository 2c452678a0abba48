/*
 * Shows remote images as ImageView backgrounds through three levels: the static SoftReference
 * memory cache, a file on disk named by the URL's MD5, and a download run as an ImageLoadTask on
 * the static pool. displayImage uses DGameCenterImg with default decoding, and displayTempImage
 * uses DGameCenterImg/ImageTemp with RGB_565. On a miss the default bitmap is shown first, and
 * loadingUrls makes sure each URL's download is queued once. Pool threads call fetchRemoteBitmap,
 * which saves the file that later display calls read from disk.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.domob.app.gamecenter.util.CommonUtil;
import cn.domob.app.gamecenter.util.ImageUtil;
import cn.domob.app.gamecenter.util.Logger;

/**
 * 应用程序中用图片加载器<br>
 *	 SDK应用者通过context和handler创建类实例之后，用在有繁重的图片下载及加载场合。<br>
 * 	 图片在下载线程中完成,当下载图片为空时，return一个handler信息 -1;下载不为空时，return 1<br>
 * @param context Activity引用
 * @param handler Activity引用数据
 * 
 */
public class ImageLoader {
	private Context context;
	private BlockingQueue taskQueue;

	private static Logger logger = new Logger(ImageLoader.class.getSimpleName());

	/**
	 * 内存图片缓存，以SoftReference保存位图
	 */
	static Map imageCache;

	/**
	 * Holds URLs with a task queued or running, mapped to the marker '1'. Entries are written here
	 * and cleared by ImageLoadTask on a pool thread.
	 */
	Map loadingUrls;

	/**
	 * Static: every constructor replaces the pool and the cache for all ImageLoaders; the pool it
	 * replaces is shut down once its tasks end. With an unbounded queue the pool never grows past
	 * its 8 core threads.
	 */
	private static ThreadPoolExecutor downloadPool;

	/**
	 * Optional; when set, each finished ImageLoadTask sends it 1 or -1.
	 */
	Handler handler = null;

	public ImageLoader(Context context) {
		loadingUrls = new HashMap();
		this.context = context;
		if (downloadPool != null) {
			// shutdown lets tasks already queued on the old pool finish. They write into the
			// imageCache assigned below, since it is read statically.
			downloadPool.shutdown();
		}
		taskQueue = new LinkedBlockingQueue();
		downloadPool = new ThreadPoolExecutor(8, 100, 3000L,
				TimeUnit.MILLISECONDS, taskQueue);
		// Every bitmap cached by earlier loaders is dropped here.
		imageCache = new HashMap();
	}

	public ImageLoader(Context context, Handler handler) {
		loadingUrls = new HashMap();
		this.context = context;
		this.handler = handler;
		if (downloadPool != null) {
			downloadPool.shutdown();
		}
		taskQueue = new LinkedBlockingQueue();
		downloadPool = new ThreadPoolExecutor(8, 100, 3000L,
				TimeUnit.MILLISECONDS, taskQueue);
		imageCache = new HashMap();
	}

	public final void displayImage(ImageView imageView, String url,
			Bitmap default_img) {
		if (imageView == null || url == null || url.equals(""))
			return;
		try {
			// A cleared soft reference counts as a miss and falls through to the disk file.
			if (imageCache.containsKey(url)
					&& ((SoftReference) imageCache.get(url)).get() != null) {
				imageView.setBackgroundDrawable(ImageUtil
						.toDrawable((Bitmap) ((SoftReference) imageCache
								.get(url)).get()));
				return;
			}
		} catch (Exception e) {
			// Any exception here leaves the view unchanged, while displayTempImage carries on to
			// the disk check instead.
			return;
		}
		String md5 = CommonUtil.md5(url);
		// This is the same MD5 name fetchRemoteBitmap writes for save type 1, so a finished
		// download is found here next time.
		String image_path = getImageDir(context, "DGameCenterImg") + "/" + md5;
		File image_file = new File(image_path);
		if (image_file.exists() && image_file.length() > 0L) {
			Bitmap map = BitmapFactory.decodeFile(image_path);	
			imageCache.put(url, new SoftReference(map));
			imageView.setBackgroundDrawable(ImageUtil
					.toDrawable((Bitmap) ((SoftReference) imageCache.get(url))
							.get()));
		} else {
			if (default_img != null) {
				imageView.setBackgroundDrawable(ImageUtil
						.toDrawable(default_img));
			}
			if (!loadingUrls.containsKey(url)) {
				ImageLoadTask task = new ImageLoadTask(this, imageView, url, 1);
				// Marked before execute, so a second call for the same URL before the task starts
				// queues nothing.
				loadingUrls.put(url, '1');
				downloadPool.execute(task);
			}
		}
	}

	public final void displayTempImage(ImageView imageView, String url,
			Bitmap default_img) {
		if (imageView == null || url == null || url.equals(""))
			return;
		try {
			if (imageCache.containsKey(url)
					&& ((SoftReference) imageCache.get(url)).get() != null) {
				imageView.setBackgroundDrawable(ImageUtil
						.toDrawable((Bitmap) ((SoftReference) imageCache
								.get(url)).get()));
				return;
			}
		} catch (Exception e) {
		}
		String md5 = CommonUtil.md5(url);
		String image_path = getImageDir(context,
				"DGameCenterImg/ImageTemp") + "/" + md5;
		File image_file = new File(image_path);
		if (image_file.exists() && image_file.length() > 0L) {
			// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, so a 200×200 image takes
			// 80,000 bytes rather than 160,000. Purgeable pixels may be reclaimed by the system
			// under memory pressure on platform versions that honour the flag.
			android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
			options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			Bitmap map = BitmapFactory.decodeFile(image_path, options);
			imageCache.put(url, new SoftReference(
					map));
			imageView.setBackgroundDrawable(ImageUtil
					.toDrawable((Bitmap) ((SoftReference) imageCache.get(url))
							.get()));
		} else {
			if (default_img != null) {
				imageView.setBackgroundDrawable(ImageUtil
						.toDrawable(default_img));
			}
			if (!loadingUrls.containsKey(url)) {
				// Save type 0 makes fetchRemoteBitmap write into DGameCenterImg/ImageTemp, the
				// directory read above.
				ImageLoadTask task = new ImageLoadTask(this, imageView, url, 0);
				loadingUrls.put(url, '1');
				downloadPool.execute(task);
			}
		}
	}

	/**
	 * Runs on a pool thread. Returns null on a non-200 status, a present non-image content type,
	 * an undecodable file or any exception.
	 */
	Bitmap fetchRemoteBitmap(String url, int save_type) {
		Bitmap map = null;
		try {
			URL remote_url = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) remote_url.openConnection();
			int res_code = conn.getResponseCode();
			String res_content_type = conn.getContentType();

			boolean res_is_image = true;
			if (res_content_type != null && !res_content_type.toLowerCase(Locale.getDefault()).startsWith("image/")) {
				res_is_image = false;
			}
			if (res_code == 200 && res_is_image) {
				// The body comes from a new stream opened by remote_url.openStream(), separate
				// from conn.
				BufferedInputStream bis = new BufferedInputStream(remote_url.openStream(), 51200);
				byte data[] = new byte[2048];

				String image_dir = null;
				// Type 1 saves into DGameCenterImg; 0 and every other value save into
				// DGameCenterImg/ImageTemp.
				switch (save_type) {
				case 1:
					image_dir = "DGameCenterImg";
					break;
				case 0: // fall through
				default:
					image_dir = "DGameCenterImg/ImageTemp";
					break;
				}
				String image_path = getImageDir(context, image_dir) + "/" + CommonUtil.md5(url);
				String temp_path = image_path + ".tmp";
				File temp_file = new File(temp_path);
				temp_file.createNewFile();

				OutputStream os = new FileOutputStream(temp_file);
				int nbytes;
				try {
					while ((nbytes = bis.read(data)) > 0) {
						os.write(data, 0, nbytes);
					}
				} finally {
					bis.close();
					os.flush();
					os.close();
				}
				// Renamed only after both streams close, so the name the display methods check
				// appears only once the copy has ended.
				temp_file.renameTo(new File(image_path));
				map = decodeFromFile(image_path);
				if (map == null) {
					// Removed so the display methods do not keep decoding a bad file as a disk
					// hit.
					new File(image_path).delete();
				}
			}
		} catch (Exception e) {
			map = null;
		}
		return map;
	}

	/**
	 * 根据存储空间决定图片目录位置并创建文件夹
	 * @param context
	 * @param image_dir
	 * @return 图片目录路径，内部存储目录创建失败时返回null
	 * 
	 */
	private static String getImageDir(Context context, String image_dir) {
		String path = null;
		String sdState = Environment.getExternalStorageState();
		// 判断SD卡是否可用
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			StatFs fs = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());// 取得sdcard文件路径
			long blockSize = fs.getBlockSize();
			long availableBlocks = fs.getAvailableBlocks();// 取得可用块数
			if ((blockSize * availableBlocks > 0x200000L)) {
				// 存外部卡
				path = Environment.getExternalStorageDirectory() + "/" + image_dir;
				ensureDir(path);
				return path;
			} 
		}
		// 存内部卡
		path = context.getFilesDir().getAbsolutePath() + "/" + image_dir;
		if (!ensureDir(path)) {
			//无法创建文件夹，影响SDK正常运转
			return null;
		}
		return path;
	}

	private static boolean ensureDir(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return file.mkdirs();
		}
		return true;
	}

	/**
	 * Returns null when the file is missing or cannot be decoded, using the same RGB_565 purgeable
	 * options as displayTempImage.
	 */
	private static Bitmap decodeFromFile(String path) {
		Bitmap map = null;
		try {
			FileInputStream fis = new FileInputStream(path);
			android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
			options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			map = BitmapFactory.decodeStream(fis, null, options);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		return map;
	}
}
