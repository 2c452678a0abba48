package cn.domob.app.gamecenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Dtest=AppStart): starts the server stand-in, launches the app from
 * SplashActivity as the launcher does, lets the game-center page load, prints the texts on screen
 * and writes a picture of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppTestSupport.online();
		final MainFrameActivity frame = AppTestSupport.launch(-1);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// True once a shown ListView holds more adapter items than headers plus footers,
				// meaning real rows have arrived.
				return GameCenter.splashShown && hasRows(frame.getWindow().getDecorView());
			}
		});
		// Extra time after the rows appear, so later background results can be posted and drawn.
		AppTestSupport.settle(1500);

		View decor = frame.getWindow().getDecorView();
		DisplayMetrics dm = frame.getResources().getDisplayMetrics();
		// On the first start the game center lays its guide over the page (and hides the bottom
		// bar): the user taps it away.
		if (MainFrameActivity.bottomLayout.getVisibility() != View.VISIBLE) {
			long now = SystemClock.uptimeMillis();
			// A DOWN and an UP 50 ms apart at the screen centre make one tap; what it does is up
			// to the view under that point.
			decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
					dm.widthPixels / 2, dm.heightPixels / 2, 0));
			decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
					dm.widthPixels / 2, dm.heightPixels / 2, 0));
			AppTestSupport.settle(500);
		}
		// Measuring and laying out at EXACTLY the display size fixes the decor's bounds before
		// drawing, so the bitmap below matches them pixel for pixel.
		decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, dm.widthPixels, dm.heightPixels);

		System.out.println("---- texts on screen ----");
		printTexts(decor);

		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		png.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("---- screen written to " + png.getAbsolutePath() + " ----");
	}

	/** A shown list with rows beyond its headers: the page has loaded from the server. */
	static boolean hasRows(View v) {
		// A hidden list is skipped even if it has data. For example, an adapter count of 3 with
		// one header and one footer leaves 1 data row, which counts.
		if (v instanceof ListView && v.isShown()) {
			ListView list = (ListView) v;
			return list.getAdapter() != null
					&& list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (hasRows(g.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	static void printTexts(View v) {
		// An unshown view ends the walk for its whole subtree.
		if (!v.isShown()) {
			return;
		}
		// Any TextView subclass, buttons included, is printed if part of it is on screen; blank
		// texts are skipped.
		if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
			CharSequence text = ((TextView) v).getText();
			if (text != null && text.toString().trim().length() > 0) {
				System.out.println(text.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				printTexts(g.getChildAt(i));
			}
		}
	}
}
