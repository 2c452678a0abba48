/*
 * IconLoadTask creates this with the drawable it loaded and posts it through HandlerTask.
 * applyResult caches the drawable under the task's app id in the owner's drawableCache and makes
 * it the background of the task's view.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.drawable.BitmapDrawable;

import cn.domob.app.gamecenter.function.HandlerTask;

/**
 * 将加载到的图标缓存并设置到视图上
 */
final class IconApplyTask  extends HandlerTask { 
	
	/**
	 * 发起加载的任务
	 */
	final IconLoadTask task;

	/**
	 * 加载到的图标
	 */
	final BitmapDrawable drawable;

	
	IconApplyTask(IconLoadTask task,
			BitmapDrawable drawable) {
		super();
		this.task = task;
		this.drawable = drawable;
	}

	
	@Override
	public final void applyResult() {
		// A failed load leaves the default icon in place and caches nothing.
		if (drawable != null) {
			// 清空原背景，缓存并设置新图标
			task.view.setBackgroundResource(0);
			task.owner.drawableCache.put(task.defaultId, drawable);
			task.view.setBackgroundDrawable(drawable);
		}
	}
}
