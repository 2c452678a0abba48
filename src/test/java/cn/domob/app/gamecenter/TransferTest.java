/*
 * Drives two sides of the app through sending a game between phones. Each scenario builds its
 * phones with sender() and receiver(), links them with connect() or meet(), and acts with send().
 * Progress is judged by polling with waitFor on three things: on-screen texts, the static
 * TransmissionViews.deviceItems rows keyed by the loopback address, and whether a socket on
 * SERVER_PORT or CLIENT_PORT accepts. setUp writes and installs the game's APK before any phone
 * starts. Every page built is recorded in phones so that tearDown can stop its search and its
 * hotspot.
 */
package cn.domob.app.gamecenter;

import static cn.domob.app.gamecenter.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.domob.app.gamecenter.activity.DeviceItemHolder;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.MyGameActivity;
import cn.domob.app.gamecenter.activity.SplashActivity;
import cn.domob.app.gamecenter.activity.TransMissionActivity;
import cn.domob.app.gamecenter.activity.TransPointActivity;
import cn.domob.app.gamecenter.activity.TransmissionViews;
import cn.domob.app.gamecenter.device.SystemInfo;
import cn.domob.app.gamecenter.util.DbHelper;
import cn.domob.wifi.common.Constants;
import cn.domob.wifi.hotspot.ApService;
import cn.domob.wifi.hotspot.HotspotManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Sending a game from one phone to another. The two phones are two sides of the app in
 * this JVM: each has its own main frame and My games page, the sender's hotspot server and the
 * receiver's server listen on loopback (their ports differ), and the Thrift traffic, the files and
 * the screens are the app's own. They share the process's static flags and preferences, so each
 * helper sets the flag and the nickname of the phone it is acting for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransferTest.PhoneWifi.class)
public class TransferTest {

	/**
	 * The phone's Wi-Fi (device stand-in). Android 35 has no setWifiApEnabled, which the app calls
	 * by reflection, so the hotspot reports itself enabled.
	 */
	@Implements(WifiManager.class)
	public static class PhoneWifi extends ShadowWifiManager {
		/** Whether the phone refuses to switch its Wi-Fi on or off for the app. */
		static boolean fixed;

		@Implementation
		protected boolean isWifiApEnabled() {
			// Answering true always lets the sender's hotspot start go ahead, whatever
			// setWifiEnabled was asked.
			return true;
		}

		@Implementation
		protected boolean setWifiEnabled(boolean enabled) {
			// When fixed, the Wi-Fi state never changes, and the call reports success only if
			// Wi-Fi already is in the asked state. For example, asking to switch it off while it
			// is on returns false.
			return fixed ? isWifiEnabled() == enabled : super.setWifiEnabled(enabled);
		}
	}

	/**
	 * App id of the installed game: start() waits for its row in offline_app_tab, and send() waits
	 * for its key in the pager's icon cache.
	 */
	private static final long GAME = 1008;
	/**
	 * Both ends talk over loopback, so the receiver's row on the sender's screen is stored under
	 * this textual address.
	 */
	private static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();

	private Context context;
	private File apk;
	/**
	 * Every page a test builds is listed here, so tearDown can reach its fileReceiver and
	 * fileSender even when an assertion failed midway.
	 */
	private final List<MyGameActivity> phones = new ArrayList<MyGameActivity>();

