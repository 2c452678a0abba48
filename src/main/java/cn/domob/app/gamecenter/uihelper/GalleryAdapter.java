/*
 * Supplies screenshot views to a Gallery, one for each image URL in items. getView inflates a
 * frame of fixed, density-scaled size that holds a centered ImageView. It caches that view in a
 * ScreenshotHolder tag for reuse and has ImageLoader fill it from the URL, passing along the
 * decoded background bitmap. release clears the gallery background and asks a GalleryRecycler to
 * free its bitmaps.
 */
package cn.domob.app.gamecenter.uihelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.function.ImageLoader;
import cn.domob.app.gamecenter.util.ImageUtil;
import cn.domob.app.gamecenter.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明： Gallery适配器类
 * 
 * 
 */
public class GalleryAdapter extends BaseAdapter {
	private static Logger logger = new Logger(GalleryAdapter.class
			.getSimpleName());
	/**
	 * Each element must be a String URL, because getView casts it.
	 */
	private List items;
	private Context context;
	private int itemWidth;
	private int itemHeight;
	private Dialog dialog;
	private Gallery gallery;
	private LayoutInflater inflater;
	private Bitmap backgroundBitmap;
	private ImageLoader imageLoader;
	private GalleryRecycler recycler;

	public GalleryAdapter(Context context, ArrayList items, int itemWidth,
			int itemHeight, Gallery gallery) {
		super();
		this.items = items;
		this.context = context;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.gallery = gallery;
		marginParams = (ViewGroup.MarginLayoutParams) this.gallery
				.getLayoutParams();
		inflater = LayoutInflater.from(this.context);
		// Decoded once here and shared by every item view.
		backgroundBitmap = ImageUtil.decodeRawResource(context,
				R.drawable.appdetail_screen_bg);
		dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		imageLoader = new ImageLoader(context);
	}

	/**
	 * The gallery's layout params are cast to this type, and the cast throws ClassCastException if
	 * the parent gave the gallery some other kind of params.
	 */
	ViewGroup.MarginLayoutParams marginParams;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the URL.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScreenshotHolder holder;
		View screenshotLayout;
		// Only a fresh view is inflated and sized; a recycled convertView already carries its
		// holder as its tag.
		if (convertView == null) {
			holder = new ScreenshotHolder(this);
			screenshotLayout = inflater.inflate(R.layout.appdetail_screen, null);
			RelativeLayout themeLayout = (RelativeLayout) screenshotLayout
					.findViewById(R.id.appdetail_screen_id);
			// 设置layout LayoutParams
			Gallery.LayoutParams lp = new Gallery.LayoutParams((int) (396 * ScreenMetrics.density),
					(int) (240 * ScreenMetrics.density));
			// 396 x 240 dp scaled by ScreenMetrics.density; at density 1.5 this is 594 x 360
			// pixels.
			themeLayout.setLayoutParams(lp);
			// 设置图片，并完成了布局
			holder.screenshot = (ImageView) screenshotLayout
					.findViewById(R.id.appdetail_screenshot_imageId);
			// itemWidth and itemHeight size the image itself, which is centered inside the frame.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					itemWidth, itemHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.screenshot.setLayoutParams(layoutParams);

			screenshotLayout.setTag(holder);
		} else {
			screenshotLayout = convertView;
			holder = (ScreenshotHolder) screenshotLayout.getTag();
		}
		String url = (String) items.get(position);
		// Runs for both fresh and reused views, so a reused view always gets the URL for its new
		// position.
		imageLoader.displayTempImage(holder.screenshot, url, backgroundBitmap);
		return screenshotLayout;
	}

	/**
	 * 释放内存
	 */
	public final void release() {
		// Exceptions are printed and swallowed, and a null recycler just skips the bitmap step.
		try {
			if (gallery != null) {
				gallery.setBackgroundResource(0);
			}
			if (recycler != null) {
				recycler.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
