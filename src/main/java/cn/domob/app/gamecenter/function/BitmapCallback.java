/*
 * Delivers a loaded Bitmap, or null when fetching or decoding fails.
 */
package cn.domob.app.gamecenter.function;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public abstract void onBitmapLoaded(Bitmap bitmap);
}
