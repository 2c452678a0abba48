/*
 * The mutable static fields act as global state that every page reads directly, so when the main
 * frame overwrites them, the new values apply to all readers at once.
 */
package cn.domob.app.gamecenter.display;

import android.os.Handler;

/**
 * Screen sizes and scales shared by the pages. MainFrameActivity fills them at start; the
 * defaults describe the 480x800 base layout, for pages opened before the main frame runs.
 */
public final class ScreenMetrics {
	public static float screenWidth = 480;
	public static float screenHeight = 800;
	public static float height = 800;
	public static float density = 1.0F;
	public static float scaledDensity = 1.0F;
	/* screenWidth / 480 and screenHeight / 800 */
	public static float widthScale = 1.0F;
	public static float heightScale = 1.0F;
	/* the layout scales, the same as widthScale and heightScale */
	public static float scale = 1.0F;
	public static float verticalScale = 1.0F;
	public static float textScale = 1.0F;
	public static float fontScale = 1.0F;
	public static int screenSizeType;
	/* true while the main frame is running */
	public static boolean launched = false;
	public static Handler listHandler;

	/* text sizes in sp */
	public static float baseTextSize = 14;
	public static float tabTextSize = 14;
	public static float titleTextSize = 18;
	public static float bodyTextSize = 14;
	public static float promptTextSize = 12;
	public static float normalTextSize = 14;
	public static float buttonTextSize = 14;
	public static float inputTextSize = 14;
	public static float rowTextSize = 16;
	public static float infoTextSize = 12;

	/**
	 * 0 small, 1 normal, 2 large, by the width in dp.
	 */
	public static int getScreenSizeType(float width, float density) {
		// Example: 720 px at density 2.0 is 360 dp, which gives 1 (normal); 800 px at 1.5 is about
		// 533 dp, which gives 2.
		float dp = width / density;
		// The bounds are 320 dp and 480 dp: exactly 320 counts as normal and exactly 480 as large.
		if (dp < 320) {
			return 0;
		}
		return dp < 480 ? 1 : 2;
	}
}
