/*
 * Sets the bitmap cached for the load task's URL as the background of that task's ImageView.
 */
package cn.domob.app.gamecenter.function;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

import cn.domob.app.gamecenter.util.ImageUtil;

final class ImageApplyTask extends HandlerTask {
	final ImageLoadTask task;

	ImageApplyTask(ImageLoadTask imageloadtask) {
		super();
		task = imageloadtask;
	}

	@Override
	public final void applyResult() {
		// ImageLoadTask posts this task right after putting the URL's entry in the cache.
		if (ImageLoader.imageCache.get(task.url) != null)
			task.imageView.setBackgroundDrawable(ImageUtil
					.toDrawable((Bitmap) ((SoftReference) ImageLoader.imageCache
							.get(task.url)).get()));
	}
}
