/*
 * Exercises the More tab and the services around it: nickname storage in the phoneName
 * preferences, the update check, feedback sent to the stub GameCenterServer, the two share
 * screens, the pull service's alarm and notifications, the crash handler and help. Most tests
 * reach the More page through openMore, which launches the main frame and taps the bottom tab.
 * They then read launched screens with nextStarted or turn them into activities with
 * AppTestSupport.follow. Taps go through click, which idles the main looper so handlers posted by
 * a click run before the asserts. Work that runs on other threads, such as network calls, is
 * awaited with waitFor.
 */
package cn.domob.app.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.domob.app.gamecenter.activity.AbortDisplayActivity;
import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.activity.FeedBackActivity;
import cn.domob.app.gamecenter.activity.HelpActivity;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.MoreActivity;
import cn.domob.app.gamecenter.activity.ShareDuoyouActivity;
import cn.domob.app.gamecenter.activity.ShareDuoyouQrCodeActivity;
import cn.domob.app.gamecenter.activity.ThemeActivity;
import cn.domob.app.gamecenter.activity.UpdateUserActivity;
import cn.domob.app.gamecenter.boot.PullMessageBroadcast;
import cn.domob.app.gamecenter.device.SystemInfo;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.model.PushMessage;
import cn.domob.app.gamecenter.service.MessagePullService;
import cn.domob.app.gamecenter.util.CrashHandler;
import cn.domob.app.gamecenter.util.PullNotification;

import java.io.File;
import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.GameCenterServer;

/** More page, update check, feedback, share, pushed messages, crash report; help. */
@RunWith(RobolectricTestRunner.class)
public class MoreServicesTest {

	/**
	 * Application context returned by online() in setUp. It backs the preferences, the system
	 * services and the application shadow's started-activity queue.
	 */
	private Context context;

	@Before
	public void setUp() {
		context = AppTestSupport.online();
	}

	/** The bottom "more" tab of the main frame. */
	private static MoreActivity openMore(MainFrameActivity frame) {
		click(frame.findViewById(R.id.rbBottomFeebback));
		// The cast holds because the tab switch makes MoreActivity the local activity manager's
		// current activity.
		return (MoreActivity) frame.getLocalActivityManager().getCurrentActivity();
	}

