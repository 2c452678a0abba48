/*
 * Icon load that GameGridAdapter starts as a SingleTaskThread when an app has neither a cached nor
 * a supplied icon and the inline load failed. runTask loads the bitmap for path, converts it to a
 * BitmapDrawable and hands it to an IconApplyTask, which updates the cell.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.domob.app.gamecenter.function.SingleTaskThread;
import cn.domob.app.gamecenter.util.ImageUtil;

/**
 * 在后台加载图标
 */
final class IconLoadTask extends SingleTaskThread {
	/**
	 * The key under which IconApplyTask caches the drawable in the owner's drawableCache, so later
	 * binds of this id use the cache.
	 */
	final long defaultId;
	final String path;
	final View view;
	final GameClassificationView owner;

	
	IconLoadTask(GameClassificationView adapter, String path, View view,
			long id) {
		super();
		this.owner = adapter;
		this.path = path;
		this.view = view;
		this.defaultId = id;
	}

	@Override
	public final void runTask() {
		BitmapDrawable bitmap = (BitmapDrawable) ImageUtil.toDrawable(ImageUtil
				.loadBitmap(path, owner.context));
		IconApplyTask runnable = new IconApplyTask(this, bitmap);
		runnable.postToHandler();
	}

}
