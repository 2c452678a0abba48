/*
 * Covers the My games page inside the main frame: its three pager pages (all, upgradable,
 * favourites) with counts in the tab labels, and the popup a grid tap opens. The popup's action
 * and delete labels follow each game's state. Other tests cover uninstall and delete, opening
 * detail pages, and the badge on the main frame. Fixtures set up games in three ways: installed
 * packages through AppTestSupport.install, finished downloads through downloaded (a database row
 * plus an APK file), and favourites through a favorite_app_tab row. myGames waits until the game
 * center's startup check has stored a given id in offline_app_tab before switching tabs. The
 * assertions mostly read tab texts and cells built from the grids' adapters.
 */
package cn.domob.app.gamecenter;

import static cn.domob.app.gamecenter.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.MyGameActivity;
import cn.domob.app.gamecenter.dao.DownloadAppDao;
import cn.domob.app.gamecenter.e.ApkDownloader;
import cn.domob.app.gamecenter.function.InstallBroadcast;
import cn.domob.app.gamecenter.model.GameApp;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.DbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My games: the games grid, the update check, the popup actions, uninstall and detail. */
@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = AppTestSupport.online();
		// networkConnected is a static flag on GameCenter; it is cleared before every test, and
		// the online-hint test sets it to true.
		GameCenter.networkConnected = false;
	}

	// ---- jobs ----

	@Test
	public void gridShowsInstalledAndDownloadedGamesOnThreeCountedPages() throws Exception {
		AppTestSupport.install("com.example.game.mahjong", "四方麻将馆", 3);
		downloaded(1004, "星际弹珠台", "com.example.game.starpinball", 32);
		favourite(1013, "魔法学徒", "com.example.game.magicapprentice");
		MyGameActivity page = myGames(1008);

		assertEquals(View.VISIBLE, page.viewPager.getVisibility());
		// The all page counts the installed and the downloaded game but not the favourite, which
		// is counted only on its own tab.
		assertEquals("全部(2)", page.allTab.getText().toString());
		assertEquals("可升级(1)", page.upgradableTab.getText().toString());
		assertEquals("收藏(1)", page.favoriteTab.getText().toString());
		assertEquals("四方麻将馆", name(page.allGrid, 0));
		assertEquals("星际弹珠台", name(page.allGrid, 1));
		assertEquals("四方麻将馆", name(grid(page, 1), 0));
		assertEquals("魔法学徒", name(grid(page, 2), 0));

		page.upgradableTab.performClick();
		// idleFor lets the pager's page change run. The chosen tab is then drawn red and the
		// others black.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(1, page.viewPager.getCurrentItem());
		assertEquals(context.getResources().getColor(R.color.red), page.upgradableTab.getCurrentTextColor());
		assertEquals(context.getResources().getColor(R.color.black), page.allTab.getCurrentTextColor());
	}

	@Test
	public void refreshAsksTheUpdateListWithTheInstalledGames() throws Exception {
		AppTestSupport.install("com.example.game.skyraiders", "Sky Raiders", 2);
		// The network is off before launch(6) opens My games directly, so the pager stays hidden
		// until a refresh succeeds online.
		AppTestSupport.setNetwork(-1);
		final MyGameActivity page = page(AppTestSupport.launch(6));
		// offline with no games: the no-game layout offers the refresh
		assertEquals(View.VISIBLE, page.noGameLayout.getVisibility());
		assertEquals(View.VISIBLE, page.emptyHintLayout.getVisibility());
		assertEquals(View.GONE, page.viewPager.getVisibility());

		page.refreshText.performClick();
		// An offline refresh only shows the toast and leaves the pager hidden.
		assertEquals("当前没有网络,请设置...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, page.viewPager.getVisibility());

		AppTestSupport.setNetwork(ConnectivityManager.TYPE_WIFI);
		page.refreshText.performClick();
		// The online refresh finishes off the main thread. Afterwards the installed game must
		// appear on both counts, and the main frame's badge must read 1 and be visible.
		waitFor(() -> page.viewPager.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.noGameLayout.getVisibility());
		assertEquals("全部(1)", page.allTab.getText().toString());
		assertEquals("可升级(1)", page.upgradableTab.getText().toString());
		assertEquals("Sky Raiders", name(grid(page, 1), 0));
		assertEquals("1", MainFrameActivity.operateNumText.getText().toString());
		assertEquals(View.VISIBLE, MainFrameActivity.operateNumLayout.getVisibility());
	}

	@Test
	public void popupCellsUpgradePauseContinueInstallAndOpenByStatus() throws Exception {
		final String pkg = "com.example.game.mahjong";
		AppTestSupport.install(pkg, "四方麻将馆", 3);
		downloaded(1004, "星际弹珠台", "com.example.game.starpinball", 32);
		final MyGameActivity page = myGames(1008);
		// paging to the favourites and back lays the grid's cells out anew
		showPage(page, page.favoriteTab);
		showPage(page, page.allTab);
		// partialLength reaching SlowNetwork.FIRST marks the download as under way. release() is
		// called only after pause is tapped, and close() in finally runs whatever the outcome.
		DetailDownloadTest.SlowNetwork net = new DetailDownloadTest.SlowNetwork();
		try {
			// The popup label for this game moves through a fixed order: 升级, 暂停, 继续, 安装, 打开. Each
			// action tap hides the popup and moves the game one step.
			assertEquals("升级", tap(page, 0));
			page.actionLayout.performClick();
			assertFalse(page.popupWindow != null && page.popupWindow.isShowing());
			waitFor(() -> DetailDownloadTest.partialLength(1008) >= DetailDownloadTest.SlowNetwork.FIRST);
			// the progress shows on the upgraded game's cell, not on the other game's
			assertTrue(page.allGrid.getChildAt(0).findViewById(R.id.mygame_download_progressid).isShown());
			assertFalse(page.allGrid.getChildAt(1).findViewById(R.id.mygame_download_progressid).isShown());

			assertEquals("暂停", tap(page, 0));
			page.actionLayout.performClick();
			net.release();
			waitFor(() -> !ApkDownloader.isDownloading("1008"));
			// the paused task may still write the buffer it holds
			AppTestSupport.settle(300);
			// A paused download must leave no finished file path for id 1008.
			assertNull(ApkDownloader.getFilePath(context, DetailDownloadTest.apk(1008), "1008"));

			assertEquals("继续", tap(page, 0));
			page.actionLayout.performClick();
			// tap reopens the popup each time, so polling it until the label reads 安装 waits for
			// the resumed download to complete.
			waitFor(() -> "安装".equals(tap(page, 0)));
		} finally {
			net.close();
		}
		assertEquals(143210, ApkDownloader.getApkFile(context, DetailDownloadTest.apk(1008)).length());

		// The install action must start ACTION_VIEW on the downloaded APK's path.
		// installedByInstaller then installs version 12 over version 3, and launchable gives the
		// package a launcher activity so the label can become 打开.
		page.actionLayout.performClick();
		Intent installer = DetailDownloadTest.started(page, Intent.ACTION_VIEW);
		assertEquals(ApkDownloader.getApkFile(context, DetailDownloadTest.apk(1008)).getPath(), installer.getData().getPath());
		installedByInstaller(pkg, "四方麻将馆", 12);
		launchable(pkg);
		waitFor(() -> "打开".equals(tap(page, 0)));
		assertEquals("可升级(0)", page.upgradableTab.getText().toString());

		page.actionLayout.performClick();
		// The open action must start the pkg.Main component that launchable registered.
		assertEquals(new ComponentName(pkg, pkg + ".Main"), DetailDownloadTest.started(page, Intent.ACTION_MAIN).getComponent());
	}

	@Test
	public void uninstallDropsTheInstalledGameAndDeleteRemovesTheDownloadedOne() throws Exception {
		String pkg = "com.example.game.xiangqi";
		AppTestSupport.install(pkg, "闲庭象棋", 1);
		downloaded(1005, "深海探险记", "com.example.game.deepsea", 105);
		MyGameActivity page = myGames(1007);
		assertEquals("全部(2)", page.allTab.getText().toString());

		// The installed game is in the first cell, so its delete entry reads 卸载 and starts
		// ACTION_DELETE with a package: URI. Removing the package and returning RESULT_OK makes
		// the page rebuild its lists.
		tap(page, 0);
		assertEquals("卸载", page.deleteText.getText().toString());
		page.deleteLayout.performClick();
		Intent uninstaller = DetailDownloadTest.started(page, Intent.ACTION_DELETE);
		assertEquals("package:" + pkg, uninstaller.getDataString());
		shadowOf(context.getPackageManager()).deletePackage(pkg);
		shadowOf(page).receiveResult(uninstaller, Activity.RESULT_OK, null);
		assertEquals("全部(1)", page.allTab.getText().toString());
		assertEquals("可升级(0)", page.upgradableTab.getText().toString());
		assertEquals("深海探险记", name(page.allGrid, 0));
		// The badge still reads 1 while the downloaded game remains; it hides only once that game
		// is deleted below.
		assertEquals("1", MainFrameActivity.operateNumText.getText().toString());

		assertEquals("安装", tap(page, 0));
		assertEquals("删除", page.deleteText.getText().toString());
		// A downloaded game's delete asks first. The positive button removes its APK and its
		// download_app_tab row and empties the all page.
		page.deleteLayout.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("您确定要删除吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("全部(0)", page.allTab.getText().toString());
		assertNull(ApkDownloader.getFilePath(context, DetailDownloadTest.apk(1005), "1005"));
		assertEquals(0, AppTestSupport.rows("download_app_tab", "_app_id=1005"));
		assertEquals(View.GONE, MainFrameActivity.operateNumLayout.getVisibility());
	}

	@Test
	public void detailOpensFromThePopupTheUpgradablePageAndFavourites() throws Exception {
		AppTestSupport.install("com.example.game.gardenguard", "花园守卫队", 1);
		favourite(1013, "魔法学徒", "com.example.game.magicapprentice");
		MyGameActivity page = myGames(1001);

		tap(page, 0);
		page.detailLayout.performClick();
		// Detail opened from the popup must carry the installed game's id and load its title.
		final AppDetailActivity detail = AppTestSupport.follow(page, AppDetailActivity.class);
		assertEquals(1001, detail.getIntent().getLongExtra("id", -1));
		waitFor(() -> "花园守卫队".equals(detail.titleText.getText().toString()));

		GridView upgradable = grid(page, 1);
		// Item clicks on the upgradable and favourite grids use freshly built cells; assertDetail
		// checks the started intent's id and appName.
		upgradable.performItemClick(upgradable.getAdapter().getView(0, null, upgradable), 0, 0);
		assertDetail(page, 1001, "花园守卫队");
		GridView favourites = grid(page, 2);
		favourites.performItemClick(favourites.getAdapter().getView(0, null, favourites), 0, 0);
		assertDetail(page, 1013, "魔法学徒");
	}

	// ---- rules and branches ----

	@Test
	public void secondRefreshCountsEachGameOnceOnTheBadge() throws Exception {
		AppTestSupport.install("com.example.game.skyraiders", "Sky Raiders", 2);
		final MyGameActivity page = page(AppTestSupport.launch(6));
		// Two refreshes are fired back to back, and settle(1500) lets both finish. The badge must
		// still read 1, so the same game is not counted twice.
		page.refreshText.performClick();
		page.refreshText.performClick();
		waitFor(() -> page.viewPager.getVisibility() == View.VISIBLE);
		AppTestSupport.settle(1500);
		assertEquals("1", MainFrameActivity.operateNumText.getText().toString());
	}

	@Test
	public void downloadedUpdatesStayNewestFirstWhenMyGamesComesBack() throws Exception {
		AppTestSupport.install("com.example.game.mahjong", "四方麻将馆", 3);
		AppTestSupport.install("com.example.game.skyraiders", "Sky Raiders", 2);
		for (long id : new long[] { 1008, 1014 }) {
			File file = ApkDownloader.getApkFile(context, DetailDownloadTest.apk(id));
			file.getParentFile().mkdirs();
			file.createNewFile();
			// The mtimes become id × 10^9 ms: 1,008,000,000,000 for 1008 and 1,014,000,000,000 for
			// 1014, so 1014's file is the newer. The order checked below must hold both on the
			// first visit and after switching tabs away and back.
			file.setLastModified(id * 1000000000L);
		}
		MainFrameActivity frame = AppTestSupport.launch(-1);
		waitFor(() -> AppTestSupport.rows("offline_app_tab", "_app_id in (1008,1014)") == 2);
		frame.findViewById(R.id.rbBottomMyGame).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("Sky Raiders", name(page(frame).allGrid, 0));
		frame.findViewById(R.id.rbBottomGameCenter).performClick();
		frame.findViewById(R.id.rbBottomMyGame).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("Sky Raiders", name(page(frame).allGrid, 0));
		assertEquals("四方麻将馆", name(page(frame).allGrid, 1));
	}

	@Test
	public void withoutGamesOnlineThePagesShowTheirHints() throws Exception {
		// Online with no games, the pager stays visible with 全部(0), and the all page shows its
		// no-downloads hint instead of the no-game layout.
		GameCenter.networkConnected = true;
		MyGameActivity page = page(AppTestSupport.launch(6));
		assertEquals(View.VISIBLE, page.viewPager.getVisibility());
		assertEquals(View.GONE, page.noGameLayout.getVisibility());
		assertEquals("全部(0)", page.allTab.getText().toString());
		TextView hint = (TextView) ((View) page.pageViews.get(0)).findViewById(R.id.game_fication_textid);
		assertEquals("您还没有下载过游戏，赶快下载吧", hint.getText().toString());
		assertEquals(View.VISIBLE, hint.getVisibility());
	}

	@Test
	public void installOfAReceivedGameIsReportedOnceByItsPackage() throws Exception {
		final String pkg = "com.example.game.pandarun";
		downloaded(1003, "熊猫跑酷", pkg, 11);
		// what message 13 keeps for a game received by Wi-Fi transfer
		AppUtil.saveInt(context, pkg, 1);
		final MyGameActivity page = page(AppTestSupport.launch(6));
		assertEquals("安装", tap(page, 0));
		page.actionLayout.performClick();
		DetailDownloadTest.started(page, Intent.ACTION_VIEW);

		installedByInstaller(pkg, "熊猫跑酷", 11);
		waitFor(() -> "打开".equals(tap(page, 0)));
		// Exactly one key_value_tab row must hold the receive-role install report for app 1003.
		// The value saved under the package no longer being 1 is what keeps a later install from
		// being reported again.
		assertEquals(1, AppTestSupport.rows("key_value_tab", "_value like '%action=wd_installsuccess&role=receive&appid=1003&%'"));
		assertFalse(AppUtil.getInt(context, pkg) == 1);
	}

	// ---- helpers ----

	/** Starts the app, lets the game center's update check store the game, opens My games. */
	private MyGameActivity myGames(final long storedId) throws Exception {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		// The upgradable counts depend on the game center's stored row, so the tab switch waits
		// until offline_app_tab holds the given id.
		waitFor(() -> AppTestSupport.rows("offline_app_tab", "_app_id=" + storedId) == 1);
		frame.findViewById(R.id.rbBottomMyGame).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		return page(frame);
	}

	/** The page the main frame shows in its container. */
	private static MyGameActivity page(MainFrameActivity frame) {
		return (MyGameActivity) frame.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps cell i of the all-games grid as the user does; returns the popup's first label. */
	private static String tap(MyGameActivity page, int i) {
		// Pending layout runs first. getChildAt counts only visible children, so the position is
		// offset by the first visible one. The popup must be showing before its first label is
		// returned.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		GridView grid = page.allGrid;
		grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
		assertTrue(page.popupWindow.isShowing());
		return page.actionText.getText().toString();
	}

	/** Taps a page's tab; the pager's scroll ends as a phone's frames end it (Robolectric draws none). */
	private static void showPage(MyGameActivity page, TextView tab) {
		tab.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		page.viewPager.computeScroll(); // the frame that reaches the page
		page.viewPager.computeScroll(); // the frame that ends the scroll
	}

	/** The grid of page 0 (all), 1 (upgradable) or 2 (favourites). */
	private static GridView grid(MyGameActivity page, int index) {
		return (GridView) ((View) page.pageViews.get(index)).findViewById(R.id.game_fication_gridid);
	}

	private static String name(GridView grid, int i) {
		// getView with a null convertView builds a fresh cell, so the name comes from the
		// adapter's data even for cells not on screen.
		View cell = grid.getAdapter().getView(i, null, grid);
		return ((TextView) cell.findViewById(R.id.mygame_app_nameid)).getText().toString();
	}

	private static void assertDetail(Activity from, long id, String name) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getLongExtra("id", -1));
		assertEquals(name, intent.getStringExtra("appName"));
	}

	/** The package installer installs it and the system tells the app's package receiver. */
	private void installedByInstaller(String pkg, String label, int versionCode) {
		AppTestSupport.install(pkg, label, versionCode);
		// setClass makes the PACKAGE_ADDED broadcast explicit, so it reaches InstallBroadcast
		// directly.
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg))
				.setClass(context, InstallBroadcast.class));
	}

	private void launchable(String pkg) {
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		// Registering the component and a MAIN/LAUNCHER filter lets the package manager resolve a
		// launch intent for the package.
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	/** A finished download: the row the download manager stores and the APK file. */
	private void downloaded(long id, String name, String pkg, int versionCode) throws Exception {
		GameApp app = new GameApp();
		app.setId(id);
		app.setAppName(name);
		app.setPackageName(pkg);
		app.setVersionCode(versionCode);
		app.setApkUrl(DetailDownloadTest.apk(id));
		app.setIconUrl("http://g.gamecenter.example/img/icon/" + id + ".png");
		new DownloadAppDao(context).insert(app);
		// The APK file is placed where ApkDownloader looks for the same URL that the row stores,
		// so the page treats the download as present. Its content is 1024 zero bytes.
		File file = ApkDownloader.getApkFile(context, DetailDownloadTest.apk(id));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[1024]);
		out.close();
	}

	/** The row the detail page's favourite button stores. */
	private void favourite(long id, String name, String pkg) {
		ContentValues values = new ContentValues();
		values.put("_app_id", id);
		values.put("_app_name", name);
		values.put("_app_packagename", pkg);
		values.put("_app_logourl", "http://g.gamecenter.example/img/icon/" + id + ".png");
		DbHelper.getInstance(context).insert("favorite_app_tab", values);
	}
}