	/** The app's start, then the "more" tab. */
	private static MoreActivity openMore() {
		// Every call starts a new frame, so a second call in one test gives a fresh MoreActivity
		// that must read the nickname back from preferences.
		return openMore(AppTestSupport.launch(-1));
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() {
		// Pops the next activity intent the application started; it returns null once the queue is
		// empty, which is how the loop below drains it.
		return shadowOf((Application) context).getNextStartedActivity();
	}

	private String nickname() {
		// Mode 0 is Context.MODE_PRIVATE; the result is null while no nickname has been saved.
		return context.getSharedPreferences("phoneName", 0).getString("userName", null);
	}

	@Test
	public void morePageKeepsTheNicknameAndItsRowsOpenWhatTheyName() {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		MoreActivity more = openMore(frame);
		// With no saved nickname, the field shows the device model.
		assertEquals(Build.MODEL, more.userNameEdit.getText().toString());
		click(more.nameEditLayout);
		assertTrue(more.userNameEdit.isFocusable());
		more.userNameEdit.setText("小明");
		// leaving the page (another tab) keeps the name; it is then the name the transfer shows
		click(frame.findViewById(R.id.rbBottomGameCenter));
		assertEquals("小明", nickname());
		assertEquals("小明", SystemInfo.getDeviceModel(context));
		// an emptied field keeps the saved name
		openMore(frame).userNameEdit.setText("");
		click(frame.findViewById(R.id.rbBottomGameCenter));
		assertEquals("小明", nickname());
		more = openMore();
		assertEquals("小明", more.userNameEdit.getText().toString());

		// Drains the intents left over from the app's start so each nextStarted below returns the
		// intent of the row just tapped.
		while (nextStarted() != null) {
		}
		click(more.shareLayout);
		Intent share = nextStarted();
		assertEquals(ShareDuoyouQrCodeActivity.class.getName(), share.getComponent().getClassName());
		// The startActivity extra records which control opened the share screen: the share row
		// sends MoreActivity2, the top image MoreActivity1.
		assertEquals("MoreActivity2", share.getStringExtra("startActivity"));
		click(more.feedbackLayout);
		assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(more.helpLayout);
		assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(more.findViewById(R.id.moreact_im_share));
		assertEquals("MoreActivity1", nextStarted().getStringExtra("startActivity"));
	}

	@Test
	public void updateRowChecksThroughTheSdkAndSaysWhenNothingIsNewer() throws Exception {
		MoreActivity more = openMore();
		click(more.updateLayout);
		// The update check finishes off the main thread, so the test waits until the latest alert
		// dialog carries the update title before reading its message.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "更新提示".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals(context.getString(R.string.version_update_remind_text),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// the progress dialog (not cancelable) shown before it is closed
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The dialog shown just before the final alert is the progress dialog. It must be
		// non-cancelable and already dismissed by the time the result appears.
		Dialog progress = shown.get(shown.size() - 2);
		assertFalse(shadowOf(progress).isCancelable());
		assertFalse(progress.isShowing());

		// With no network, a tap only shows the error toast; the latest dialog staying the same
		// object shows that no progress or result dialog was opened.
		AppTestSupport.setNetwork(-1);
		Dialog last = ShadowDialog.getLatestDialog();
		click(more.updateLayout);
		assertEquals("网络异常,请稍后再试...", ShadowToast.getTextOfLatestToast());
		assertEquals(last, ShadowDialog.getLatestDialog());
	}

	private FeedBackActivity openFeedback() {
		MoreActivity more = openMore();
		click(more.feedbackLayout);
		return AppTestSupport.follow(more, FeedBackActivity.class);
	}

	@Test
	public void feedbackSendsTheOptionsTheOtherTextAndTheContact() throws Exception {
		FeedBackActivity feedback = openFeedback();
		EditText other = (EditText) feedback.findViewById(R.id.feed_back_edit_viewid);
		// The free-text field stays hidden until the last option's image is tapped.
		assertEquals(View.GONE, other.getVisibility());
		click(feedback.findViewById(R.id.feed_back_rowoneid));
		click(feedback.findViewById(R.id.feed_back_rowfive_imageid));
		assertEquals(View.VISIBLE, other.getVisibility());
		other.setText("希望多些赛车游戏");
		((EditText) feedback.findViewById(R.id.feed_back_edit_dressid)).setText("qq 10001");
		click(feedback.findViewById(R.id.feed_back_send_layoutid));
		AppTestSupport.waitFor(() -> "已提交你的反馈，谢谢参与".equals(ShadowToast.getTextOfLatestToast()));
		// The stub server receives each chosen option followed by a semicolon, then the free text,
		// then a bar and the contact. For options one and five with this text and qq 10001, that
		// gives the string checked here.
		assertTrue(GameCenterServer.feedback().contains("操作体验差;其他;希望多些赛车游戏|qq 10001"));

		// the same pair again is refused; the next tap sends the form once
		click(feedback.findViewById(R.id.feed_back_send_layoutid));
		// Resending an unchanged form is refused with a toast and nothing is sent; changing only
		// the contact is enough for the next tap to send.
		assertEquals("当前反馈您已经提交过了", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feed_back_edit_dressid)).setText("qq 10002");
		click(feedback.findViewById(R.id.feed_back_send_layoutid));
		AppTestSupport.waitFor(() -> "已提交你的反馈，谢谢参与".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(GameCenterServer.feedback().contains("操作体验差;其他;希望多些赛车游戏|qq 10002"));
	}

	@Test
	public void feedbackThatCannotBeSentSaysSo() throws Exception {
		FeedBackActivity feedback = openFeedback();
		click(feedback.findViewById(R.id.feed_back_rowtwoid));
		// a dead proxy on the way to the server
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		try {
			// as on a slow phone, the sending thread waits at the main queue while the refusal comes in
			Thread sender = null;
			// Holding the main queue's monitor while clicking means the submit thread blocks when
			// it posts back to the main thread. The busy loop finds that thread by its class's
			// simple name and BLOCKED state, then suspends it so it stays parked after the monitor
			// is released.
			synchronized (Looper.getMainLooper().getQueue()) {
				feedback.findViewById(R.id.feed_back_send_layoutid).performClick();
				while (sender == null) {
					for (Thread t : Thread.getAllStackTraces().keySet()) {
						if (t.getClass().getSimpleName().equals("FeedBackSubmitThread")
								&& t.getState() == Thread.State.BLOCKED) {
							sender = t;
						}
					}
				}
				sender.suspend();
			}
			// The main looper runs for 500 ms while the sender is held. After it resumes, its
			// failure reaches the main thread late, and the test still requires the failure toast
			// and a closed progress dialog.
			AppTestSupport.settle(500);
			sender.resume();
			AppTestSupport.waitFor(() -> "反馈提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
			AppTestSupport.settle(100);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// With the proxy removed, the same form goes through. A single option with no text and no
		// contact is sent as that option, a semicolon and a bare bar.
		click(feedback.findViewById(R.id.feed_back_send_layoutid));
		AppTestSupport.waitFor(() -> "已提交你的反馈，谢谢参与".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(GameCenterServer.feedback().contains("下载速度慢;|"));
	}

	@Test
	public void sharePageShowsTheChannelsCodeAndSendsTheSms() {
		MoreActivity more = openMore();
		click(more.shareLayout);
		ShareDuoyouQrCodeActivity share = AppTestSupport.follow(more, ShareDuoyouQrCodeActivity.class);
		ImageView code = (ImageView) share.findViewById(R.id.share_act_iv_dcode);
		// With no ChannelID in the app's meta-data, the code image comes from dcode_oversion.
		assertEquals(R.drawable.dcode_oversion, shadowOf(code.getDrawable()).getCreatedFromResId());
		click(share.findViewById(R.id.shareact_mess_layoutid));
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS intent has an empty recipient and takes its body from the msm_content string.
		assertEquals("smsto:", sms.getDataString());
		assertEquals(context.getString(R.string.msm_content), sms.getStringExtra("sms_body"));

		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData.putString("ChannelID", "gc_test_1");
		// A new activity is built after the meta-data change, so the channel is read again on
		// create and the test-channel image is chosen.
		share = Robolectric.buildActivity(ShareDuoyouQrCodeActivity.class).setup().get();
		code = (ImageView) share.findViewById(R.id.share_act_iv_dcode);
		assertEquals(R.drawable.dcode_test, shadowOf(code.getDrawable()).getCreatedFromResId());
	}

	/** The service's alarm fires the receiver, which starts the service with the pull action. */
	private Intent alarmFires(ServiceController<MessagePullService> service) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// 20 * 60 * 1000 is 1,200,000 ms, so the service's create must schedule a repeating alarm
		// every twenty minutes.
		assertEquals(20 * 60 * 1000, alarm.interval);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PullMessageBroadcast.class.getName(), fired.getComponent().getClassName());
		// The receiver is called directly with the alarm's saved intent instead of waiting for
		// alarm delivery; it must start the service with the pull action.
		new PullMessageBroadcast().onReceive(context, fired);
		Intent pull = shadowOf((Application) context).getNextStartedService();
		assertEquals("cn.domob.gamecent.action.PULL", pull.getAction());
		return pull;
	}

	@Test
	public void pushedMessagesBecomeNotificationsThatOpenTheGameOrTheTopic() throws Exception {
		final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only create() is run here, because creating the service is what schedules the alarm that
		// alarmFires reads.
		ServiceController<MessagePullService> service = Robolectric.buildService(MessagePullService.class).create();
		Intent pull = alarmFires(service);

		// The pull finishes off the main thread, so the test waits for the notification under id 1
		// to appear. Its content intent must open the game's detail with id 1003 and refer
		// gc_push.
		service.withIntent(pull).startCommand(0, 1);
		AppTestSupport.waitFor(() -> shadowOf(nm).getNotification(1) != null);
		Notification game = shadowOf(nm).getNotification(1);
		assertEquals("熊猫跑酷新版上线", game.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("新增雪山赛道，快来挑战！", game.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(game.contentIntent).getSavedIntent();
		assertEquals(AppDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1003L, open.getLongExtra("id", -1));
		assertEquals("gc_push", open.getStringExtra("refer"));

		// the next pull asks after the last id and gets the topic message
		service.withIntent(pull).startCommand(0, 2);
		AppTestSupport.waitFor(() -> shadowOf(nm).getNotification(2) != null);
		open = shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent();
		assertEquals(ThemeActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2L, open.getLongExtra("cid", -1));
		assertEquals("2", context.getSharedPreferences("DomobGameCenter", 0).getString("pullMessageId", null));

		// a second game message: the first notification still opens its own game
		PushMessage next = new PushMessage();
		next.setId("3");
		next.setType("game");
		next.setTargetId("1005");
		new PullNotification(context, next).show();
		open = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(1003L, open.getLongExtra("id", -1));
	}

	@Test
	public void fortyHoursAfterTheStartTheReminderIsShown() throws Exception {
		final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences prefs = context.getSharedPreferences("DomobGameCenter", 0);
		// STARTPTIME is set 41 * 60 * 60 * 1000 = 147,600,000 ms before now, one hour past forty.
		// The size check below shows that this pull, starting after message id 2, adds only the
		// reminder under id -1.
		prefs.edit().putString("pullMessageId", "2")
				.putLong("STARTPTIME", System.currentTimeMillis() - 41L * 60 * 60 * 1000).commit();
		ServiceController<MessagePullService> service = Robolectric.buildService(MessagePullService.class).create();
		Intent pull = alarmFires(service);
		service.withIntent(pull).startCommand(0, 1);
		AppTestSupport.waitFor(() -> shadowOf(nm).getNotification(-1) != null);
		Notification reminder = shadowOf(nm).getNotification(-1);
		assertEquals(context.getString(R.string.pull_message_title),
				reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(context.getString(R.string.pull_message_content),
				reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		AppTestSupport.settle(500);
		assertEquals(1, shadowOf(nm).size());

		// the reminder counts its forty hours again: the next pull shows none
		nm.cancelAll();
		service.withIntent(pull).startCommand(0, 2);
		AppTestSupport.settle(500);
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void crashPostsTheStackAndShowsTheCloseDialog() throws Exception {
		// The handler in place before launch is kept so finally can restore it and later tests do
		// not inherit the app's CrashHandler.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		MainFrameActivity frame = AppTestSupport.launch(-1);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		// the handler ends the process after starting the crash screen: stop it there
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash-8"));
		} catch (SecurityException e) {
			// The handler must end with exit status 1 after posting the report and starting the
			// crash screen.
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		try {
			// The crash screen was started before the exit. The test follows it, then waits until
			// the stub server's debug reports contain the thrown exception's text.
			AbortDisplayActivity abort = AppTestSupport.follow(frame, AbortDisplayActivity.class);
			AppTestSupport.waitFor(() -> {
				for (String stack : GameCenterServer.debugs()) {
					if (stack.contains("java.lang.IllegalStateException: crash-8")) {
						return true;
					}
				}
				return false;
			});
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("异常退出", shadowOf(dialog).getTitle().toString());
			click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
			assertTrue(abort.isFinishing());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void updateUserScreenEditsAndSavesTheNickname() {
		UpdateUserActivity user = Robolectric.buildActivity(UpdateUserActivity.class).setup().get();
		EditText name = (EditText) user.findViewById(R.id.update_edit_textid);
		// Like the More page, this screen shows the device model while no nickname is saved, and
		// its confirm button writes the phoneName preference and finishes.
		assertEquals(Build.MODEL, name.getText().toString());
		name.setText("阿杰");
		click(user.findViewById(R.id.update_sureid));
		assertEquals("阿杰", nickname());
		assertTrue(user.isFinishing());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void oldShareScreenSendsTheSmsAndTheApkByBluetooth() {
		ShareDuoyouActivity share = Robolectric.buildActivity(ShareDuoyouActivity.class).setup().get();
		// the status text is drawn at the pixel size its layout works out, on a phone of density 2
		assertEquals(18 * ScreenMetrics.scaledDensity, share.statusText.getTextSize(), 0.5f);
		click(share.sharePanel);
		Intent sms = nextStarted();
		assertEquals("smsto:", sms.getDataString());
		assertEquals(context.getString(R.string.msm_content), sms.getStringExtra("sms_body"));

		// A Bluetooth resolve entry is registered for plain-text ACTION_SEND. The footer's send
		// must then target that package and attach the app's own installed APK file as
		// EXTRA_STREAM.
		ResolveInfo bluetooth = new ResolveInfo();
		bluetooth.activityInfo = new ActivityInfo();
		bluetooth.activityInfo.packageName = "com.android.bluetooth";
		bluetooth.activityInfo.name = "com.android.bluetooth.opp.BluetoothOppLauncherActivity";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), bluetooth);
		click(share.shareFooter);
		Intent send = nextStarted();
		assertEquals("com.android.bluetooth", send.getPackage());
		assertEquals(Uri.fromFile(new File(context.getApplicationInfo().publicSourceDir)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void helpOpensItsPageAndTheBackImageClosesIt() {
		MoreActivity more = openMore();
		click(more.helpLayout);
		HelpActivity help = AppTestSupport.follow(more, HelpActivity.class);
		View back = help.findViewById(R.id.help_top_backid);
		assertNotNull(back);
		click(back);
		assertTrue(help.isFinishing());
	}
}