	@Before
	public void setUp() throws Exception {
		context = AppTestSupport.online();
		PhoneWifi.fixed = false;
		// Gives external storage 100000 free blocks, plenty for the APK;
		// receiverWithoutRoomFailsTheSendOnBothSides lowers this afterwards.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// The map is static, so rows left by an earlier test would satisfy the containsKey waits
		// at once.
		TransmissionViews.deviceItems.clear();
		// the transfer tutorial was seen (its own test clears this)
		context.getSharedPreferences("firstTrans", 0).edit().putBoolean("transkey", false).commit();
		// the phone has 四方麻将馆 installed (an update is listed for it), its APK three chunks long
		apk = new File(context.getFilesDir(), "mahjong.apk");
		byte[] bytes = new byte[700 * 1024];
		// A fixed seed makes the bytes the same on every run, and the install test compares the
		// received file with them byte for byte.
		new Random(7).nextBytes(bytes);
		FileOutputStream out = new FileOutputStream(apk);
		out.write(bytes);
		out.close();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game.mahjong";
		info.versionCode = 3;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.publicSourceDir = apk.getPath();
		// its icon a bitmap, as the package manager gave them then
		info.applicationInfo.icon = R.drawable.default_app_icon;
		// The drawable is registered before installPackage, so the first icon lookup for the
		// package already gets a 72×72 bitmap.
		shadowOf(context.getPackageManager()).addDrawableResolution(info.packageName, info.applicationInfo.icon,
				new BitmapDrawable(context.getResources(), Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888)));
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@After
	public void tearDown() throws Exception {
		// the phones are put away: searches first, then hotspots, so the ports are free again
		for (MyGameActivity page : phones) {
			// Read by reflection because the field is private; a page that never started a search
			// leaves it null.
			HotspotManager search = (HotspotManager) field(page, "fileReceiver");
			if (search != null) {
				search.stop();
			}
		}
		// The pause lets the stopped searches finish before the servers are closed.
		AppTestSupport.settle(300);
		for (MyGameActivity page : phones) {
			ApService hotspot = (ApService) field(page, "fileSender");
			if (hotspot != null) {
				hotspot.stop();
			}
		}
		// The longer pause gives the server threads time to release their ports before the next
		// test binds them again.
		AppTestSupport.settle(2500);
	}

	// ---- jobs ----

	@Test
	public void transferEntryChoosesReceiveUnderTheSavedNickname() throws Exception {
		ActivityController<MainFrameActivity> frame = start();
		// The button sits on the tab page hosted by the frame, not on the frame, so it is looked
		// up through the group's current activity.
		frame.get().getLocalActivityManager().getCurrentActivity().findViewById(R.id.gamecenter_iv_transButton).performClick();
		// Pausing the frame, as the chooser covering it would, lets frame.resume() below deliver
		// what the chooser left for it.
		frame.pause();
		ActivityController<TransMissionActivity> choose = chooser(frame.get());
		EditText nickname = (EditText) choose.get().findViewById(R.id.main_et_nikeName);
		assertEquals(Build.MODEL, nickname.getText().toString());
		nickname.setText("Alice");
		choose.get().findViewById(R.id.main_ll_recver).performClick();
		assertTrue(choose.get().isFinishing());
		assertTrue(MainFrameActivity.transActive);
		assertFalse(MainFrameActivity.isTransmitting);
		choose.pause();
		// The typed nickname is saved and then read back through SystemInfo as the device model.
		assertEquals("Alice", SystemInfo.getDeviceModel(context));

		// the broadcast opens My games, which shows the receive screen under the new name
		frame.resume();
		idle(400);
		MyGameActivity page = page(frame);
		phones.add(page);
		assertEquals("我的名字：Alice", text(page, R.id.receive_textid));
		assertEquals("正在寻找基友...", text(page, R.id.receive_state_textid));
		assertEquals(View.INVISIBLE, page.sendButton.getVisibility());
		assertEquals(View.GONE, frame.get().findViewById(R.id.rl_buttom).getVisibility());
	}

	@Test
	public void firstSendShowsTheTutorialThenTheSendScreen() throws Exception {
		context.getSharedPreferences("firstTrans", 0).edit().clear().commit();
		ActivityController<MainFrameActivity> frame = start();
		MyGameActivity page = myGames(frame);
		// On My games this button starts the chooser; picking send there follows the same path as
		// sender().
		page.receiveButton.performClick();
		frame.pause();
		ActivityController<TransMissionActivity> choose = chooser(frame.get());
		choose.get().findViewById(R.id.main_ll_send).performClick();
		choose.pause();
		idle(100);
		TransPointActivity tutorial = AppTestSupport.follow(frame.get(), TransPointActivity.class);
		phones.add(page);

		// the icon flies to the friend's row, then the explanation shows and a touch closes it
		tutorial.findViewById(R.id.main_iv_ico).performClick();
		// Two seconds of main-looper time lets the flying-icon animation finish and the
		// explanation panel appear.
		idle(2000);
		assertEquals(View.VISIBLE, tutorial.findViewById(R.id.rl_post_info).getVisibility());
		// A plain ACTION_DOWN at (10, 10) is enough: any touch closes the tutorial.
		tutorial.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(tutorial.isFinishing());

		frame.resume();
		idle(400);
		assertEquals("等待基友连接...", text(page, R.id.transwait_textid));
		// Default true: the read yields false only if the tutorial stored false once it closed.
		assertFalse(context.getSharedPreferences("firstTrans", 0).getBoolean("transkey", true));
		// The hotspot server accepting on SERVER_PORT shows that the send screen really started
		// it.
		waitFor(() -> listening(Constants.SERVER_PORT));
	}

