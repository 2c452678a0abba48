/*
 * Bitmap helpers that decode images in RGB_565 with purgeable, input-shareable options, from raw
 * resources or from icon files cached in a DGameCenterImg folder. loadBitmap finds an icon by the
 * MD5 of its URL, trying external storage first and then app-internal files, and deletes a cached
 * file that fails to decode. clearTempImages empties and removes the ImageTemp folder in both
 * places.
 */
package cn.domob.app.gamecenter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class ImageUtil {
	/** temp bitmap for load ,temp cached */
	static Bitmap tempBitmap;
	private static byte[] buffer;
	static {
		// 64K
		buffer = new byte[65536];
	}

	/**
	 * to drawable
	 * 
	 * @param bitmap
	 * @return drawable
	 */
	public static Drawable toDrawable(Bitmap bitmap) {
		if (bitmap != null) {
			return new BitmapDrawable(bitmap);
		}
		return null;
	}

	/**
	 * 获取raw目录里的图片，通过输入流转换成Bitmap
	 * 
	 * @param context
	 * @param id
	 * @return Bitmap
	 */
	public static Bitmap decodeRawResource(Context context, int id) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			InputStream is = context.getResources().openRawResource(id);
			tempBitmap = BitmapFactory.decodeStream(is, null, options);
			WeakReference<Bitmap> resultBitmap = new WeakReference<Bitmap>(
					tempBitmap);
			bitmap = resultBitmap.get();
			tempBitmap = null;
			is.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	private static BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return options;
	}

	// 从外部存储或者内部存储中读取图标
	public static Bitmap loadBitmap(String logoUrl, Context context) {
		Bitmap smallIcon = null;
		BitmapFactory.Options options = createDecodeOptions();
		String imgMd5 = CommonUtil.md5(logoUrl);
		String EXTERNALDIR = Environment.getExternalStorageDirectory()
				+ "/DGameCenterImg/" + imgMd5;
		File sdFile = new File(EXTERNALDIR);
		// A missing or 0-byte external file counts as absent, so the internal copy is tried
		// instead.
		if (!sdFile.exists() || sdFile.length() <= 0) {
			String INTERNALDIR = context.getFilesDir().getAbsolutePath()
					+ "/DGameCenterImg/" + imgMd5;
			File internalFile = new File(INTERNALDIR);
			if (!internalFile.exists() || internalFile.length() <= 0) {
				// 存储空间没有图标
				smallIcon = null;
			} else {
				// 存储空间有图标
				smallIcon = BitmapFactory.decodeFile(INTERNALDIR, options);
				// An internal file that exists but does not decode is deleted and null is
				// returned.
				if (smallIcon == null) {
					internalFile.delete();
				}
			}
			return smallIcon;
		} else {
			smallIcon = BitmapFactory.decodeFile(EXTERNALDIR, options);
			// An external file that does not decode is deleted, so only readable icons stay
			// cached.
			if (smallIcon == null) {
				sdFile.delete();
			}
			return smallIcon;
		}
	}

	/**
	 * 清空外部存储和内部存储中临时图标文件夹里面的内容
	 */
	public static void clearTempImages(Context context) {
		try {
			String EXTERNALDIR = Environment.getExternalStorageDirectory()
					+ "/DGameCenterImg/ImageTemp";
			String INTERNALDIR = context.getFilesDir().getAbsolutePath()
					+ "/DGameCenterImg/ImageTemp";
			File sdCacheDir = new File(EXTERNALDIR);
			if (sdCacheDir.exists()) {
				// The path may be a plain file rather than a folder; either way it ends up
				// deleted. Only direct children are removed, and File.delete returns false for a
				// folder that still holds a subfolder.
				if (sdCacheDir.isFile()) {
					sdCacheDir.delete();
				} else if (sdCacheDir.isDirectory()) {
					File[] files = sdCacheDir.listFiles();
					for (int i = 0; i < files.length; i++) {
						files[i].delete();
					}
				}
				sdCacheDir.delete();
			}
			File internalCacheDir = new File(INTERNALDIR);
			if (internalCacheDir.exists()) {
				if (internalCacheDir.isFile()) {
					internalCacheDir.delete();
				} else if (internalCacheDir.isDirectory()) {
					File[] files = internalCacheDir.listFiles();
					for (int i = 0; i < files.length; i++) {
						files[i].delete();
					}
				}
				internalCacheDir.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
