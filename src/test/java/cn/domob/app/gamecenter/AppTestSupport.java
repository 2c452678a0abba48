package cn.domob.app.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.SplashActivity;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.util.DbHelper;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import stub.GameCenterServer;

/** What the tests share: the server stand-in, the app's start, waiting for background work. */
public final class AppTestSupport {

	/** Starts the server stand-in and marks the phone online on Wi-Fi. */
	public static Context online() {
		GameCenterServer.start();
		Context context = RuntimeEnvironment.getApplication();
		setNetwork(ConnectivityManager.TYPE_WIFI);
		// a new phone: the app's statics outlive a test, so its stored games, the status map built
		// from them, the internal storage's room and the main frame's flags start again
		DbHelper db = DbHelper.getInstance(context);
		// Each table is emptied with no where clause, which removes every row.
		for (String table : new String[] { "offline_app_tab", "download_app_tab", "favorite_app_tab" }) {
			db.delete(table, null, null);
		}
		ReflectionHelpers.setStaticField(AppInstallManager.class, "installStatusMap", null);
		// Registers block counts for the data directory so free-space checks pass.
		// DetailDownloadTest's no-room test calls ShadowStatFs.reset() to remove them again.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
		GameCenter.splashShown = true;
		GameCenter.operateNum = 0;
		MainFrameActivity.isTransmitting = false;
		MainFrameActivity.transActive = false;
		return context;
	}

	/** type -1: no network. */
	public static void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// type is a ConnectivityManager TYPE_ constant such as TYPE_WIFI or TYPE_MOBILE. A
		// negative type clears the active network, so the app sees none.
		NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/** Launches the app as the launcher does and returns the main frame that SplashActivity starts. */
	public static MainFrameActivity launch(int myGameShortCut) {
		// Must run before any activity is built, because building the main frame starts its tab
		// pages.
		hostTabPages();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		// -1 leaves the extra off entirely, as a normal launcher start has none.
		if (myGameShortCut != -1) {
			launcher.putExtra("MyGameShortCut", myGameShortCut);
		}
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// The intent SplashActivity queued is reused, so the main frame gets exactly the extras
		// the splash passed on.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
	}

	/**
	 * The main frame hosts its pages through LocalActivityManager (ActivityThread.startActivityNow).
	 * Under Robolectric's SDK 35 that path asks the package manager for the SDK sandbox's package
	 * name, which the shadow package manager does not answer; a phone without an SDK sandbox skips
	 * the question, so the flag that asks it is turned off here.
	 */
	static void hostTabPages() {
		// The fake wraps the current flags, so every other flag keeps its value.
		com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(
				(com.android.sdksandbox.flags.FeatureFlags) ReflectionHelpers.getStaticField(
						com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
	}

	/**
	 * The phone has the package installed (the package installer's part): its APK path and a
	 * bitmap launcher icon, as the games of the app's time have.
	 */
	public static void install(String pkg, String label, int versionCode) {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		// Only the path is registered; no file is created there.
		info.applicationInfo.sourceDir = new File(context.getFilesDir(), pkg + ".apk").getPath();
		info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
		shadowOf(context.getPackageManager()).installPackage(info);
		shadowOf(context.getPackageManager()).setUnbadgedApplicationIcon(pkg, new BitmapDrawable(
				context.getResources(), Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888)));
	}

	/** The rows of an app table that match. */
	public static int rows(String table, String where) {
		// where is a raw SQL condition handed to queryTable, for example "_app_id=1009". The
		// cursor is closed after counting.
		Cursor cursor = DbHelper.getInstance(RuntimeEnvironment.getApplication()).queryTable(table, where);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** Starts the activity an activity asked for, as the system would. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Intents are taken from the shadow's queue in order. Intents for other activities, or
		// with no component, are consumed and discarded, so a second call cannot see them.
		Intent next = shadowOf(from).getNextStartedActivity();
		while (next != null && (next.getComponent() == null
				|| !next.getComponent().getClassName().equals(type.getName()))) {
			next = shadowOf(from).getNextStartedActivity();
		}
		if (next == null) {
			throw new AssertionError("no " + type.getSimpleName() + " started");
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Runs the main looper until the condition holds (background threads keep running). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 200 rounds of idle, check and 50 ms sleep, about 10 s, before the
		// AssertionError. The looper idles before each check so that results posted from
		// background threads are applied first.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Lets background work and the main looper run for a while. */
	public static void settle(long millis) throws Exception {
		// The number of rounds is millis/50 rounded up: 1500 gives 30 and 120 gives 3. The final
		// idle runs queued work even when millis is 0.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