	@Test
	public void receiverFindsTheHotspotAndBothShowEachOthersName() throws Exception {
		MyGameActivity sender = sender();
		assertEquals("等待基友连接...", text(sender, R.id.transwait_textid));
		MyGameActivity receiver = receiver();
		assertEquals("我的名字：Bob", text(receiver, R.id.receive_textid));

		connect(receiver);
		// The receiver shows the sender's nickname only after the handshake over loopback has
		// reached the sender.
		waitFor(() -> "正在等待基友Alice发送...".equals(text(receiver, R.id.receive_state_textid)));
		waitFor(() -> TransmissionViews.deviceItems.containsKey(LOOPBACK));
		DeviceItemHolder row = TransmissionViews.deviceItems.get(LOOPBACK);
		assertEquals("Bob", row.getNameView().getText().toString());
		assertEquals(View.VISIBLE, row.getNameView().getVisibility());
		// Once a friend's row exists, the waiting panel is gone from the sender's layout.
		assertNull(sender.findViewById(R.id.transwait_search_parentid));
	}

	@Test
	public void tappedGameIsSentReceivedAndOfferedForInstall() throws Exception {
		MyGameActivity sender = sender();
		MyGameActivity receiver = receiver();
		received(sender, receiver);
		assertEquals("安装", text(receiver, R.id.receive_progress_id));
		// Hiding the cancel button marks the end of the send on the sender's side.
		waitFor(() -> sender.findViewById(R.id.iv_cancel_send_apk).getVisibility() == View.GONE);
		assertEquals("100%", TransmissionViews.deviceItems.get(LOOPBACK).getActionView().getText().toString());

		// "安装" hands the received copy of the sender's APK to the package installer
		receiver.findViewById(R.id.receive_state_layoutid).performClick();
		Intent install = installer();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File received = new File(install.getData().getPath());
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(received.toPath()));
		// kept in the phone's storage: the installer can read it, other apps can't change it
		assertTrue(Files.getPosixFilePermissions(received.toPath()).contains(PosixFilePermission.OTHERS_READ));
		assertFalse(Files.getPosixFilePermissions(received.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		assertFalse(Files.getPosixFilePermissions(received.getParentFile().toPath()).contains(PosixFilePermission.OTHERS_WRITE));
	}

	@Test
	public void sendToAFriendWhoLeftFailsOnTheSenderSide() throws Exception {
		MyGameActivity sender = sender();
		MyGameActivity receiver = receiver();
		meet(receiver);
		// Bob leaves his receive screen; Alice still sees him and taps a game
		back(receiver);
		// Confirming the dialog makes Bob leave; his server on CLIENT_PORT then closes, which the
		// next line waits for.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_sureid).performClick();
		waitFor(() -> !listening(Constants.CLIENT_PORT));

		// Alice's row for Bob is still in deviceItems, so the tap sends to an address where no
		// server answers.
		send(sender);
		final DeviceItemHolder row = TransmissionViews.deviceItems.get(LOOPBACK);
		waitFor(() -> "发送失败".equals(row.getDisconnectView().getText().toString()));
	}

	@Test
	public void senderWhosePhoneKeepsWifiOnStillOpensTheHotspot() throws Exception {
		PhoneWifi.fixed = true;
		sender();
		// Even with setWifiEnabled refused, the hotspot server still comes up.
		waitFor(() -> listening(Constants.SERVER_PORT));
	}

	@Test
	public void receiverWithoutRoomFailsTheSendOnBothSides() throws Exception {
		MyGameActivity sender = sender();
		MyGameActivity receiver = receiver();
		connect(receiver);
		waitFor(() -> TransmissionViews.deviceItems.containsKey(LOOPBACK));
		// Bob's phone has less free space than the APK needs
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);

		send(sender);
		waitFor(() -> "接收失败".equals(text(receiver, R.id.receive_state_textid)));
		final DeviceItemHolder row = TransmissionViews.deviceItems.get(LOOPBACK);
		waitFor(() -> "发送失败".equals(row.getDisconnectView().getText().toString()));
		assertEquals(View.VISIBLE, row.getDisconnectView().getVisibility());
		assertEquals(View.GONE, row.getNameView().getVisibility());
	}

