/*
 * Base activity for paged screens that holds the ViewPager, the underline cursor and the cursor's
 * offset. Subclasses must set their layout before calling initCursor, because it looks up
 * R.id.cursor.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import cn.domob.app.gamecenter.R;

public abstract class ViewPagerActivity extends Activity {

	protected ViewPager viewPager;
	protected ImageView cursor;
	protected int offset = 0; // 动画图片偏移量
	protected int currentIndex = 0;
	protected int cursorWidth;

	/**
	 * Static, so one flag is shared by every paged screen in the process.
	 */
	public static boolean pagingEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


	}


	protected final void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);

		// 获取滚动条的图片
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_top_select_underline).getWidth();

		// 获取分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centres the underline within one third of the screen width: a 720-pixel screen and a
		// 120-pixel underline give (240 - 120) / 2 = 60.
		offset = (dm.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);
	}


}
