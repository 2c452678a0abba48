/*
 * Hosts a tabbed shell whose body shows one child page at a time: showInContainer starts a page
 * through the LocalActivityManager and swaps that page's decor view into containerBody. onCreate
 * creates two home-screen shortcuts once each, storing the flags in "launchsetting" prefs. It then
 * stores screen metrics in ScreenMetrics statics, wires the four bottom tabs, and opens either the
 * my-games page or the game center, based on the "MyGameShortCut" extra. Public static view fields
 * and aboveLayoutParams are only set by onCreate, so showBottomBar and hideBottomBar need it to
 * have run. dispatchKeyEvent maps back presses to page switches or an exit dialog, and a
 * "com.domob.transgame" receiver lives from onCreate to onDestroy.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sdk.launcher.AppLauncher;
import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.CrashHandler;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.DeviceInfo;

import com.tendcloud.tenddata.TCAgent;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * 主框架类 用于其它各个界面加载
 * 
 */
@SuppressWarnings("deprecation")
public class MainFrameActivity extends ActivityGroup {
	static Logger logger = new Logger(MainFrameActivity.class.getSimpleName());
	// 游戏大厅 按钮
	private RadioButton gameCenterTab;
	// 我的游戏 按钮
	private RadioButton myGameTab;
	// 搜索 按钮
	private RadioButton searchTab;
	// 更多 按钮
	private RadioButton moreTab;

	/**
	 * Assigned the frame itself near the end of onCreate, after the first page has been started,
	 * so it is null before that point.
	 */
	public static Activity currentActivity;
	/**
	 * Read by openMyGame, together with the first-trans preference, to decide whether the transfer
	 * intro replaces the my-games page. Read by dispatchKeyEvent to hand back presses on the
	 * my-games page to that page.
	 */
	public static boolean isTransmitting = false;
	/**
	 * Read only by dispatchKeyEvent, where it has the same effect as isTransmitting.
	 */
	public static boolean transActive= false;
	
	// 显示内容区域
	private LinearLayout bodyContainer;

	private int currentTab = 3;
	private Intent pendingIntent = null;
	private TransGameReceiver transReceiver;
	/**
	 * Holds the "MyGameShortCut" extra; the value 6 means the my-games shortcut, and -1 means the
	 * extra is absent.
	 */
	private int launchType = -1;

	/**
	 * Sent to GameCenter as the "showDialgFlag" extra by openGameCenter. Both disableShowDialog
	 * and a back press on the my-games page clear it, and nothing here sets it to true again, so
	 * every later game-center open passes false.
	 */
	boolean showDialogFlag = true;

	private List items = new ArrayList();

	/**
	 * Passed to AppLauncher.launch in onResume.
	 */
	Handler handler = new UpdateMessageHandler(this);

	private boolean pendingFlag = false;

	/**
	 * These public statics stay null until onCreate has looked them up.
	 */
	public static RadioGroup bottomNavGroup;
	public static RelativeLayout bottomLayout;
	public static RelativeLayout aboveLayout;
	public static RelativeLayout operateNumLayout;
	public static TextView operateNumText;

	/**
	 * Created in onCreate with MATCH_PARENT in both directions. showBottomBar and hideBottomBar
	 * reuse this one object and change only its bottom margin.
	 */
	private static RelativeLayout.LayoutParams aboveLayoutParams;

	/**
	 * The "DomobGameCenter" prefs; onResume writes the launch time under "STARTPTIME".
	 */
	private SharedPreferences prefs;
    /**
     * Preference file and key that record whether the transfer intro is still due. A missing key
     * reads as true, meaning the intro has not been shown yet.
     */
    private static String firstTransPrefsName = "firstTrans";
    private static String firstTransKey = "transkey";

	/**
	 * Clears showDialogFlag so later openGameCenter calls pass false; it always returns false.
	 */
	static boolean disableShowDialog(MainFrameActivity activity) {
		activity.showDialogFlag = false;
		return false;
	}