	@Test
	public void cancelStopsTheSendAndTellsTheReceiver() throws Exception {
		MyGameActivity sender = sender();
		MyGameActivity receiver = receiver();
		connect(receiver);
		waitFor(() -> TransmissionViews.deviceItems.containsKey(LOOPBACK));

		send(sender);
		// The click is checked at once, without waitFor: hiding the cancel button happens on the
		// click itself.
		sender.findViewById(R.id.iv_cancel_send_apk).performClick();
		assertEquals(View.GONE, sender.findViewById(R.id.iv_cancel_send_apk).getVisibility());
		// the stop message stops Bob's receiver; a chunk still on its way then fails there instead
		waitFor(() -> !listening(Constants.CLIENT_PORT));
		// The stop message and a chunk already in flight race, so either receiver text is
		// accepted.
		waitFor(() -> "对方已停止发送".equals(text(receiver, R.id.receive_state_textid))
				|| "接收失败".equals(text(receiver, R.id.receive_state_textid)));
		waitFor(() -> TransmissionViews.deviceItems.get(LOOPBACK).getActionView().getText().length() == 0);
		// A null background shows that the progress look of the action area was removed, not only
		// its text.
		assertNull(TransmissionViews.deviceItems.get(LOOPBACK).getActionLayout().getBackground());
	}

	@Test
	public void receiverTimesOutAndItsResetLinkSearchesAgain() throws Exception {
		MyGameActivity receiver = receiver();
		// the search gives up after 4 s here instead of 30 s; no hotspot is in range
		HotspotManager search = (HotspotManager) field(receiver, "fileReceiver");
		// The field is private, so it is set by reflection on the search object created by
		// receiver().
		Field timeout = HotspotManager.class.getDeclaredField("rescanTimeoutMs");
		timeout.setAccessible(true);
		timeout.setInt(search, 4000);
		// The scan results are still empty at this point, so the search can only time out.
		waitFor(() -> "没有找到基友设备,请".equals(text(receiver, R.id.receive_state_textid)));
		TextView reset = (TextView) receiver.findViewById(R.id.receive_ontime_resetid);
		assertEquals(View.VISIBLE, reset.getVisibility());

		// the friend's hotspot comes up: the reset link searches again and joins it
		ShadowWifiManager wifi = inRange(receiver);
		reset.performClick();
		assertEquals(View.GONE, reset.getVisibility());
		assertEquals("正在寻找基友...", text(receiver, R.id.receive_state_textid));
		waitFor(() -> wifi.getLastEnabledNetwork() != null);
		WifiConfiguration joined = wifi.getWifiConfiguration(wifi.getLastEnabledNetwork().first);
		// WifiConfiguration keeps an SSID wrapped in double quotes, so the expected value adds
		// them.
		assertEquals("\"" + Constants.AP_SSID + "\"", joined.SSID);
	}

	@Test
	public void backDialogLeavesAndStopsTheHotspotOrTheSearch() throws Exception {
		MyGameActivity sender = sender();
		waitFor(() -> listening(Constants.SERVER_PORT));
		back(sender);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Declining leaves the transfer running, which isTransmitting still being true confirms.
		dialog.findViewById(R.id.cancel_noid).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(MainFrameActivity.isTransmitting);

		back(sender);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_sureid).performClick();
		assertFalse(MainFrameActivity.isTransmitting);
		assertNull(sender.findViewById(R.id.transwait_search_parentid));
		waitFor(() -> !listening(Constants.SERVER_PORT));

