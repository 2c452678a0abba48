package cn.domob.app.gamecenter;

import static cn.domob.app.gamecenter.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.e.ApkDownloader;
import cn.domob.app.gamecenter.function.AppManager;
import cn.domob.app.gamecenter.function.DownloadManager;
import cn.domob.app.gamecenter.function.InstallBroadcast;
import cn.domob.app.gamecenter.function.ReportHelper;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.DbHelper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.GameCenterServer;

/** The game detail page, the download engine, install, favourites, likes and reports. */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest {

	private Context context;

	@Before
	public void setUp() {
		// Every test starts from the same reset state and an active Wi-Fi network.
		context = AppTestSupport.online();
	}

	// ---- jobs ----

	@Test
	public void detailPageShowsTheGameAndExpandsItsDescription() throws Exception {
		final AppDetailActivity page = open(1001, "花园守卫队");
		assertEquals("花园守卫队", page.titleText.getText().toString());
		assertEquals("开发商：青苗工作室", page.developerText.getText().toString());
		assertTrue(page.sizeText.getText().toString().contains("0.2M"));
		assertTrue(page.versionText.getText().toString().contains("1.4.2"));
		assertTrue(page.downloadsText.getText().toString().contains("98231"));
		assertTrue(page.languageText.getText().toString().contains("中文"));
		assertTrue(page.requirementText.getText().toString().contains("休闲益智"));
		assertTrue(page.updateDateText.getText().toString().contains("2013-03-02"));
		assertEquals(GameCenterServer.likes(1001) + "人喜欢", page.tipText.getText().toString());
		assertTrue(page.descriptionText.getText().toString().contains("塔防玩法"));
		assertEquals(3, page.screenshotGallery.getAdapter().getCount());
		final int icon = BitmapFactory.decodeStream(
				new URL("http://g.gamecenter.example/img/icon/1001.png").openStream()).getPixel(0, 0);
		waitFor(() -> shows(page.iconImage, icon));
		// opened again, as from a list row, with the icon cached
		final AppDetailActivity again = open(1001, "花园守卫队");
		waitFor(() -> shows(again.iconImage, icon));

		// The expand label toggles between 展开 and 收起, and expanding also reveals infoTable.
		page.expandText.performClick();
		assertEquals("...收起", page.expandText.getText().toString());
		assertEquals(View.VISIBLE, page.infoTable.getVisibility());
		page.expandText.performClick();
		assertEquals("...展开", page.expandText.getText().toString());
	}

	@Test
	public void badIdGoesBackAndFailedLoadOffersRefresh() throws Exception {
		// With no id extra at all, the page toasts and finishes right away.
		AppDetailActivity bad = Robolectric.buildActivity(AppDetailActivity.class,
				new Intent(context, AppDetailActivity.class)).setup().get();
		assertEquals("id值不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(bad.isFinishing());

		// This uses start() rather than open(), because open() waits for the bottom bar, which
		// stays INVISIBLE after a failed load and would time out.
		final AppDetailActivity failed = start(999, "无此游戏");
		final View refresh = failed.findViewById(R.id.app_detail_tv_refresh);
		waitFor(() -> refresh.getVisibility() == View.VISIBLE);
		assertEquals(context.getString(R.string.duoyou_net_cut_remind),
				((TextView) failed.findViewById(R.id.app_detail_tv_content)).getText().toString());
		assertEquals(View.INVISIBLE, failed.bottomBar.getVisibility());
	}

	@Test
	public void downloadFetchesTheApkWithProgressRowAndReports() throws Exception {
		// The main frame is built first because the badge asserted below,
		// MainFrameActivity.operateNumText, belongs to it.
		AppTestSupport.launch(-1);
		final AppDetailActivity page = open(1009, "龙城勇者");
		assertEquals("下载", state(page));
		// operateNum before the click; one started download must raise the badge by exactly one.
		int badge = GameCenter.operateNum;
		page.downloadLayout.performClick();
		assertEquals("下载中", state(page));
		assertEquals(String.valueOf(badge + 1), MainFrameActivity.operateNumText.getText().toString());

		// The label reading 安装 marks a finished download.
		waitFor(() -> "安装".equals(state(page)));
		assertEquals(195432, ApkDownloader.getApkFile(context, apk(1009)).length());
		assertEquals(1, AppTestSupport.rows("download_app_tab", "_app_id=1009"));
		// Waited for separately from the label, since the progress bar may be updated later.
		waitFor(() -> page.downloadProgress.getProgress() == 100);
		// Both reports are sent in the background; reported() matches them by id prefix and action
		// suffix.
		waitFor(() -> reported(1009, "download_begin") && reported(1009, "download_finish"));
	}

	@Test
	public void noNetworkShowsTheNetworkDialogAndMobileNetworkAsksFirst() throws Exception {
		AppTestSupport.launch(-1);
		final AppDetailActivity page = open(1002, "方块消消乐");
		// With no active network, the click only shows the settings prompt and the label stays 下载.
		AppTestSupport.setNetwork(-1);
		page.downloadLayout.performClick();
		assertEquals("目前没有网络连接,是否进行设置？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("下载", state(page));

		// On a mobile network the download waits for the confirm dialog, and its positive button
		// starts it.
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		page.downloadLayout.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您目前是3G网络，是否确定下载？", shadowOf(ask).getMessage().toString());
		assertEquals("下载", state(page));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "安装".equals(state(page)));
	}

	@Test
	public void pauseKeepsThePartialFileAndResumeAsksForTheRest() throws Exception {
		AppTestSupport.launch(-1);
		// Constructed before the click, because it takes effect by becoming the default
		// ProxySelector.
		SlowNetwork net = new SlowNetwork();
		try {
			final AppDetailActivity page = open(1010, "钢铁坦克营");
			page.downloadLayout.performClick();
			// Waits until the first 16384 bytes are on disk while the rest of the reply is held
			// back.
			waitFor(() -> partialLength(1010) >= SlowNetwork.FIRST);
			// while downloading, the left slot pauses
			page.favoriteLayout.performClick();
			assertEquals("继续", state(page));
			// Releasing lets the held reply finish, so the download thread is not left blocked on
			// the socket.
			net.release();
			waitFor(() -> !ApkDownloader.isDownloading("1010"));
			// the paused task may still write the buffer it holds
			AppTestSupport.settle(300);
			long kept = partialLength(1010);
			// The kept part must be at least what was sent before the hold and below 121000, the
			// full size asserted at the end, so the file is still partial.
			assertTrue(kept >= SlowNetwork.FIRST && kept < 121000);
			assertNull(ApkDownloader.getFilePath(context, apk(1010), "1010"));

			page.downloadLayout.performClick();
			waitFor(() -> "安装".equals(state(page)));
			// ranges.get(0) is the first request's header, recorded as the string "null" if it had
			// none. The resumed request must start at the kept length, for example bytes=16384- if
			// 16384 bytes were kept.
			assertEquals("bytes=" + kept + "-", net.ranges.get(1));
			assertEquals(121000, ApkDownloader.getApkFile(context, apk(1010)).length());
		} finally {
			// Always closed, which restores the previous ProxySelector and stops the proxy even
			// when an assertion fails.
			net.close();
		}
	}

	@Test
	public void pageBackFromTheBackgroundKeepsARunningDownloadAsDownloading() throws Exception {
		AppTestSupport.launch(-1);
		SlowNetwork net = new SlowNetwork();
		try {
			Intent intent = new Intent(context, AppDetailActivity.class).putExtra("id", 1015L);
			// A controller is kept so the page can be sent through pause, stop, restart and
			// resume, like a trip to the background.
			ActivityController<AppDetailActivity> controller = Robolectric.buildActivity(
					AppDetailActivity.class, intent).setup();
			final AppDetailActivity page = controller.get();
			waitFor(() -> page.bottomBar.getVisibility() == View.VISIBLE);
			page.downloadLayout.performClick();
			waitFor(() -> partialLength(1015) >= SlowNetwork.FIRST);
			controller.pause().stop().restart().resume();
			// After coming back, the label must show 暂停 while the slowed download is still
			// running.
			waitFor(() -> "暂停".equals(state(page)));
			assertEquals(1, (int) ReflectionHelpers.<Integer>getStaticField(AppDetailActivity.class, "downloadState"));
			net.release();
			waitFor(() -> "安装".equals(state(page)));
		} finally {
			net.close();
		}
	}

	@Test
	public void cancelStopsTheTaskAndRemovesFilesAndRow() throws Exception {
		AppTestSupport.launch(-1);
		SlowNetwork net = new SlowNetwork();
		try {
			final AppDetailActivity page = open(1011, "切切果园");
			int badge = GameCenter.operateNum;
			page.downloadLayout.performClick();
			waitFor(() -> partialLength(1011) >= SlowNetwork.FIRST);
			// while downloading, the right slot cancels
			page.shareLayout.performClick();
			// Cancelling resets the label to 下载 and takes back the badge increment at once.
			assertEquals("下载", state(page));
			assertEquals(badge, GameCenter.operateNum);
			// Released only after the cancel, so the task ends on the held reply instead of
			// finishing the file.
			net.release();
			waitFor(() -> !ApkDownloader.isDownloading("1011"));
			// -1 from partialLength means no unfinished file path exists any more.
			assertEquals(-1, partialLength(1011));
			assertNull(ApkDownloader.getFilePath(context, apk(1011), "1011"));
			assertEquals(0, AppTestSupport.rows("download_app_tab", "_app_id=1011"));
		} finally {
			net.close();
		}
	}

	@Test
	public void installStartsTheInstallerAndPackageAddedTurnsThePageToOpen() throws Exception {
		AppTestSupport.launch(-1);
		String pkg = "com.example.game.solitaire";
		// received once by Wi-Fi transfer (MyGameMessageHandler stores 1), now downloaded here
		AppUtil.saveInt(context, pkg, 1);
		final AppDetailActivity page = open(1012, "纸牌接龙");
		page.downloadLayout.performClick();
		waitFor(() -> "安装".equals(state(page)));

		page.downloadLayout.performClick();
		// started() searches the page's started intents for ACTION_VIEW; the installer must be
		// asked to open the finished APK file with the package-archive type.
		Intent installer = started(page, Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(ApkDownloader.getApkFile(context, apk(1012)).getPath(), installer.getData().getPath());
		// a downloaded package is not reported as a transferred one
		assertEquals(0, AppTestSupport.rows("key_value_tab", "_key like 'wd_install%' and _value like '%appid=1012&%'"));

		// Plays the package installer: the package appears with version code 10.
		AppTestSupport.install(pkg, null, 10);
		// the system's PACKAGE_ADDED, delivered to the manifest's receiver (Robolectric's copy of
		// the manifest filter has no data scheme, so the delivery names the receiver)
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		context.sendBroadcast(added.setComponent(new ComponentName(context, InstallBroadcast.class)));
		waitFor(() -> "打开".equals(state(page)));
		waitFor(() -> reported(1012, "installed"));
	}

	@Test
	public void installedGameOpensFromTheStateLabel() throws Exception {
		String pkg = "com.example.game.xiangqi";
		// The game is installed before the page opens and given a launcher activity, so the page
		// starts as 打开 with no download.
		AppTestSupport.install(pkg, null, 18);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);

		AppDetailActivity page = open(1007, "闲庭象棋");
		assertEquals("打开", state(page));
		page.stateText.performClick();
		// Tapping the label must launch exactly that MAIN activity.
		assertEquals(main, started(page, Intent.ACTION_MAIN).getComponent());
	}

	@Test
	public void favouriteIsAddedAndRemovedWithTheIconSwapped() throws Exception {
		AppDetailActivity page = open(1013, "魔法学徒");
		// The first tap adds the game: a toast, the favorited drawable, and a row that
		// loadFavorites returns.
		page.favoriteLayout.performClick();
		assertEquals("收藏成功,位置在我的游戏－收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.appdetail_favorited,
				shadowOf(page.favoriteImage.getBackground()).getCreatedFromResId());
		List favourites = new ArrayList();
		new AppManager(context).loadFavorites(favourites);
		assertTrue(containsGame(favourites, 1013));

		// The second tap removes it: the plain drawable comes back and favorite_app_tab has no row
		// for 1013.
		page.favoriteLayout.performClick();
		assertEquals("取消收藏成功......", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.appdetail_favorite,
				shadowOf(page.favoriteImage.getBackground()).getCreatedFromResId());
		assertEquals(0, AppTestSupport.rows("favorite_app_tab", "_app_id=1013"));
	}

	@Test
	public void likeCountsOncePerGame() throws Exception {
		AppDetailActivity page = open(1014, "Sky Raiders");
		final int before = GameCenterServer.likes(1014);
		page.actionButton.performClick();
		assertEquals((before + 1) + "人喜欢", page.tipText.getText().toString());
		waitFor(() -> GameCenterServer.likes(1014) == before + 1);

		// A second like is refused with a toast, and the shown count stays put.
		page.actionButton.performClick();
		assertEquals("您已经顶过了......", ShadowToast.getTextOfLatestToast());
		assertEquals((before + 1) + "人喜欢", page.tipText.getText().toString());
	}

	@Test
	public void shareOpensTheChooserWithTheShareText() throws Exception {
		AppDetailActivity page = open(1003, "熊猫跑酷");
		page.shareLayout.performClick();
		// The share goes through a chooser titled 游戏分享 that wraps a plain-text ACTION_SEND
		// carrying the download link.
		Intent chooser = started(page, Intent.ACTION_CHOOSER);
		assertEquals("游戏分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://g.gamecenter.example/down/game.apk"));
	}

	@Test
	public void storedReportsAreReplayedAndDeleted() throws Exception {
		ReportEvent event = new ReportEvent();
		event.setEvent("wd_install");
		event.setAction("receive");
		event.setAppId("1005");
		event.setVersion("105");
		// report() leaves a row in key_value_tab for the event, as the count below checks.
		AppUtil.report(context, event);
		assertEquals(1, AppTestSupport.rows("key_value_tab", "_value like '%appid=1005&%'"));

		ReportHelper.sendPendingReports(context);
		waitFor(() -> AppTestSupport.rows("key_value_tab", "_value like '%appid=1005&%'") == 0);
		boolean replayed = false;
		for (String report : GameCenterServer.reports()) {
			replayed |= report.startsWith("action=wd_install&role=receive&appid=1005&vc=105");
		}
		assertTrue(replayed);
	}

	// ---- rules and error paths ----

	@Test
	public void noRoomOnThePhoneReportsTheErrorAndLeavesTheDownloadPaused() throws Exception {
		// Removes the storage stats that online() registered, so the phone appears to have no
		// room.
		ShadowStatFs.reset();
		AppTestSupport.launch(-1);
		final AppDetailActivity page = open(1006, "极速赛车手");
		page.downloadLayout.performClick();
		// A full phone ends the download paused, showing 继续, with a toast naming the game.
		waitFor(() -> "继续".equals(state(page)));
		assertEquals("极速赛车手空间不足", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressOfAPartialFileIsItsShareOfTheContentLength() throws Exception {
		// A zero-filled file of 30000 bytes in the app's files directory; only its length matters
		// to the test.
		File partial = new File(context.getFilesDir(), "partial.apk.tmp");
		OutputStream out = new java.io.FileOutputStream(partial);
		out.write(new byte[30000]);
		out.close();
		AppInfo app = new AppInfo();
		app.setApkUrl(apk(1004));
		// 30000 of the 98765 bytes the server announces
		assertEquals(30, DownloadManager.computeProgress(app, partial.getPath()));
	}

	// ---- helpers ----

	/** Opens the detail page with the intent a list row builds (uihelper/AppItemClickListener). */
	private AppDetailActivity open(long id, String name) throws Exception {
		final AppDetailActivity page = start(id, name);
		waitFor(() -> page.bottomBar.getVisibility() == View.VISIBLE);
		return page;
	}

	/**
	 * Builds the page without waiting, for tests whose load is meant to fail.
	 */
	private AppDetailActivity start(long id, String name) {
		Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("appName", name);
		intent.putExtra("refer", "gc_stub");
		return Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
	}

	/**
	 * The APK URL of a game id. ApkDownloader's file lookups are keyed by it, so it must match the
	 * URL the page downloads from.
	 */
	static String apk(long id) {
		return "http://g.gamecenter.example/apk/" + id + ".apk";
	}

	/** The view's image, which covers its background, or else that, has the colour (in 5-6-5 bits). */
	private static boolean shows(ImageView view, int colour) {
		// An image set as the view's drawable wins; otherwise the background is checked. Either
		// one must be a BitmapDrawable.
		Drawable shown = view.getDrawable() != null ? view.getDrawable() : view.getBackground();
		Bitmap icon = ((BitmapDrawable) shown).getBitmap();
		// The mask keeps the top 5, 6 and 5 bits of red, green and blue and drops alpha. For
		// example, 0xFF1234 and 0xFF1133 differ by 0x000307, all in dropped bits, so they match.
		return ((icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) ^ colour) & 0xF8FCF8) == 0;
	}

	private static String state(AppDetailActivity page) {
		return page.stateText.getText().toString();
	}

	static long partialLength(long id) {
		String path = ApkDownloader.getUnfinishedPath(RuntimeEnvironment.getApplication(), apk(id), "" + id);
		// Returns -1 when ApkDownloader reports no unfinished path; otherwise the file's length,
		// which is 0 if the file does not exist yet.
		return path == null ? -1 : new File(path).length();
	}

	private static boolean reported(long id, String action) {
		for (String report : GameCenterServer.reports()) {
			// A report matches if it starts with id=<id>& and ends with &action=<action>.
			if (report.startsWith("id=" + id + "&") && report.endsWith("&action=" + action)) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsGame(List apps, long id) {
		for (Object app : apps) {
			// The list is raw and each element is cast to RankedApp, so an element of another type
			// would throw.
			if (((RankedApp) app).getId() == id) {
				return true;
			}
		}
		return false;
	}

	static Intent started(Activity from, String action) {
		// Drains started intents in order until one has the action; the skipped ones are lost to
		// later calls.
		for (Intent next = shadowOf(from).getNextStartedActivity(); next != null;
				next = shadowOf(from).getNextStartedActivity()) {
			if (action.equals(next.getAction())) {
				return next;
			}
		}
		throw new AssertionError("no " + action + " started");
	}

	/**
	 * A slow network for APK downloads: they go through this proxy, which passes the first 16 KB of
	 * a reply and holds the rest until released. It records each request's Range header.
	 */
	static final class SlowNetwork extends ProxySelector {
		static final int FIRST = 16384;
		/**
		 * One entry per request, in arrival order; a thread-safe list, because proxy handlers add
		 * to it from their own threads.
		 */
		final List<String> ranges = new CopyOnWriteArrayList<String>();
		/**
		 * Opened once by release(); after that no reply is held.
		 */
		private final CountDownLatch gate = new CountDownLatch(1);
		private final ProxySelector previous = ProxySelector.getDefault();
		private final HttpServer server;

		SlowNetwork() throws Exception {
			// Port 0 lets the system pick a free loopback port, with a backlog of 8.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 8);
			server.createContext("/", x -> {
				try {
					String range = x.getRequestHeaders().getFirst("Range");
					ranges.add(String.valueOf(range));
					// The app sends its APK request to this proxy with an absolute URI, which is
					// fetched directly with NO_PROXY so it does not come back through this
					// selector.
					HttpURLConnection c = (HttpURLConnection) x.getRequestURI().toURL()
							.openConnection(Proxy.NO_PROXY);
					if (range != null) {
						c.setRequestProperty("Range", range);
					}
					InputStream in = c.getInputStream();
					// The whole body is read first so its full length can be announced before the
					// first 16 KB go out. For 121000 bytes, 16384 go now and 104616 after release.
					byte[] body = in.readAllBytes();
					in.close();
					x.sendResponseHeaders(c.getResponseCode(), body.length);
					OutputStream out = x.getResponseBody();
					int first = Math.min(FIRST, body.length);
					out.write(body, 0, first);
					out.flush();
					gate.await();
					out.write(body, first, body.length - first);
					out.close();
				} catch (Exception e) {
					// the app stopped reading
				} finally {
					x.close();
				}
			});
			// A cached pool gives each held reply its own thread, so a resumed request is not
			// stuck behind a paused one.
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
			// From here on, every URI opened in the JVM goes through select().
			ProxySelector.setDefault(this);
		}

		void release() {
			gate.countDown();
		}

		void close() {
			// Releasing first lets held handlers finish before the server stops.
			release();
			ProxySelector.setDefault(previous);
			server.stop(0);
		}

		@Override
		public List<Proxy> select(URI uri) {
			// Only paths ending in .apk go through the proxy; pages, images and reports go direct.
			if (uri.getPath() != null && uri.getPath().endsWith(".apk")) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.getAddress()));
			}
			return Collections.singletonList(Proxy.NO_PROXY);
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, java.io.IOException e) {
		}
	}
}
