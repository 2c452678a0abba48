/*
 * Drives the main frame activity under Robolectric through launch, bottom-tab switching, the
 * transfer intro, the transgame broadcast, the back key and the exit dialog. Each check looks at
 * which page the embedded activity manager holds and which bottom radio button is checked. setUp
 * resets static flags on GameCenter and MainFrameActivity so one test's state cannot carry into
 * the next. tearDown waits for the game center's splash flag so its delayed work ends inside the
 * test that started it. The click and back helpers idle the main looper after each action, so
 * posted handlers run before the assertions read the views.
 */
package cn.domob.app.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.activity.MoreActivity;
import cn.domob.app.gamecenter.activity.MyGameActivity;
import cn.domob.app.gamecenter.activity.SearchGameActivity;
import cn.domob.app.gamecenter.activity.TransPointActivity;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.service.MessagePullService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main frame: launch, bottom tabs, badge, back key, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

	@Before
	public void setUp() {
		AppTestSupport.online();
		GameCenter.splashShown = false;
		GameCenter.operateNum = 0;
		MainFrameActivity.isTransmitting = false;
		MainFrameActivity.transActive = false;
	}

	@After
	public void tearDown() throws Exception {
		// lets the game center's logo delay and first loads end here, not in the next test
		MainFrameActivity frame = (MainFrameActivity) MainFrameActivity.currentActivity;
		// Waiting is only needed when a frame exists and its local activity manager holds the game
		// center page; otherwise nothing was started that could still be running.
		if (frame != null && frame.getLocalActivityManager().getActivity(GameCenter.class.getName()) != null) {
			AppTestSupport.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return GameCenter.splashShown;
				}
			});
			AppTestSupport.settle(300);
		}
	}

	/**
	 * Keeps only the install-shortcut broadcasts, in send order, from every broadcast the
	 * application has sent so far. The list is cumulative over the test, which is how a second
	 * launch is shown to send none.
	 */
	private static List<Intent> shortcuts() {
		List<Intent> l = new ArrayList<Intent>();
		for (Intent i : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
				l.add(i);
			}
		}
		return l;
	}

	private static void assertPage(MainFrameActivity frame, Class<?> page) {
		// A page counts as shown only if the local activity manager's current page has the
		// expected class and the container holds exactly one child, that page's decor view. A
		// stale page left in the container fails the check.
		Activity current = frame.getCurrentActivity();
		assertSame(page, current.getClass());
		LinearLayout body = (LinearLayout) frame.findViewById(R.id.containerBody);
		assertEquals(1, body.getChildCount());
		assertSame(current.getWindow().getDecorView(), body.getChildAt(0));
	}

	private static void back(MainFrameActivity frame) {
		// Only ACTION_DOWN is dispatched, and the frame must report it as consumed, so the frame
		// has to act on the down event itself.
		assertTrue(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(MainFrameActivity frame, int id) {
		frame.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchFromSplashOpensGameCenterSendsShortcutsOnceAndStartsService() {
		// The launch argument matches the MyGameShortCut extra the shortcuts carry: -1 for the
		// ordinary entry and 6 for my games, as the assertions below and
		// myGameShortcutOpensMyGames show.
		MainFrameActivity frame = AppTestSupport.launch(-1);
		Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MessagePullService.class.getName(), service.getComponent().getClassName());
		assertPage(frame, GameCenter.class);
		assertTrue(((RadioButton) frame.findViewById(R.id.rbBottomGameCenter)).isChecked());
		assertTrue(ScreenMetrics.launched);

		List<Intent> sent = shortcuts();
		assertEquals(2, sent.size());
		Intent main = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		Intent myGame = sent.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("cn.domob.app.gamecenter.activity.SplashActivity", main.getComponent().getClassName());
		// getIntExtra falls back to -1, so this passes whether the main shortcut carries -1 or no
		// MyGameShortCut extra at all.
		assertEquals(-1, main.getIntExtra("MyGameShortCut", -1));
		assertEquals("我的游戏", sent.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(6, myGame.getIntExtra("MyGameShortCut", -1));

		// the second start sends no shortcut again
		AppTestSupport.launch(-1);
		// The count stays at 2 because shortcuts() reads every broadcast sent since the test
		// began, including the first launch's two.
		assertEquals(2, shortcuts().size());
	}

	@Test
	public void launchesWhereWorldReadablePreferencesAreRefused() {
		// Android 7 refuses a world-readable preferences file to an app that targets it
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		assertPage(AppTestSupport.launch(-1), GameCenter.class);
	}

	@Test
	public void myGameShortcutOpensMyGames() {
		MainFrameActivity frame = AppTestSupport.launch(6);
		assertPage(frame, MyGameActivity.class);
		assertTrue(((RadioButton) frame.findViewById(R.id.rbBottomMyGame)).isChecked());
	}

	@Test
	public void bottomTabsOpenTheirPagesInTheContainer() {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		click(frame, R.id.rbBottomMyGame);
		assertPage(frame, MyGameActivity.class);
		click(frame, R.id.rbBottomSearch);
		assertPage(frame, SearchGameActivity.class);
		click(frame, R.id.rbBottomFeebback);
		assertPage(frame, MoreActivity.class);
		click(frame, R.id.rbBottomGameCenter);
		assertPage(frame, GameCenter.class);
		assertTrue(((RadioButton) frame.findViewById(R.id.rbBottomGameCenter)).isChecked());
	}

	@Test
	public void firstMyGamesTapDuringTransferShowsTransferIntroOnce() {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		// Launch-time starts are cleared so that the next started activity read below is the one
		// the tab tap causes.
		shadowOf(frame).clearNextStartedActivities();
		MainFrameActivity.isTransmitting = true;
		click(frame, R.id.rbBottomMyGame);
		assertEquals(TransPointActivity.class.getName(),
				shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
		// While a transfer is running, the first my-games tap starts the intro screen and leaves
		// game center in the container. The second tap starts nothing and switches the page.
		assertSame(GameCenter.class, frame.getCurrentActivity().getClass());
		click(frame, R.id.rbBottomMyGame);
		assertNull(shadowOf(frame).getNextStartedActivity());
		assertPage(frame, MyGameActivity.class);
	}

	@Test
	public void backAfterTheTransferIntroFromTheMyGameShortcutClosesTheEmptyFrame() {
		MainFrameActivity.isTransmitting = true;
		MainFrameActivity frame = AppTestSupport.launch(6);
		assertEquals(TransPointActivity.class.getName(),
				shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
		// With the flag set before launch, the my-games shortcut shows only the intro and the
		// container stays empty. A full back press (down then up) then finishes the frame.
		assertNull(frame.getCurrentActivity());
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(frame.isFinishing());
	}

	@Test
	public void transgameBroadcastOpensMyGames() {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		// The app-wide broadcast with this action must switch the frame to my games once the main
		// looper runs its receiver.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.domob.transgame"));
		shadowOf(Looper.getMainLooper()).idle();
		assertPage(frame, MyGameActivity.class);
	}

	@Test
	public void backFromEachPageReturnsToGameCenter() {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		// Each tab is opened and left with back, and every time the frame must return to game
		// center and check its radio button again.
		int[] tabs = { R.id.rbBottomMyGame, R.id.rbBottomSearch, R.id.rbBottomFeebback };
		for (int tab : tabs) {
			click(frame, tab);
			back(frame);
			assertPage(frame, GameCenter.class);
			assertTrue(((RadioButton) frame.findViewById(R.id.rbBottomGameCenter)).isChecked());
		}
	}

	@Test
	public void backOnGameCenterAsksBeforeExit() {
		MainFrameActivity frame = AppTestSupport.launch(-1);
		// A nonzero operateNum is set before exiting so the test can show that the positive button
		// resets it to 0 and clears ScreenMetrics.launched. The negative button must leave both
		// the frame and the page as they were.
		GameCenter.operateNum = 3;
		back(frame);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(frame.isFinishing());
		assertPage(frame, GameCenter.class);

		back(frame);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(frame.isFinishing());
		assertEquals(0, GameCenter.operateNum);
		assertFalse(ScreenMetrics.launched);
	}
}
