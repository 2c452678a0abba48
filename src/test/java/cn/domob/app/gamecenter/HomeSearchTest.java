/*
 * Robolectric tests that drive the game-center screens: each test launches the main frame or
 * builds one screen, waits on the main looper until its lists fill, then taps views and checks
 * texts, colors, started intents, toasts and dialogs. Network failures are staged by switching
 * AppTestSupport to the mobile network, whose APN lookup reaches DeadApn, or to a local HttpServer
 * from server() once a test points DeadApn.port at it. The static helpers walk the view tree
 * (find, shown), wait for filled lists (list, rows, first) and read rows whether or not they are
 * attached (row). Tests share static state (DeadApn.port, GameCenter's static fields), so setUp
 * resets the port and single tests reset the fields they depend on.
 */
package cn.domob.app.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.GameClassficationActivity;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.SearchGameActivity;
import cn.domob.app.gamecenter.activity.SearchGameShowActivity;
import cn.domob.app.gamecenter.activity.ThemeActivity;
import cn.domob.app.gamecenter.function.ImageLoader;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game-center page, its lists, banner, category, topic and search screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

	/** The phone's mobile APN names a proxy nothing answers on (port 1): requests off Wi-Fi fail. */
	public static class DeadApn extends ContentProvider {
		/**
		 * Static and volatile so a value a test writes is seen by whichever thread queries the
		 * provider; setUp puts it back to 1 before every test.
		 */
		static volatile int port = 1;
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// A single row built on each query, so a change to port takes effect at the next APN
			// lookup.
			MatrixCursor c = new MatrixCursor(new String[] {"proxy", "port", "apn"});
			c.addRow(new Object[] {"127.0.0.1", port, "cmnet"});
			return c;
		}
		/**
		 * The provider only answers queries: writes are ignored and report nothing changed.
		 */
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		Context context = AppTestSupport.online();
		// installed with the app: its network-state permission, which the APN lookup checks
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		// Registers DeadApn under the authority "telephony", so queries for that authority are
		// answered by the row above.
		Robolectric.buildContentProvider(DeadApn.class).create("telephony");
		// Needed because port is static: a test that pointed it at its own server would otherwise
		// leave that port for the next test.
		DeadApn.port = 1;
	}

	/** A server on 127.0.0.1 that answers every request with answer's status, type and body. */
	static HttpServer server(final Object[] answer) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			// Encoded first so the length sent matches the bytes, not the characters: the portal
			// body's two Chinese characters take 6 bytes in UTF-8.
			byte[] body = ((String) answer[2]).getBytes("UTF-8");
			x.getResponseHeaders().set("Content-Type", (String) answer[1]);
			x.sendResponseHeaders((Integer) answer[0], body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		return server;
	}

	/** The page the main frame shows. */
	static Activity page(MainFrameActivity frame) {
		// The frame hosts its pages through a LocalActivityManager; the current activity is the
		// page the selected tab shows.
		return frame.getLocalActivityManager().getCurrentActivity();
	}

	static GameCenter home() {
		// The cast fails fast if the frame opens on some page other than GameCenter.
		return (GameCenter) page(AppTestSupport.launch(-1));
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Lets the cursor slide (300 ms) and the screen lay out. */
	static void slide() {
		// idleFor moves the paused main looper's clock forward and runs every task due by then;
		// 400 ms leaves 100 ms beyond the slide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** The first view under v of the type that passes the test. */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, Class<T> type, Predicate<T> test) {
		// Pre-order, depth first: a matching view wins over matching children, and null comes back
		// when nothing under v matches.
		if (type.isInstance(v) && test.test((T) v)) {
			return (T) v;
		}
		// The instanceof check in the condition lets a leaf view skip the loop.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static View shown(View root, int id) {
		// isShown also requires every ancestor to be visible, so a view with the same id on a
		// hidden page is passed over.
		return find(root, View.class, v -> v.getId() == id && v.isShown());
	}

	/** Waits for a shown list that has rows beyond its header and footer and passes the test. */
	static ListView list(View root, Predicate<ListView> test) throws Exception {
		// The adapter count includes header and footer views: with one banner header and one
		// footer, a count of 2 means no game rows and 3 means one.
		Predicate<ListView> rows = l -> l.isShown() && l.getAdapter() != null
				&& l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount();
		// Wait until such a list exists, let it lay out, then search again so the list returned
		// reflects the finished layout.
		AppTestSupport.waitFor(() -> find(root, ListView.class, rows.and(test)) != null);
		slide();
		return find(root, ListView.class, rows.and(test));
	}

	static ListView rows(View root) throws Exception {
		return list(root, l -> true);
	}

	/** Waits for a shown list whose first row is the game named. */
	static ListView first(View root, String name) throws Exception {
		// name() gives "" for a view without the name field, so a header or other row never
		// matches instead of throwing.
		return list(root, l -> name(row(l, 0)).equals(name));
	}

	/** Row i (after the headers) as the list shows it. */
	static View row(ListView list, int i) {
		// getChildAt counts only attached children from the first visible position: with 1 header,
		// i = 3 and first visible 2, that is child 2. Off screen the index is out of range and
		// null comes back, so the adapter builds a fresh, unattached view for that position.
		View child = list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
		return child != null ? child : list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	static String text(View v, int id) {
		// A missing id fails here with a null pointer rather than an empty string.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String name(View row) {
		TextView name = (TextView) row.findViewById(R.id.app_itemview_appnameid);
		return name == null ? "" : name.getText().toString();
	}

	static int rowOf(ListView list, String appName) {
		// No upper bound: the name must be in the list.
		for (int i = 0; ; i++) {
			if (name(row(list, i)).equals(appName)) {
				return i;
			}
		}
	}

	static void toast(String text) throws Exception {
		// Only the latest toast counts, so the wait holds until the most recent one has this text.
		AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- job 1: best list ----

	@Test
	public void bestListShowsFirstPageRows() throws Exception {
		GameCenter home = home();
		ListView list = rows(root(home));
		assertEquals(R.id.appList, list.getId());
		assertEquals(View.GONE, home.findViewById(R.id.loading_layout).getVisibility());
		View first = row(list, 0);
		assertEquals("熊猫跑酷", name(first));
		assertEquals("0.1M, 120560人下载", text(first, R.id.app_item_sizeviewid));
		assertEquals("下载", text(first, R.id.app_state_textid));
		// 22 games: a page of 20, and the next page when the last row shows
		final ListView shown = list;
		// Twenty game rows once header and footer are subtracted.
		assertEquals(20, games(shown));
		row(shown, 19);
		// 20 + 2: the second page adds the last two games.
		AppTestSupport.waitFor(() -> games(shown) == 22);
		assertEquals("荒野枪手", name(row(shown, 21)));
	}

	static int games(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void failedBestListShowsRefreshWhichRetries() throws Exception {
		// Mobile before launch, so the first load goes through the proxy on port 1 and fails.
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		GameCenter home = home();
		View error = home.findViewById(R.id.network_incorrect_layout);
		AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
		// Back on Wi-Fi before the tap, so the retry goes out without the proxy.
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_WIFI);
		home.findViewById(R.id.refresh_text).performClick();
		first(root(home), "熊猫跑酷");
		assertEquals(View.GONE, error.getVisibility());
	}

	@Test
	public void logoShowsThreeSecondsThenTheFirstStartGuide() throws Exception {
		// Cleared so this launch shows the logo dialog.
		GameCenter.splashShown = false;
		MainFrameActivity frame = AppTestSupport.launch(-1);
		GameCenter home = (GameCenter) page(frame);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mainframe_logo_layoutId));
		ViewGroup parent = (ViewGroup) home.findViewById(R.id.gamecenter_parent_layoutid);
		// The guide is counted as the one child added after this count, at index children.
		int children = parent.getChildCount();
		AppTestSupport.waitFor(() -> parent.getChildCount() == children + 1);
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, frame.findViewById(R.id.rl_buttom).getVisibility());
		// Tapping the guide removes it and brings back the bottom bar.
		parent.getChildAt(children).performClick();
		assertEquals(children, parent.getChildCount());
		assertEquals(View.VISIBLE, frame.findViewById(R.id.rl_buttom).getVisibility());
	}

	// ---- job 2: banner ----

	@Test
	public void bannerShowsAndItsTapOpensTheTopic() throws Exception {
		GameCenter home = home();
		ListView list = rows(root(home));
		// Child 0 is the header holding the banner; the list has just loaded, so it is at the top.
		ImageView banner = (ImageView) list.getChildAt(0).findViewById(R.id.headerImg);
		AppTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		ThemeActivity topic = AppTestSupport.follow(home, ThemeActivity.class);
		assertEquals("周末轻松玩(5)", text(root(topic), R.id.theme_top_nameid));
	}

	// ---- job 3: newest ----

	@Test
	public void newestTabShowsTheNewestGames() throws Exception {
		GameCenter home = home();
		rows(root(home));
		home.findViewById(R.id.text2).performClick();
		slide();
		ListView newest = list(root(home), l -> l.getId() == R.id.newestAppList);
		assertEquals("魔法学徒", name(row(newest, 0)));
		// #D02020 marks the selected tab.
		assertEquals(Color.parseColor("#D02020"), ((TextView) home.findViewById(R.id.text2)).getCurrentTextColor());
	}

	// ---- job 4: category page ----

	@Test
	public void categoryTabListsCategoriesAndOpensOne() throws Exception {
		GameCenter home = home();
		rows(root(home));
		home.findViewById(R.id.text3).performClick();
		slide();
		// The category list has no id, which tells it from appList and newestAppList.
		ListView categories = list(root(home), l -> l.getId() == View.NO_ID);
		// Four categories and no header or footer, since the whole adapter count is compared.
		assertEquals(4, categories.getAdapter().getCount());
		assertEquals(View.GONE, home.findViewById(R.id.loading_layout).getVisibility());
		View first = categories.getChildAt(0);
		// Child 1 of a category row holds its label.
		assertEquals("休闲益智(4)", ((TextView) ((ViewGroup) first).getChildAt(1)).getText().toString());
		categories.performItemClick(first, 0, 0);
		GameClassficationActivity screen = AppTestSupport.follow(home, GameClassficationActivity.class);
		assertEquals("休闲益智(4)", text(root(screen), R.id.gameclass_nameid));
	}

	@Test
	public void categoryAnswerThatIsNoListShowsTheNetworkError() throws Exception {
		GameCenter home = home();
		rows(root(home));
		// on the mobile network a portal answers every request with its own page, then with an error
		Object[] answer = {200, "text/html", "<html><body>登录</body></html>"};
		HttpServer portal = server(answer);
		try {
			// Points the mobile APN's proxy at the portal, so requests reach it once the network
			// is mobile.
			DeadApn.port = portal.getAddress().getPort();
			AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
			View error = home.findViewById(R.id.network_incorrect_layout);
			home.findViewById(R.id.text3).performClick();
			slide();
			AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, home.findViewById(R.id.loading_layout).getVisibility());
			// A 502 status for the retry: both a page that is no list and an error status must end
			// on the network error layout.
			answer[0] = 502;
			home.findViewById(R.id.refresh_text).performClick();
			AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
		} finally {
			portal.stop(0);
		}
	}

	// ---- job 5: category screen ----

	static GameClassficationActivity categoryScreen() {
		// The title joins name and total_count as "休闲益智(4)", as the category page shows it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameClassficationActivity.class)
				.putExtra("cid", 1L).putExtra("name", "休闲益智").putExtra("total_count", 4);
		return Robolectric.buildActivity(GameClassficationActivity.class, intent).setup().get();
	}

	@Test
	public void categoryScreenShowsBestAndLatestByTapAndSwipeAndGoesBack() throws Exception {
		GameClassficationActivity screen = categoryScreen();
		first(root(screen), "切切果园");
		TextView best = (TextView) screen.findViewById(R.id.gameclass_boutid);
		TextView latest = (TextView) screen.findViewById(R.id.gameclass_latestid);
		latest.performClick();
		slide();
		first(root(screen), "花园守卫队");
		assertEquals(Color.parseColor("#D02020"), latest.getCurrentTextColor());
		// Unselected tabs go back to black.
		assertEquals(Color.BLACK, best.getCurrentTextColor());
		((android.support.v4.view.ViewPager) screen.findViewById(R.id.gameclass_vPagerid)).setCurrentItem(0);
		slide();
		assertEquals(Color.parseColor("#D02020"), best.getCurrentTextColor());
		screen.findViewById(R.id.gameclass_top_back_layoutid).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void failedCategoryListShowsRefreshWhichRetries() throws Exception {
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		GameClassficationActivity screen = categoryScreen();
		AppTestSupport.waitFor(() -> shown(root(screen), R.id.request_error_layoutid) != null);
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_WIFI);
		shown(root(screen), R.id.request_refreshid).performClick();
		first(root(screen), "切切果园");
	}

	// ---- job 6: topic screen ----

	static ThemeActivity topic(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), ThemeActivity.class);
		return Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
	}

	@Test
	public void topicScreenShowsItsGamesAndGoesBack() throws Exception {
		ThemeActivity screen = topic(new Intent().putExtra("cid", 2L).putExtra("name", "新品推荐"));
		assertEquals("新品推荐", text(root(screen), R.id.theme_top_nameid));
		ListView list = rows(root(screen));
		// Only the footer is subtracted: the five games are all the adapter's other rows.
		assertEquals(5, list.getAdapter().getCount() - list.getFooterViewsCount());
		screen.findViewById(R.id.theme_top_backid).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void topicWithoutIdToastsAndCloses() throws Exception {
		ThemeActivity screen = topic(new Intent().putExtra("name", "新品推荐"));
		// Without a cid the screen toasts and finishes during setup, with nothing loaded.
		assertEquals("主题数据异常，自动退出", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void failedTopicShowsRefreshWhichReloads() throws Exception {
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		ThemeActivity screen = topic(new Intent().putExtra("cid", 1L).putExtra("name", "周末轻松玩"));
		// The failed topic load is seen through its toast.
		toast("请求主题数据失败");
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_WIFI);
		screen.findViewById(R.id.request_refreshid).performClick();
		// The minus one takes away a single non-game row, leaving the five games.
		assertEquals(5, rows(root(screen)).getAdapter().getCount() - 1);
	}

	// ---- job 7: search ----

	@Test
	@Config(qualifiers = "xhdpi")
	public void hotWordsAndTypedKeywordsOpenResults() throws Exception {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		frame.findViewById(R.id.rbBottomSearch).performClick();
		SearchGameActivity search = (SearchGameActivity) page(frame);
		ListView words = rows(root(search));
		View first = words.getChildAt(0);
		assertEquals("1.跑酷", text(first, R.id.search_game_itemname_id));
		// 16 sp on a phone of density 2
		assertEquals(16 * search.getResources().getDisplayMetrics().scaledDensity,
				((TextView) first.findViewById(R.id.search_game_itemname_id)).getTextSize(), 0.5f);
		ImageView arrow = (ImageView) first.findViewById(R.id.search_game_updown_imageid);
		// The shadow records which drawable resource the arrow's background was made from.
		assertEquals(R.drawable.search_game_upimg, shadowOf(arrow.getBackground()).getCreatedFromResId());
		words.performItemClick(first, 0, 0);
		SearchGameShowActivity results = AppTestSupport.follow(search, SearchGameShowActivity.class);
		first(root(results), "熊猫跑酷");

		((EditText) search.findViewById(R.id.search_game_editid)).setText("没有这个游戏");
		search.findViewById(R.id.search_game_btid).performClick();
		AppTestSupport.follow(search, SearchGameShowActivity.class);
		toast("没有找到相关游戏");
	}

	@Test
	public void failedSearchShowsNetworkErrorAndRefreshRetries() throws Exception {
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		SearchGameShowActivity results = Robolectric.buildActivity(SearchGameShowActivity.class,
				new Intent().putExtra("keyWorld", "跑酷")).setup().get();
		TextView refresh = (TextView) results.findViewById(R.id.search_game_show_tv_refresh);
		AppTestSupport.waitFor(() -> refresh.isShown());
		assertEquals(results.getString(R.string.duoyou_net_cut_remind),
				text(root(results), R.id.search_game_show_tv_content));
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_WIFI);
		refresh.performClick();
		first(root(results), "熊猫跑酷");
	}

	// ---- job 8: row actions ----

	@Test
	public void rowTapOpensTheGameDetail() throws Exception {
		GameCenter home = home();
		ListView list = rows(root(home));
		// performItemClick takes the adapter position, so the header count is added to row 0.
		list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1003L, detail.getLongExtra("id", 0));
		assertEquals("熊猫跑酷", detail.getStringExtra("appName"));
		assertEquals("gc_stub", detail.getStringExtra("refer"));
	}

	@Test
	public void actionButtonDownloadsThenInstalls() throws Exception {
		GameCenter home = home();
		ListView list = rows(root(home));
		int i = rowOf(list, "切切果园");
		// row() now returns the list's attached child, so the later checks read the view the list
		// updates rather than a fresh adapter copy.
		list.setSelection(list.getHeaderViewsCount() + i); // the banner scrolled away: the game's row on top
		slide();
		row(list, i).findViewById(R.id.app_itemdownload_layoutid).performClick();
		AppTestSupport.waitFor(() -> text(row(list, i), R.id.app_state_textid).equals("安装"));
		View button = row(list, i).findViewById(R.id.app_itemdownload_layoutid);
		assertTrue(button.isEnabled()); // a tap reaches only an enabled button
		button.performClick();
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// A static count, shared with any test that runs after this one.
		assertEquals(1, GameCenter.operateNum); // the icon flew to the badge
		// on the mobile network the install tap leaves the button for the next tap
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		// No 3G confirm dialog on the install tap: the view intent starts directly.
		button.performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
		assertTrue(button.isEnabled());
	}

	@Test
	public void anIconThatDoesNotDecodeIsFetchedAgain() throws Exception {
		// With invalid data disallowed, the text body fails to decode as an image.
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as a phone's decoder
		HttpServer host = server(new Object[] {200, "image/png", "not a picture"});
		try {
			String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/icon/1.png";
			Context context = RuntimeEnvironment.getApplication();
			// done counts messages the loaders send to handler; the waits need exactly 1 and then
			// exactly 2, so a missing or extra message stalls them.
			int[] done = {0};
			Handler handler = new Handler(Looper.getMainLooper()) {
				public void handleMessage(Message m) { done[0]++; }
			};
			new ImageLoader(context, handler).displayImage(new ImageView(context), url, null);
			AppTestSupport.waitFor(() -> done[0] == 1);
			new ImageLoader(context, handler).displayImage(new ImageView(context), url, null);
			AppTestSupport.waitFor(() -> done[0] == 2); // fetched again
		} finally {
			host.stop(0);
		}
	}

	@Test
	public void returningToTheListRefreshesRowStatuses() throws Exception {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		ListView list = rows(root(page(frame)));
		assertEquals("下载", text(row(list, 1), R.id.app_state_textid));
		// Installed with version 13, so the row should read open on return.
		AppTestSupport.install("com.example.game.fruitslice", null, 13); // installed while the user was away
		// Pausing and resuming the pages through the manager makes the current page resume, which
		// refreshes its row labels.
		frame.getLocalActivityManager().dispatchPause(false);
		frame.getLocalActivityManager().dispatchResume();
		AppTestSupport.waitFor(() -> text(row(list, 1), R.id.app_state_textid).equals("打开"));
	}

	@Test
	public void actionButtonFollowsStatusAndNetwork() throws Exception {
		// Two games installed with versions 32 and 200: one must show open and the other upgrade.
		AppTestSupport.install("com.example.game.starpinball", null, 32);
		AppTestSupport.install("com.example.game.speedracer", null, 200);
		GameCenter home = home();
		ListView list = rows(root(home));
		assertEquals("打开", text(row(list, rowOf(list, "星际弹珠台")), R.id.app_state_textid));
		int update = rowOf(list, "极速赛车手");
		assertEquals("升级", text(row(list, update), R.id.app_state_textid));

		// -1 stands for no network, and the download tap must answer with an alert dialog.
		AppTestSupport.setNetwork(-1);
		row(list, update).findViewById(R.id.app_itemdownload_layoutid).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// On mobile the tap asks for confirmation before downloading.
		AppTestSupport.setNetwork(ConnectivityManager.TYPE_MOBILE);
		row(list, update).findViewById(R.id.app_itemdownload_layoutid).performClick();
		assertEquals("您目前是3G网络，是否确定下载？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// ---- job 9: update badge ----

	@Test
	public void installedGamesWithNewerVersionsAreCountedOnTheBadge() throws Exception {
		AppTestSupport.install("com.example.game.gardenguard", null, 100);
		AppTestSupport.install("com.example.game.deepsea", null, 105);
		// Preset to 3 so the badge must be recounted: adding one to the old count would show 4,
		// not 1.
		GameCenter.operateNum = 3; // a count left from an earlier page
		MainFrameActivity frame = AppTestSupport.launch(-1);
		TextView badge = (TextView) frame.findViewById(R.id.tv_operate_num);
		// Only one of the two installed games is counted, and the badge must be visible.
		AppTestSupport.waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()));
	}
}
