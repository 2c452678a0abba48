/*
 * Runs on ImageLoader's pool. It fetches one URL and sends the loader's optional handler 1 or -1.
 * On success it caches the bitmap as a SoftReference and posts an ImageApplyTask to show it.
 */
package cn.domob.app.gamecenter.function;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * 加载远程图片，如果已经有了则从内存中加载出来，当所有的都准备好之后，发送到ApplyTask，将图片设置给ui-BackgroundImage<br>
 * @param imageview Imageview
 * @param url 下载地址
 * @param cacheType 缓存类型，不同类型的放在不同目录，临时缓存使用URL做MD5后的值，2048字节一次<br>
 *	会记录哪些在下载，下载完成后，移除<br>
 */
final class ImageLoadTask implements Runnable {

	String url;
	private int cacheType;
	final ImageLoader imageLoader;
	/**
	 * Only the view of the first request is updated; later requests for the same URL while it
	 * loads start no task.
	 */
	final ImageView imageView;

	public ImageLoadTask(ImageLoader imageLoader, ImageView imageview,
			String url, int cacheType) {
		this.imageLoader = imageLoader;
		this.url = url;
		imageView = imageview;
		this.cacheType = cacheType;
	}

	@Override
	public final void run() {
		Bitmap bitmap = imageLoader.fetchRemoteBitmap(url, cacheType);
		if (imageLoader.handler != null) {
			if (bitmap == null) {
				imageLoader.handler.sendEmptyMessage(-1);
			} else {
				imageLoader.handler.sendEmptyMessage(1);
			}
		}
		if (bitmap != null) {
			SoftReference reference = new SoftReference(bitmap);
			ImageLoader.imageCache.put(url, reference);
			(new ImageApplyTask(this)).postToHandler();
		}
		// Clearing the mark lets a later display call retry a URL that failed.
		imageLoader.loadingUrls.remove(url);
	}
}
