/*
 * Downloads one image on an ImageFileLoader pool thread and stores it under the MD5 of its URL in
 * the image directory. It then decodes the file and hands the result to the BitmapCallback, which
 * runs on the worker thread, not the UI thread. A non-200 status, a non-image content type, an
 * undecodable file or an exception each report null. With keepSource false the file is removed
 * after a successful decode, so the next request downloads it again.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import cn.domob.app.gamecenter.util.CommonUtil;

/**
 * 下载远程图片,修改直接保存在本地 <br>
 * 
 *
 */
public final class ImageDownloadTask implements Runnable {

	private String url = "";
	private Context context;
	private boolean keepSource;
	final ImageFileLoader imageFileLoader;
	private BitmapCallback listener;

	ImageDownloadTask(ImageFileLoader imageloader, String image_url,
			BitmapCallback bitmap_listener, Context image_context,
			boolean keepSource) {
		imageFileLoader = imageloader;
		listener = bitmap_listener;
		url = image_url;
		context = image_context;
		this.keepSource = keepSource;
	}

	@Override
	public final void run() {
		try {
			URL remote_url = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) remote_url
					.openConnection();
			int res_code = conn.getResponseCode();
			String res_content_type = conn.getContentType();

			boolean res_is_image = true;
			// A missing Content-Type is accepted; only a present, non-image type is rejected.
			if (res_content_type != null
					&& !res_content_type.toLowerCase(Locale.getDefault())
							.startsWith("image/")) {
				res_is_image = false;
			}
			if (res_code == 200 && res_is_image) {
				// The body is read from a new stream opened by remote_url.openStream(), not from
				// conn.
				BufferedInputStream bis = new BufferedInputStream(
						remote_url.openStream(), 51200);
				byte data[] = new byte[2048];

				String image_path = ImageFileLoader
						.getImageDirectory(context) + "/" + CommonUtil.md5(url);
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
				// Writing to .tmp first means the final name, which ImageFileLoader takes as a
				// finished image once it is non-empty, appears only after the copy is closed.
				temp_file.renameTo(new File(image_path));
				Bitmap map = decodeLocalFile(image_path);

				if (map == null) {
					// Deleted so a bad file is not served as a cache hit later.
					new File(image_path).delete();
					listener.onBitmapLoaded(null);
					return;
				} else {
					listener.onBitmapLoaded(map);
				}

				// 根据keepSource判断是否需要删除图片源
				if (keepSource == false) {
					File file = new File(image_path);
					file.delete();
				}
			} else {
				listener.onBitmapLoaded(null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			listener.onBitmapLoaded(null);
		}
	}

	private static Bitmap decodeLocalFile(String imagePath) {
		Bitmap map = null;
		try {
			FileInputStream fis = new FileInputStream(imagePath);
			map = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		return map;
	}
}