	/**
	 * Only swaps the body to the search page; the tab highlight and checked state are left as they
	 * are.
	 */
	static void openSearch(MainFrameActivity activity) {
		Intent intent = new Intent(activity, SearchGameActivity.class);
		activity.showInContainer(SearchGameActivity.class.getName(), intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dalvik-specific call that sets a target heap utilization of 0.75.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);

		// 设置全局未捕获异常处理器
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// 启动时，打印应用版本号
		Log.i("ExampleGamecenter", "current version is " + DeviceInfo.getVersionCode(this));

		setContentView(R.layout.main_frame_layout);

		prefs = getSharedPreferences("DomobGameCenter", Context.MODE_PRIVATE);

		// Each shortcut has its own boolean here, so each broadcast is sent at most once per prefs
		// data.
		SharedPreferences pre = getSharedPreferences("launchsetting", Context.MODE_PRIVATE);

		boolean isCreate = pre.getBoolean("isCreate", false);

		// The first shortcut opens SplashActivity with no extra, so a launch through it takes the
		// default game-center branch below.
		if (!isCreate) {
			SharedPreferences.Editor edit = pre.edit();
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

			// 快捷方式名称
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

			shortcutIntent.putExtra("duplicate", false); // 不允许重复创建

			Intent myIntent = new Intent(Intent.ACTION_MAIN);
			myIntent.setClassName(this, "cn.domob.app.gamecenter.activity.SplashActivity");

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);

			// 快捷方式图标
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource
					.fromContext(MainFrameActivity.this, R.drawable.ic_launcher));

			sendBroadcast(shortcutIntent);

