/*
 * Builds the game center home screen: a three-page ViewPager holding the best list, the newest
 * list and a category view, with tab labels, share and transfer buttons and a one-time first-start
 * overlay. onCreate wires every view and listener and creates a loader for the best list through
 * createLoader. It then either posts an offline message to the handler or starts an update thread,
 * depending on the network type. A splash dialog is shown only while the static splashShown flag
 * is false; otherwise the screen returns to its loading state. Several flags are static, so they
 * outlive any single instance of the activity.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.ListState;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.display.Constants;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.function.AppManager;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.ImageUtil;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.uihelper.AppListAdapter;
import cn.domob.app.gamecenter.uihelper.CategoryPage;
import cn.domob.app.gamecenter.uihelper.PlaceholderMarker;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCenter extends ViewPagerActivity {


	static Logger logger = new Logger(GameCenter.class.getSimpleName());

	RelativeLayout loadingLayout;
	RelativeLayout parentLayout;
	RelativeLayout networkErrorLayout;

	/**
	 * Static, so turning refresh off holds for every instance; onResume reloads a list only while
	 * this is true.
	 */
	public static boolean refreshEnabled = true;

	List itemList;
	boolean pendingRefresh = false;
	Dialog logoDialog;

	boolean logoShowing = false;

	/**
	 * Static; onCreate resets it to false each time the splash dialog is shown.
	 */
	static boolean logoDismissed = false;

	public static boolean splashShown = false;

	static int splashDelay = 3000;

	public static boolean networkConnected = false;

	boolean newestLoaded = false;

	boolean pendingNewest = false;

	boolean loadingDone = false;

	static boolean firstDataLoadFinished = false;

	HashMap pendingParams = new HashMap();

	View logoView;

	private ListView bestAppList;

	ListView newestAppList;

	private TextView titleText;
	private ImageView shareImage;
	private ImageView transButton;
	// 传输消息button
	ImageView transmitImage;
	TransPopupWindow transPopup;

	boolean bannerLoaded = false;

	boolean bestReady = false;

	boolean newestReady = false;

	/**
	 * Pages in pager order: index 0 is the best list, 1 the newest list and 2 the category view,
	 * matching the tab indices 0 to 2.
	 */
	private List<View> pages;

	CategoryPage bannerHelper;

	int currentPage = 1;
	int lastPage = 1;

	public static int operateNum = 0;

	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;

	AppManager wifiHelper;
	ViewPagerAdapter pagerAdapter;
	AppListAdapter bestLoader;
	AppListAdapter newestLoader;
	GameCenterHandler handler;

	List<RankedApp> appList = new ArrayList<RankedApp>();

	Animation cursorAnimation = null;

	/**
	 * The same object as this; onCreate uses it as the context for the splash dialog and its
	 * inflater.
	 */
	private Context context = GameCenter.this;

	boolean iconLoaded = false;

	// 选中的页卡文字为红色，其余为黑色
	static void setTabColor(GameCenter center, int index) {
		Resources resources = center.getResources();
		switch (index) {
		case 0:
			center.firstTab.setTextColor(resources.getColor(R.color.red));
			center.secondTab.setTextColor(resources.getColor(R.color.black));
			center.thirdTab.setTextColor(resources.getColor(R.color.black));
			break;
		case 1:
			center.firstTab.setTextColor(resources.getColor(R.color.black));
			center.secondTab.setTextColor(resources.getColor(R.color.red));
			center.thirdTab.setTextColor(resources.getColor(R.color.black));
			break;
		case 2:
			center.firstTab.setTextColor(resources.getColor(R.color.black));
			center.secondTab.setTextColor(resources.getColor(R.color.black));
			center.thirdTab.setTextColor(resources.getColor(R.color.red));
			break;
		// An index outside 0 to 2 leaves all three tab colours unchanged.
		default:
			break;
		}
	}

	/**
	 * Must run after bannerHelper is created, as onCreate does, or the call dereferences null.
	 */
	static void initBannerCallback(GameCenter center) {
		center.bannerHelper.setLoadCallback(new GameCenterDataCallback(center));
	}

	// 释放启动页的图片资源
	static void releaseLogoView(GameCenter center) {
		((ImageView) center.logoView.findViewById(R.id.mainframe_logo_layoutId))
				.setBackgroundDrawable(null);
		center.logoView.setBackgroundResource(0);
		// Nulling the field drops the activity's reference to the view; a second call would then
		// fail on the null field, so this runs once per inflated logo.
		center.logoView = null;
	}

	// 首次启动时覆盖显示引导图
	static void showFirstStartGuide(GameCenter center) {
		// Mode 0 is the private mode. The flag defaults to true, so the guide shows when no value
		// has been stored yet.
		SharedPreferences sharedPreferences = center.getSharedPreferences(
				"FIRST_START", 0);
		if (sharedPreferences.getBoolean("first_start", true)) {
			MainFrameActivity.hideBottomBar();
			// The flag is written and committed before the overlay is added, so the guide shows at
			// most once even if the screen is left without tapping it.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("first_start", false);
			editor.commit();
			View view = new View(center);
			// MATCH_PARENT both ways, so the overlay covers the whole parent layout and takes the
			// clicks.
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			view.setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil
					.decodeRawResource(center, R.drawable.first_start)));
			center.parentLayout.addView(view);
			// The listener is given the overlay itself, so it works on that exact view.
			view.setOnClickListener(new GameCenterRemoveViewListener(center, view));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game_center);

		parentLayout = (RelativeLayout) findViewById(R.id.gamecenter_parent_layoutid);

		titleText = (TextView) findViewById(R.id.game_centtextid);
		titleText.setTypeface(Typeface.MONOSPACE);
		shareImage = (ImageView) findViewById(R.id.share_duoyou_imgid);
		transmitImage = (ImageView) findViewById(R.id.gamecenter_transmition_imgid);

		transPopup = new TransPopupWindow(GameCenter.this);

		showLoading();

		// 分享
		shareImage.setOnClickListener(new GameCenterShareListener(this));
		// 传输消息
		transmitImage.setOnClickListener(new GameCenterPopupListener(this));
		// 发送
		transPopup.getTransButton().setOnClickListener(
				new GameCenterTransSendClickListener(this));
		// 接收
		transPopup.getReceiveButton().setOnClickListener(
				new GameCenterTransReceiveClickListener(this));

		// 初始化动画条
		initCursor();

		// 页卡tab
		firstTab = (TextView) findViewById(R.id.text1);
		secondTab = (TextView) findViewById(R.id.text2);
		thirdTab = (TextView) findViewById(R.id.text3);

		// All three tabs get the same size: the base tab size times the global text scale.
		firstTab.setTextSize(ScreenMetrics.tabTextSize * ScreenMetrics.textScale);
		secondTab.setTextSize(ScreenMetrics.tabTextSize * ScreenMetrics.textScale);
		thirdTab.setTextSize(ScreenMetrics.tabTextSize * ScreenMetrics.textScale);

		// 初始文字为红色（第一item）
		firstTab.setTextColor(getResources().getColor(R.color.red));

		firstTab.setOnClickListener(new PageTabClickListener(this, 0));
		secondTab.setOnClickListener(new PageTabClickListener(this, 1));
		thirdTab.setOnClickListener(new PageTabClickListener(this, 2));

		// 顶栏传送按钮
		transButton = (ImageView) findViewById(R.id.gamecenter_iv_transButton);
		transButton.setOnClickListener(new GameCenterTransEntryListener(this));

		// v4包中的ViewPager
		viewPager = (ViewPager) findViewById(R.id.vPager);

		pages = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout bestPage = (LinearLayout) inflater.inflate(
				R.layout.best_apps_layout, null);
		bestAppList = (ListView) bestPage.findViewById(R.id.appList);
		LinearLayout newestPage = (LinearLayout) inflater.inflate(
				R.layout.newest_apps_layouts, null);
		newestAppList = (ListView) newestPage.findViewById(R.id.newestAppList);

		// The handler exists before the loader and thread below are created and before message 10
		// can be sent to it.
		handler = new GameCenterHandler(this);
		// 初始化最好的应用的Loader
		bestLoader = createLoader(bestAppList, 1);

		pages.add(bestPage);
		pages.add(newestPage);

		bannerHelper = new CategoryPage(this);
		initBannerCallback(this);
		View v = bannerHelper.getView();
		pages.add(v);

		pagerAdapter = new ViewPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);

		// 为viewPager设置事件监听
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		// Type 0 is treated as no network: the flag is cleared and message 10 is posted. Any other
		// type creates wifiHelper and starts UpdateThread, so wifiHelper stays null when offline.
		int wifiState = AppUtil.getNetworkType(this);

		switch (wifiState) {
		case 0:
			networkConnected = false;
			handler.sendEmptyMessage(10);
			break;
		default:
			wifiHelper = new AppManager(this);
			new UpdateThread(this).start();
			break;
		}

		Intent intent = getIntent();
		// A missing extra counts as true, so the splash logic runs unless the caller passes false.
		boolean showLogo = intent.getBooleanExtra("showDialgFlag", true);

		if (showLogo) {
			// Because splashShown is static, once it is true every new instance takes the else
			// branch and only re-shows the loading state.
			if (!splashShown) {
				if (logoDialog == null) {
					logoDialog = new Dialog(context,
							android.R.style.Theme_Translucent_NoTitleBar);

					new PlaceholderMarker();

					logoView = LayoutInflater.from(context).inflate(
							R.layout.mainframe_logo, null);

					logoDialog.setContentView(logoView);
					// Not cancelable, so the Back key cannot close the splash.
					logoDialog.setCancelable(false);
					logoDialog
							.setOnDismissListener(new GameCenterDismissListener(
									this));
				}

				// Cleared before showing, so a dismiss state left by an earlier instance does not
				// carry over.
				logoDismissed = false;

				logoDialog.show();
				logoShowing = true;

				(new GameCenterDialogThread(this)).start();
			} else {
				pendingRefresh = true;
				showLoading();

			}
		}

		// Looked up last in onCreate; until then the field is null.
		networkErrorLayout = (RelativeLayout) findViewById(R.id.network_incorrect_layout);
	}

	@Override
	public void onResume() {
		super.onResume();

		// currentIndex comes from ViewPagerActivity. Page 2 has no list loader, so nothing reloads
		// while it is selected.
		if (refreshEnabled) {
			if (currentIndex == 0) {
				refreshBest();
			} else if (currentIndex == 1) {
				refreshNewest();
			}

			if (cursorAnimation != null)
				cursor.startAnimation(cursorAnimation);
		}
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Any exception from dismissing the popup is swallowed, so pause handling always
		// completes.
		try {
			if (transPopup != null) {
				transPopup.dismiss();
			}
		} catch (Exception e) {
		}
	}

	final void showLoading() {
		// The layout is looked up on every call, and the field is set from that lookup.
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void refreshBest() {
		if (bestLoader != null) {
			bestLoader.startPendingLoad();
		}
	}

	final void refreshNewest() {
		if (newestLoader != null) {
			newestLoader.startPendingLoad();
		}
	}

	/**
	 * Position 1 gets the best-list address and position 2 the newest one. Any other position
	 * leaves the url unset. The same position is handed to the load callback.
	 */
	final AppListAdapter createLoader(ListView view, final int position) {
		// A fresh state is built per call, and its list type, URL, callback and list view are all
		// set before the adapter is built from it.
		ListState state = new ListState();
		state.setListType(position);

		if (position == 1) {
			state.setUrl("http://g.gamecenter.example/g//game/best");
		} else if (position == 2) {
			state.setUrl(Constants.URL_NEWEST_APP);
		}

		state.setLoadCallback(new GameCenterLoadCallback(this, position));
		state.setListView(view);

		return new AppListAdapter(this, state);
	}

}