		MyGameActivity receiver = receiver();
		// The receiver is built only after the sender's hotspot is gone, so the search found is
		// Bob's alone.
		waitFor(() -> searching());
		back(receiver);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_sureid).performClick();
		assertFalse(MainFrameActivity.transActive);
		assertNull(receiver.findViewById(R.id.receive_parentid));
		waitFor(() -> !searching());
	}

	@Test
	public void gameWhoseIconIsNotCachedIsSentWithTheDefaultIcon() throws Exception {
		MyGameActivity sender = sender();
		MyGameActivity receiver = receiver();
		meet(receiver);
		GridView grid = sender.allGrid;
		waitFor(() -> grid.getChildCount() > 0);
		((java.util.Map) field(field(sender, "allAppsPager"), "drawableCache")).clear();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		waitFor(() -> "接收成功".equals(text(receiver, R.id.receive_state_textid)));
	}

	// ---- the two phones ----

	/** Alice's phone: My games, its transfer entry, her nickname, send; the hotspot comes up. */
	private MyGameActivity sender() throws Exception {
		// Each phone gets its own splash and main frame, so two frames exist side by side in this
		// JVM.
		ActivityController<MainFrameActivity> frame = start();
		MyGameActivity page = myGames(frame);
		page.receiveButton.performClick();
		// The frame is paused while the chooser is in front and resumed after the chooser has
		// finished, following the order the screens would follow on a phone.
		frame.pause();
		ActivityController<TransMissionActivity> choose = chooser(frame.get());
		((EditText) choose.get().findViewById(R.id.main_et_nikeName)).setText("Alice");
		choose.get().findViewById(R.id.main_ll_send).performClick();
		choose.pause();
		// Running the looper between the chooser's pause and the frame's resume lets the chooser's
		// result reach the frame first.
		idle(100);
		frame.resume();
		phones.add(page);
		// 400 ms of looper time lets the send screen appear and the hotspot start before the page
		// is returned.
		idle(400);
		return page;
	}

	/** Bob's phone: the game center's title-bar popup, receive; the search starts. */
	private MyGameActivity receiver() throws Exception {
		// isTransmitting is a shared static: Alice's value is saved and cleared so Bob's frame
		// starts as a phone that is not transmitting, then restored below.
		boolean alice = MainFrameActivity.isTransmitting;
		MainFrameActivity.isTransmitting = false;
		// Bob's nickname must be stored before his frame starts, because the receive screen reads
		// it while being built; Alice's name is put back once his page exists.
		nickname("Bob");
		ActivityController<MainFrameActivity> frame = start();
		frame.get().getLocalActivityManager().getCurrentActivity().findViewById(R.id.gamecenter_transmition_imgid).performClick();
		// The popup belongs to the application shadow, not to the frame, so its receive item is
		// found there.
		shadowOf((android.app.Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.trans_receiveid)
				.performClick();
		idle(400);
		MyGameActivity page = page(frame);
		phones.add(page);
		MainFrameActivity.isTransmitting = alice;
		nickname("Alice");
		return page;
	}

	/** Bob's phone sees the hotspot, joins it and reports the network connected. */
	private void connect(MyGameActivity receiver) throws Exception {
		final ShadowWifiManager wifi = inRange(receiver);
		// Waits until Bob's search has picked and enabled the hotspot network; only then does the
		// connected broadcast mean he joined it.
		waitFor(() -> wifi.getLastEnabledNetwork() != null);
		Intent joined = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// The NetworkInfo says Wi-Fi is CONNECTED, the state Bob's receiver waits for before it
		// contacts the sender.
		joined.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		context.sendBroadcast(joined);
	}

	/** The sender's hotspot is in the scan; DHCP gives both ends this machine's loopback address. */
	private ShadowWifiManager inRange(MyGameActivity receiver) {
		ShadowWifiManager wifi = shadowOf((WifiManager) receiver.getSystemService(Context.WIFI_SERVICE));
		ScanResult hotspot = new ScanResult();
		hotspot.SSID = Constants.AP_SSID;
		// One scan result carrying the app's own SSID is enough for the search to choose it.
		wifi.setScanResults(Collections.singletonList(hotspot));
		byte[] a = InetAddress.getLoopbackAddress().getAddress();
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = (a[3] & 0xff) << 24 | (a[2] & 0xff) << 16 | (a[1] & 0xff) << 8 | (a[0] & 0xff);
		// The server address is the same loopback address, so Bob reaches Alice's hotspot server
		// on this machine.
		dhcp.serverAddress = dhcp.ipAddress;
		wifi.setDhcpInfo(dhcp);
		return wifi;
	}

	/** Taps the game in the sender's grid once its icon is in; the icon flies to the friend. */
	private void send(final MyGameActivity sender) throws Exception {
		final GridView grid = sender.allGrid;
		// The tap waits until the game's icon, keyed by its app id, is cached, so the send starts
		// with the real icon.
		waitFor(() -> grid.getChildCount() > 0 && ((java.util.Map) field(field(sender, "allAppsPager"), "drawableCache"))
				.containsKey(Long.valueOf(GAME)));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// The cancel button showing marks the moment the send has started.
		waitFor(() -> sender.findViewById(R.id.iv_cancel_send_apk).getVisibility() == View.VISIBLE);
	}

	/** Bob joins Alice's hotspot; his row shows on her phone. */
	private void meet(MyGameActivity receiver) throws Exception {
		connect(receiver);
		waitFor(() -> TransmissionViews.deviceItems.containsKey(LOOPBACK));
	}

	/** Bob joins Alice's hotspot and receives the game she taps. */
	private void received(MyGameActivity sender, final MyGameActivity receiver) throws Exception {
		meet(receiver);
		send(sender);
		waitFor(() -> "接收成功".equals(text(receiver, R.id.receive_state_textid)));
	}

	// ---- helpers ----

	/** Launches the app as the launcher does; the update check lists the installed game. */
	private ActivityController<MainFrameActivity> start() throws Exception {
		AppTestSupport.hostTabPages();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup()
				.get();
		ActivityController<MainFrameActivity> frame = Robolectric
				.buildActivity(MainFrameActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		// The update check runs in the background, so the frame is returned only once exactly one
		// offline_app_tab row for the game exists.
		waitFor(() -> AppTestSupport.rows("offline_app_tab", "_app_id=" + GAME) == 1);
		return frame;
	}

	private static MyGameActivity myGames(ActivityController<MainFrameActivity> frame) {
		frame.get().findViewById(R.id.rbBottomMyGame).performClick();
		idle(400);
		// 400 ms of looper time lets the tab switch finish before the hosted page is read.
		return page(frame);
	}

	private static MyGameActivity page(ActivityController<MainFrameActivity> frame) {
		return (MyGameActivity) frame.get().getLocalActivityManager().getCurrentActivity();
	}

	private static ActivityController<TransMissionActivity> chooser(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Intents started before the chooser are read and dropped until the chooser's intent is
		// reached.
		while (!next.getComponent().getClassName().equals(TransMissionActivity.class.getName())) {
			next = shadowOf(from).getNextStartedActivity();
		}
		return Robolectric.buildActivity(TransMissionActivity.class, next).setup();
	}

	/** The back key, which the main frame hands to the page during a transfer. */
	private static void back(MyGameActivity page) {
		page.onBackPressed();
	}

	private Intent installer() {
		// Reads the application's started activities in order; the first ACTION_VIEW is the
		// installer, and anything before it is dropped.
		for (Intent next = shadowOf((android.app.Application) context).getNextStartedActivity(); next != null;
				next = shadowOf((android.app.Application) context).getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(next.getAction())) {
				return next;
			}
		}
		// If the queue runs out without a view intent, the test fails here.
		throw new AssertionError("no installer started");
	}

	private void nickname(String name) {
		// Both phones share these preferences, so the stored name is the one the phone acting next
		// will use.
		context.getSharedPreferences("phoneName", 0).edit().putString("userName", name).commit();
	}

	/** Whether the receiver's Wi-Fi state receiver is registered (the search is on). */
	private boolean searching() {
		for (ShadowApplication.Wrapper wrapper : shadowOf((android.app.Application) context).getRegisteredReceivers()) {
			// The class is compared by its simple name only, so any registered receiver with that
			// name counts.
			if (wrapper.getBroadcastReceiver().getClass().getSimpleName().equals("WifiStateReceiver")) {
				return true;
			}
		}
		return false;
	}

	private static boolean listening(int port) {
		try {
			// A completed connect means some server accepts on that loopback port; a refused one
			// throws and reports false.
			new Socket(InetAddress.getLoopbackAddress(), port).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static String text(Activity page, int id) {
		View view = page.findViewById(id);
		// An absent view gives null instead of failing, and callers put the expected text first in
		// equals, so the check stays false until the view appears.
		return view == null ? null : ((TextView) view).getText().toString();
	}

	private static void idle(long millis) {
		// Moves the paused main looper's clock forward by millis, running every task due within
		// that time, including posted delays and animations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the runtime class, not its superclasses, and throws
		// NoSuchFieldException for a name it lacks.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