			// The flag is committed right after the broadcast, whatever the launcher does with it,
			// because the broadcast returns no result.
			edit.putBoolean("isCreate", true);
			edit.commit();
		}

		// The key is spelled "isMyGameShotcut" on both read and write, and it must stay matched.
		boolean isMyGameShortcutCreate = pre.getBoolean("isMyGameShotcut", false);

		if (!isMyGameShortcutCreate) {
			SharedPreferences.Editor edit = pre.edit();
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

			// 快捷方式名称
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.mygame_shortcut_name));

			shortcutIntent.putExtra("duplicate", false); // 不允许重复创建

			Intent myIntent = new Intent(Intent.ACTION_MAIN);
			myIntent.setClassName(this, "cn.domob.app.gamecenter.activity.SplashActivity");
			// 6 is the value that onCreate and onResume look for under "MyGameShortCut".
			myIntent.putExtra("MyGameShortCut", 6);

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);

			// 快捷方式图标
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource
					.fromContext(MainFrameActivity.this, R.drawable.mygame_icon));

			sendBroadcast(shortcutIntent);

			edit.putBoolean("isMyGameShotcut", true);
			edit.commit();
		}

		String shortcutMessage = "myTag 是否添加了快捷方式:" + isCreate;

		/* 获取窗口的宽度和高度 */
		DisplayMetrics display = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(display);

		ScreenMetrics.screenWidth = display.widthPixels;
		ScreenMetrics.screenHeight = display.heightPixels;
		ScreenMetrics.density = display.density;
		// Scales are taken against a 480x800 base. For example, a 720x1280 screen gives widthScale
		// 1.5 and heightScale 1.6, and scale copies the width factor.
		ScreenMetrics.widthScale = (float) ScreenMetrics.screenWidth / 480;
		ScreenMetrics.heightScale = (float) ScreenMetrics.screenHeight / 800;
		ScreenMetrics.scale = ScreenMetrics.widthScale;
		ScreenMetrics.verticalScale = ScreenMetrics.heightScale;
		ScreenMetrics.height = ScreenMetrics.screenHeight;
		ScreenMetrics.scaledDensity = display.scaledDensity;
		ScreenMetrics.screenSizeType = ScreenMetrics.getScreenSizeType(ScreenMetrics.screenWidth,
				ScreenMetrics.density);

		bottomNavGroup = (RadioGroup) findViewById(R.id.rgBottomNavLocal);

		gameCenterTab = (RadioButton) findViewById(R.id.rbBottomGameCenter);
		myGameTab = (RadioButton) findViewById(R.id.rbBottomMyGame);
		searchTab = (RadioButton) findViewById(R.id.rbBottomSearch);
		moreTab = (RadioButton) findViewById(R.id.rbBottomFeebback);

		aboveLayout = (RelativeLayout) findViewById(R.id.rl_above);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_buttom);
		operateNumLayout = (RelativeLayout) findViewById(R.id.rl_operate_num);

		RelativeLayout.LayoutParams buttomnumberLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The left margin is 3/8 of the screen width plus 7 px; on a 480 px wide screen that is
		// 180 + 7 = 187.
		buttomnumberLayoutParams.leftMargin = (int) (3.0f * ScreenMetrics.screenWidth / 8 + 7);

		operateNumLayout.setLayoutParams(buttomnumberLayoutParams);
		operateNumText = (TextView) findViewById(R.id.tv_operate_num);

		gameCenterTab.setOnClickListener(new GameListClickListener(this));
		myGameTab.setOnClickListener(new MyGamesClickListener(this));
		searchTab.setOnClickListener(new SearchClickListener(this));
		moreTab.setOnClickListener(new MoreClickListener(this));

		launchType = getIntent().getIntExtra("MyGameShortCut", -1);

		// Only 6 selects the my-games tab; -1 and every other value open the game center. In case
		// 6, openMyGame may start the transfer intro instead, and the body then stays empty.
		switch (launchType) {
		case 6:
			myGameTab.setChecked(true);
			this.highlightTab(1);
			TCAgent.onEvent(this, "我的游戏全部游戏-展现", "我的游戏全部游戏-展现");
			openMyGame();
			break;
		default:
			gameCenterTab.setChecked(true);
			this.highlightTab(0);
			TCAgent.onEvent(this, "游戏大厅精品列表-展现", "游戏大厅精品列表-展现");
			openGameCenter();
			break;
		}

		MainFrameActivity.currentActivity = this;
		aboveLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// The receiver registered here is the one that onDestroy unregisters.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.domob.transgame");

		transReceiver = new TransGameReceiver(MainFrameActivity.this);
		registerReceiver(transReceiver, filter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		TCAgent.onResume(this);

		// This block runs on every resume while GameCenter.splashShown is false, so the start time
		// and the launch event are written again each time.
		if (!GameCenter.splashShown) {
			GameCenter.refreshEnabled = true;
			AppLauncher.start();

			AppLauncher.launch(this, handler, new MainFrameStateListener(this));

			ScreenMetrics.launched = true;

			// 记录启动时间
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("STARTPTIME", System.currentTimeMillis());
			editor.commit();

			// Reads the same launch intent again, giving "我的游戏" in the event label for the
			// shortcut and "正常启动" otherwise.
			launchType = getIntent().getIntExtra("MyGameShortCut", -1);

			TCAgent.onEvent(this, "启动应用  + from", "启动应用  + from"
					+ (launchType == 6 ? "我的游戏" : "正常启动"));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		
		TCAgent.onPause(this);

	}

	public static void showBottomBar() {
		// Reserves room under the content for the bar, using the bar's current height. That height
		// is 0 until the bar has been laid out.
		aboveLayoutParams.bottomMargin = bottomLayout.getHeight();

		aboveLayout.setLayoutParams(aboveLayoutParams);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	public static void hideBottomBar() {

		// A zero margin lets the content fill the space the hidden bar leaves.
		aboveLayoutParams.bottomMargin = 0;

		aboveLayout.setLayoutParams(aboveLayoutParams);
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * 高亮显示所点击的按钮
	 * 
	 * @param p
	 *            已选择的数字键
	 */
	final void highlightTab(int p) {
		Resources res = this.getResources();
		// 0 is the game center, 1 my games, 2 search and 3 more. The chosen tab turns white and
		// the rest turn blue, while any other value leaves all colors unchanged.
		switch (p) {
		case 0:// 游戏
			gameCenterTab.setTextColor(res.getColor(R.color.white));
			myGameTab.setTextColor(res.getColor(R.color.blue));
			searchTab.setTextColor(res.getColor(R.color.blue));
			moreTab.setTextColor(res.getColor(R.color.blue));
			break;
		case 1:// 我的游戏

			gameCenterTab.setTextColor(res.getColor(R.color.blue));
			myGameTab.setTextColor(res.getColor(R.color.white));
			searchTab.setTextColor(res.getColor(R.color.blue));
			moreTab.setTextColor(res.getColor(R.color.blue));

			break;
		case 2:// 搜索

			gameCenterTab.setTextColor(res.getColor(R.color.blue));
			myGameTab.setTextColor(res.getColor(R.color.blue));
			searchTab.setTextColor(res.getColor(R.color.white));
			moreTab.setTextColor(res.getColor(R.color.blue));

			break;
		case 3:// 更多

			gameCenterTab.setTextColor(res.getColor(R.color.blue));
			myGameTab.setTextColor(res.getColor(R.color.blue));
			searchTab.setTextColor(res.getColor(R.color.blue));
			moreTab.setTextColor(res.getColor(R.color.white));

			break;
		}
	}

	/**
	 * Does not change the tab highlight; callers such as dispatchKeyEvent do that afterwards.
	 */
	public final void openGameCenter() {
		currentTab = 3;
		Intent intent = new Intent(this, GameCenter.class);
		intent.putExtra("showDialgFlag", showDialogFlag);
		showInContainer(GameCenter.class.getName(), intent);
	}

	public final void openMyGame() {
        SharedPreferences sp = getSharedPreferences(firstTransPrefsName, Context.MODE_PRIVATE);
        boolean isFirstTrans = sp.getBoolean(firstTransKey, true);
        // The first call while transmitting starts TransPointActivity as a separate activity, and
        // the body and tabs stay unchanged. Storing false then makes every later call show the
        // my-games page.
        if(isTransmitting && isFirstTrans) {
            this.startActivity(new Intent(this, TransPointActivity.class));
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(firstTransKey, false);
            editor.commit();
        } else {
            myGameTab.setChecked(true);
            this.highlightTab(1);
            Intent intent = new Intent(this, MyGameActivity.class);
            showInContainer(MyGameActivity.class.getName(), intent);
        }
	}

	public final void openMore() {
		// Like openSearch, this leaves the tab highlight to the caller.
		Intent intent = new Intent(this, MoreActivity.class);
		showInContainer(MoreActivity.class.getName(), intent);
	}

	final void showInContainer(String id, Intent intent) {
		// Removing the old views first keeps a single page's view in the body. The class name
		// serves as the manager id, so each page class maps to one child record.
		bodyContainer = (LinearLayout) findViewById(R.id.containerBody);
		bodyContainer.removeAllViews();
		Window window = getLocalActivityManager().startActivity(id, intent);
		View view = window.getDecorView();
		bodyContainer.addView(view);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back-key down is consumed here while a page is shown, even when it matches none of the
		// branches. With no page (openMyGame showed the transfer intro instead), and for every other
		// event, including back-key up, the default handling runs.
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& MainFrameActivity.this.getCurrentActivity() != null) {
			// getCurrentActivity is the child most recently started through showInContainer.
			if (MainFrameActivity.this.getCurrentActivity().getClass() == MyGameActivity.class) {
				// While a transfer is running, back goes to the page's own handler instead of
				// switching pages.
				if (MainFrameActivity.isTransmitting || MainFrameActivity.transActive) {
					MainFrameActivity.this.getCurrentActivity().onBackPressed();
				} else {
					// The game center then opens without its dialog flag, and the flag stays false
					// for later opens.
					this.showDialogFlag = false;
					this.openGameCenter();
					this.highlightTab(0);
					if (null != gameCenterTab) {
						gameCenterTab.setChecked(true);
					}
				}
			} else if (MainFrameActivity.this.getCurrentActivity().getClass() == GameCenter.class) {
				// Only the game-center page asks before leaving, and it builds a new dialog on
				// each back press.
				new AlertDialog.Builder(this).setTitle("退出").setMessage("是否确定退出多游游戏中心")
						.setNegativeButton("否", new EmptyClickListener(MainFrameActivity.this))
						.setPositiveButton("是", new ExitClickListener(MainFrameActivity.this)).show();

			} else if (MainFrameActivity.this.getCurrentActivity().getClass() == SearchGameActivity.class) {
				// Search and more pages both return to the game center and keep the current
				// showDialogFlag.
				this.openGameCenter();
				this.highlightTab(0);
				if (null != gameCenterTab) {
					gameCenterTab.setChecked(true);
				}
			} else if (MainFrameActivity.this.getCurrentActivity().getClass() == MoreActivity.class) {
				this.openGameCenter();
				this.highlightTab(0);
				if (null != gameCenterTab) {
					gameCenterTab.setChecked(true);
				}
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Catches any exception from unregistering, such as the receiver not being registered, so
		// the destroy path still finishes.
		try {
			this.unregisterReceiver(transReceiver);
		} catch (Exception e) {
			String message = "myTag onDestroy() unregisterReceiver:" + e.getMessage();
		}
	}

}
