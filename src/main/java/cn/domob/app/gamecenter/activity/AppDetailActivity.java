/*
 * Shows one game's detail page and drives its download, install and launch cycle from a bottom bar
 * of three buttons. onCreate reads the id, name and referrer from the intent, binds the views
 * through AppDetailLayout, starts DetailLoadThread for the page data and
 * AppDetailProgressPollThread for polling, and checks the favorites table. Download state lives in
 * the static fields downloadState, favoriteButtonMode and shareButtonMode, so every instance of
 * this activity sees the same values. Each transition method sets these fields, updates
 * AppInstallManager, and swaps icons: while downloading, the favorite slot becomes pause and the
 * share slot becomes cancel. onDownloadButtonClick dispatches on downloadState, onResume re-reads
 * the status after a stop, and onDestroy stops polling and drops the view backgrounds.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.DownloadManager;
import cn.domob.app.gamecenter.uihelper.AppDetailLayout;
import cn.domob.app.gamecenter.uihelper.GalleryAdapter;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.DbHelper;
import cn.domob.app.gamecenter.util.Logger;

import com.tendcloud.tenddata.TCAgent;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppDetailActivity extends Activity {

	static Logger logger = new Logger(AppDetailActivity.class.getSimpleName());

	// 收藏按钮的模式：1 显示暂停，2 显示收藏
	static int favoriteButtonMode = 2;
	// 下载状态：1 下载中，2 已暂停，3 已安装，4 未下载，5 待安装，6 可升级
	static int downloadState = 1;
	// 分享按钮的模式：1 显示分享，2 显示取消
	static int shareButtonMode = 1;
	/**
	 * Set in onStop and never cleared here. Because it is static, once any instance has stopped,
	 * every later onResume with loaded appInfo re-reads the install status.
	 */
	private static boolean hasStopped = false;

	public RelativeLayout buttonLayout;
	public Button actionButton;
	public TextView tipText;

	// 底部按钮
	public RelativeLayout bottomBar;
	public RelativeLayout favoriteLayout;
	public ImageView favoriteImage;
	public RelativeLayout downloadLayout;
	public ImageView downloadImage;
	public RelativeLayout shareLayout;
	public ImageView shareImage;

	public GalleryAdapter screenshotAdapter;
	public DbHelper database;
	public ProgressBar downloadProgress;

	LinearLayout statusLayout;
	TextView statusContentText;
	// 刷新按钮
	TextView refreshText;
	private ImageView sendGameImage;

	UiHandler uiHandler;

	/**
	 * Status code on the same 1 to 6 scale as downloadState. onResume fills it from
	 * AppInstallManager.getAppStatus, and applyDownloadState turns it into button modes and icons.
	 */
	int currentState;
	// 是否已收藏
	boolean isFavorite;
	// 喜欢的人数
	int supportCount;
	// 下载进度
	int progress;

	public RelativeLayout mainLayout;
	public RelativeLayout headerLayout;
	public RelativeLayout backLayout;
	public ImageView backImage;
	public TextView titleText;
	public ScrollView scrollView;
	public LinearLayout contentLayout;
	public RelativeLayout infoLayout;
	public ImageView iconImage;
	public RelativeLayout detailLayout;
	public TextView sizeText;
	public TextView versionText;
	public TextView categoryText;
	public TextView stateText;
	public Gallery screenshotGallery;
	public RelativeLayout screenshotLayout;
	public TextView descriptionTitleText;
	public TextView descriptionText;
	public TableLayout infoTable;
	public TextView developerText;
	public TextView updateDateText;
	public TextView languageText;
	public TextView requirementText;
	public TextView downloadsText;
	// 更多精彩游戏
	public RelativeLayout moreGamesLayout;
	public TextView expandText;

	String appName;
	long appId;
	String refer;
	int loadState = 1;

	DownloadManager downloadHelper;
	AppInfo appInfo;

	/**
	 * Started at the end of onCreate. onDestroy stops it with stopPolling and clears the
	 * reference.
	 */
	private AppDetailProgressPollThread statusThread;
	private AppDetailLayout viewBinder;
	/**
	 * Recycled in onDestroy when it is non-null.
	 */
	private Bitmap backgroundBitmap;
	/**
	 * Full-width params with a fixed height of 500 px, built before setContentView.
	 */
	private RelativeLayout.LayoutParams layoutParams;

	Context context = this;
	int pageIndex = 1;
	int layoutHeight = 930;
	/**
	 * The default is non-empty, so showDescription keeps the expand text visible unless this is
	 * replaced by an empty string.
	 */
	String description = "  ";
	Map dataMap = new HashMap();
	Handler messageHandler = new AppIconHandler(this);

	/**
	 * Maps currentState onto the static modes and the bottom bar. For example, currentState 2
	 * gives downloadState 2, the label 继续, the continue icon, a hidden progress bar, and a
	 * favorite icon that follows isFavorite. Case 1 hides the download button, shows progress, and
	 * switches the favorite slot to pause and the share slot to cancel. Cases 4 and 6 change only
	 * the label (and the icon for 6), leaving visibility as it was. Values outside 1 to 6 change
	 * nothing.
	 */
	final void applyDownloadState() {
		switch (this.currentState) {
		case 1:
			favoriteButtonMode = 1;
			downloadState = 1;
			shareButtonMode = 2;
			this.stateText.setText("暂停");
			this.downloadLayout.setVisibility(View.GONE);
			this.downloadProgress.setVisibility(View.VISIBLE);
			this.shareImage.setBackgroundResource(R.drawable.appdetail_download_cancel);
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_download_pause);
			break;
		case 2:
			favoriteButtonMode = 2;
			downloadState = 2;
			this.stateText.setText("继续");
			shareButtonMode = 1;
			this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_continue);
			this.downloadLayout.setVisibility(View.VISIBLE);
			this.downloadProgress.setVisibility(View.INVISIBLE);
			if (this.isFavorite) {
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
			} else {
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
			}
			this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
			break;
		case 3:
			favoriteButtonMode = 2;
			downloadState = 3;
			shareButtonMode = 1;
			this.stateText.setText("打开");
			this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_open);
			this.downloadLayout.setVisibility(View.VISIBLE);
			this.downloadProgress.setVisibility(View.INVISIBLE);
			if (this.isFavorite) {
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
			} else {
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
			}
			this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
			break;
		case 4:
			favoriteButtonMode = 2;
			downloadState = 4;
			shareButtonMode = 1;
			this.stateText.setText("下载");
			break;
		case 5:
			favoriteButtonMode = 2;
			downloadState = 5;
			shareButtonMode = 1;
			this.stateText.setText("安装");
			this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_install);
			this.downloadLayout.setVisibility(View.VISIBLE);
			this.downloadProgress.setVisibility(View.INVISIBLE);
			if (this.isFavorite) {
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
			} else {
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
			}
			this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
			break;
		case 6:
			favoriteButtonMode = 2;
			downloadState = 6;
			this.stateText.setText("升级");
			shareButtonMode = 1;
			this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_update);
			break;
		default:
			break;
		}
	}

	/**
	 * Needs appInfo to be loaded, because the snapshot list comes from it.
	 */
	final void setupScreenshotGallery() {
		ArrayList list = this.appInfo.getSnapshots();
		// Each screenshot is 390 by 234 dp, scaled to pixels by density.
		int width = (int) (ScreenMetrics.density * 390.0F);
		int height = (int) (234.0F * ScreenMetrics.density);
		this.screenshotAdapter = new GalleryAdapter(this, list, width, height, this.screenshotGallery);
		this.screenshotGallery.setSpacing(15);
		this.screenshotGallery.setAdapter(this.screenshotAdapter);
		this.screenshotGallery.setSelection(0);
		// This cast throws if the gallery's parent does not supply margin layout params.
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) this.screenshotGallery
				.getLayoutParams();
		// A screen width of exactly 480 uses a fixed -70 left margin. Other widths use -(width -
		// image width - 30). For example, width 800 and density 1.5 give an image width of 585 and
		// a margin of -(800 - 585 - 30) = -185.
		if (ScreenMetrics.screenWidth == 480.0F) {
			marginParams.setMargins(-70, marginParams.topMargin, marginParams.rightMargin,
					marginParams.bottomMargin);
		} else {
			marginParams.setMargins(-(int) (ScreenMetrics.screenWidth - ScreenMetrics.density * 390.0F - 30.0F),
					marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
		}
	}

	/**
	 * Called when the transfer completes. It records state 5 both statically and in
	 * AppInstallManager, so a later getAppStatus agrees, and shows the install icon.
	 */
	final void onDownloadFinished() {
		favoriteButtonMode = 2;
		shareButtonMode = 1;
		downloadState = 5;
		this.stateText.setText("安装");
		AppInstallManager.putStatus(this.appId, 5);
		// Stores 0 under the app's package name.
		AppUtil.saveInt(this, this.appInfo.getPkg(), 0);
		if (this.isFavorite) {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
		} else {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
		}
		this.downloadProgress.setVisibility(View.GONE);
		this.downloadLayout.setVisibility(View.VISIBLE);
		this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_install);
		this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
	}

	/**
	 * Records state 3 and shows the open icon, so the next click on the download button launches
	 * the game.
	 */
	final void onInstalled() {
		favoriteButtonMode = 2;
		shareButtonMode = 1;
		downloadState = 3;
		AppInstallManager.putStatus(this.appId, 3);
		this.stateText.setText("打开");
		if (this.isFavorite) {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
		} else {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
		}
		this.downloadProgress.setVisibility(View.GONE);
		this.downloadLayout.setVisibility(View.VISIBLE);
		this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_open);
		this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
	}

	/**
	 * Records state 2 and stops the transfer with the same AppInstallManager.cancelDownload call
	 * that cancelDownload uses. Unlike cancelDownload, it does not call removeApp or updateStatus.
	 */
	final void pauseDownload() {
		favoriteButtonMode = 2;
		shareButtonMode = 1;
		this.stateText.setText("继续");
		downloadState = 2;
		AppInstallManager.putStatus(this.appId, 2);
		this.downloadProgress.setVisibility(View.GONE);
		this.downloadLayout.setVisibility(View.VISIBLE);
		this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_continue);
		AppInstallManager.cancelDownload(this.appInfo);
		if (this.isFavorite) {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
		} else {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
		}
		this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
	}

	/**
	 * Stops the transfer, removes the app, refreshes the stored status, and only then reads
	 * getAppStatus. The resulting state is therefore whatever the manager reports after removal,
	 * not a fixed value.
	 */
	final void cancelDownload() {
		favoriteButtonMode = 2;
		shareButtonMode = 1;
		AppInstallManager.cancelDownload(this.appInfo);
		AppInstallManager.removeApp(this, this.appInfo);
		AppInstallManager.updateStatus(this.appInfo, this);
		downloadState = AppInstallManager.getAppStatus(this, this.appInfo);
		this.stateText.setText("下载");
		this.downloadProgress.setVisibility(View.GONE);
		this.downloadProgress.setProgress(0);
		this.downloadLayout.setVisibility(View.VISIBLE);
		// 4 means not downloaded. Only then is the plain download icon shown and the badge counter
		// on MainFrameActivity reduced. Any other result, for example 6, shows the update icon.
		if (downloadState == 4) {
			this.downloadImage.setBackgroundResource(R.drawable.appdetail_download);
			// The guard keeps the counter from going below zero. With operateNum 1, it becomes 0,
			// the text shows "0", and the badge layout is hidden.
			if (GameCenter.operateNum > 0) {
				GameCenter.operateNum--;
				MainFrameActivity.operateNumText.setText("" + GameCenter.operateNum);
				if (GameCenter.operateNum == 0) {
					MainFrameActivity.operateNumLayout.setVisibility(View.GONE);
				}
			}
		} else {
			this.downloadImage.setBackgroundResource(R.drawable.appdetail_download_update);
		}
		if (this.isFavorite) {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
		} else {
			this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorite);
		}
		this.shareImage.setBackgroundResource(R.drawable.appdetail_share);
	}

	/**
	 * Does nothing until appInfo is loaded. It also does nothing for state 1, because pausing and
	 * cancelling go through the favorite and share slots.
	 */
	final void onDownloadButtonClick() {
		if (this.appInfo != null) {
			switch (downloadState) {
			case 2:
				TCAgent.onEvent(this, "详情页-点击下载继续+游戏名+refer", "详情页-点击下载继续+游戏名+refer"
						+ this.appName + this.refer);
				resumeDownload();
				break;
			case 3:
				TCAgent.onEvent(this, "详情页-点击下载打开+游戏名+refer", "详情页-点击下载打开+游戏名+refer"
						+ this.appName + this.refer);
				try {
					// getLaunchIntentForPackage returns null when the package has no launchable
					// activity. The resulting exception is caught and printed, so the click is
					// ignored.
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
							this.appInfo.getPkg());
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(launchIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				// The global counter goes up only for a fresh start from state 4. cancelDownload
				// takes it back down when the state returns to 4.
				GameCenter.operateNum++;
				MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
				MainFrameActivity.operateNumText.setText("" + GameCenter.operateNum);
				TCAgent.onEvent(this, "详情页-点击下载开始+游戏名+refer", "详情页-点击下载开始+游戏名+refer"
						+ this.appName + this.refer);
				TCAgent.onEvent(this, "总下载开始", "总下载开始" + this.appName + this.refer);
				startDownload();
				break;
			case 5:
				// State 5 hands installation to AppInstallManager, with a callback that holds this
				// activity.
				AppInstallManager.recordInstallRequest(this, this.appInfo, new AppDetailInstallCallback(this));
				break;
			case 6:
				// Upgrading restarts a download without touching the counter or sending analytics
				// events.
				startDownload();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Must run after description is set. Visible lines are clamped to the wrapped line count,
	 * capped at 3. Before layout, getLineCount returns 0, which falls to the default and gives 3
	 * lines.
	 */
	public final void showDescription() {
		if (description.length() > 0) {
			descriptionText.setText(description);
			switch (descriptionText.getLineCount()) {
			case 1:
				descriptionText.setLines(1);
				break;
			case 2:
				descriptionText.setLines(2);
				break;

			default:
				descriptionText.setLines(3);
			}
		} else {
			expandText.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Raises the target heap utilization hint to 0.75 before the image-heavy layout is
		// inflated.
		VMRuntime vmr = VMRuntime.getRuntime();
		vmr.setTargetHeapUtilization(0.75f);

		this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 500);
		setContentView(R.layout.app_detail);

		this.viewBinder = new AppDetailLayout(this);

		this.viewBinder.initLayout();
		this.statusLayout = ((LinearLayout) findViewById(R.id.app_detail_ll_status));
		this.statusContentText = ((TextView) findViewById(R.id.app_detail_tv_content));
		this.refreshText = ((TextView) findViewById(R.id.app_detail_tv_refresh));
		this.sendGameImage = ((ImageView) findViewById(R.id.app_detail_iv_sendGame));
		this.sendGameImage.setOnClickListener(new SendGameClickListener(this));

		// The scroll content is cleared and the bottom bar hidden at start.
		this.scrollView.removeAllViews();

		this.bottomBar.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		// -1 marks a missing id. It shows a toast and goes back without loading, registering
		// listeners, or opening the database.
		this.appId = intent.getLongExtra("id", -1L);
		this.appName = intent.getStringExtra("appName");
		this.refer = intent.getStringExtra("refer");
		if (appName != null) {
			this.titleText.setText(this.appName);
		}
		this.downloadHelper = new DownloadManager();

		this.uiHandler = new UiHandler(this, Looper.getMainLooper());
		this.uiHandler.sendEmptyMessage(2);
		if (this.appId == -1L) {
			Toast.makeText(this, "id值不正确", Toast.LENGTH_SHORT).show();
			goBack();
		} else {
			// 统计
			TCAgent.onEvent(this, "详情页-开始加载+from+游戏名", "详情页-开始加载+from+游戏名" + refer
					+ appName);
			// 详情页数据访问
			new DetailLoadThread(this).start();
			this.titleText.setPadding(0, (int) (-5.0F * ScreenMetrics.density), 0, 0);
			this.titleText.setSelected(true);
			this.sizeText.setTextSize(ScreenMetrics.normalTextSize * ScreenMetrics.textScale);
			this.categoryText.setTextSize(ScreenMetrics.normalTextSize * ScreenMetrics.textScale);
			this.stateText.setTextSize(ScreenMetrics.buttonTextSize * ScreenMetrics.textScale);
			this.versionText.setTextSize(ScreenMetrics.buttonTextSize * ScreenMetrics.textScale);
			this.descriptionTitleText.setTextSize(ScreenMetrics.titleTextSize * ScreenMetrics.textScale);

			this.descriptionText.setTextSize(ScreenMetrics.normalTextSize * ScreenMetrics.textScale);
			this.descriptionText.setTextSize(ScreenMetrics.normalTextSize * ScreenMetrics.textScale);
			this.expandText.setTextSize(ScreenMetrics.normalTextSize * ScreenMetrics.textScale);
			this.tipText.setTextSize(ScreenMetrics.normalTextSize * ScreenMetrics.textScale);
			this.database = DbHelper.getInstance(this);

			this.backLayout.setOnClickListener(new AppDetailBackClickListener(this));

			this.refreshText.setOnClickListener(new LoadDetailClickListener(this));
			this.actionButton.setOnClickListener(new SupportClickListener(this));
			this.favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
			this.expandText.setOnClickListener(new ExpandTextClickListener(this));
			this.shareLayout.setOnClickListener(new AppDetailShareClickListener(this));
			this.stateText.setOnClickListener(new AppDetailStateTextClickListener(this));
			this.downloadLayout.setOnClickListener(new DownloadClickListener(this));

			// Any matching row in favorite_app_tab marks the game as favorited. The cursor is
			// closed right after the count is read.
			String filter = "_app_id=" + this.appId;
			Cursor cursor = this.database.queryTable("favorite_app_tab", filter);
			this.isFavorite = false;
			if (cursor.getCount() > 0) {
				this.isFavorite = true;
				this.favoriteImage.setBackgroundResource(R.drawable.appdetail_favorited);
			}
			cursor.close();
		}

		// The poll thread starts even on the invalid-id path, where finish has already been
		// requested. onDestroy stops it in both cases.
		this.statusThread = new AppDetailProgressPollThread(this);
		this.statusThread.start();
	}

	/**
	 * Marks state 1 before starting, so the UI switches to progress at once. The bar is reset to 0
	 * so a value from an earlier attempt does not show.
	 */
	final void startDownload() {
		favoriteButtonMode = 1;
		shareButtonMode = 2;
		this.stateText.setText("下载中");
		downloadState = 1;
		AppInstallManager.putStatus(this.appId, 1);

		this.downloadLayout.setVisibility(View.GONE);
		this.downloadProgress.setVisibility(View.VISIBLE);

		this.favoriteImage
				.setBackgroundResource(R.drawable.appdetail_download_pause);
		this.shareImage
				.setBackgroundResource(R.drawable.appdetail_download_cancel);
		this.downloadProgress.setProgress(0);
		AppInstallManager.startOperation(this, this.appInfo, this.downloadHelper, new AppDetailStartDownloadCallback(this));
	}

	/**
	 * Uses startIfNotDownloading, so a transfer that is already running is not started twice. The
	 * progress bar is not reset, so it resumes from its last value.
	 */
	final void resumeDownload() {
		favoriteButtonMode = 1;
		shareButtonMode = 2;
		AppInstallManager.startIfNotDownloading(this, this.appInfo, this.downloadHelper, new AppDetailResumeDownloadCallback(this));

		this.stateText.setText("下载中");
		this.downloadLayout.setVisibility(View.GONE);
		AppInstallManager.putStatus(this.appId, 1);
		this.downloadProgress.setVisibility(View.VISIBLE);

		this.favoriteImage
				.setBackgroundResource(R.drawable.appdetail_download_pause);
		this.shareImage
				.setBackgroundResource(R.drawable.appdetail_download_cancel);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	/**
	 * The status is re-read only after a stop, meaning the user may have installed or removed the
	 * game elsewhere. Message 7 then refreshes the UI on the main looper.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		if ((this.appInfo != null) && (hasStopped)) {
			this.currentState = AppInstallManager.getAppStatus(this, this.appInfo);
			if (this.uiHandler != null) {
				this.uiHandler.sendEmptyMessage(7);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		goBack();
	}

	/**
	 * When started with startActivity set to messageService before the app has been launched, it
	 * opens MainFrameActivity first so the user lands on the main screen. Otherwise it just
	 * finishes.
	 */
	final void goBack() {
		String action = getIntent().getStringExtra("startActivity");
		if (!AppUtil.isEmpty(action)
				&& (action.equals("messageService"))
				&& (!ScreenMetrics.launched)) {
			// 从消息服务进入时跳回主界面
			Intent intent = new Intent(this, MainFrameActivity.class);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * Marks that a stop happened, so the next onResume refreshes the status.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		hasStopped = true;
	}

	/**
	 * Each null check guards views that may never have been bound. Views are handled in groups
	 * that are assumed to be bound together, such as backImage with backLayout and the bottom-bar
	 * icons with bottomBar.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (screenshotAdapter != null) {
			this.screenshotAdapter.release();
		}
		if (mainLayout != null) {
			// Resource 0 removes the background drawable, so the view no longer holds the image.
			this.mainLayout.setBackgroundResource(0);
			this.mainLayout = null;
		}
		if (headerLayout != null) {
			this.headerLayout.setBackgroundResource(0);
			this.headerLayout = null;
		}
		if (backLayout != null) {
			this.backLayout.setBackgroundResource(0);
			this.backImage.setBackgroundResource(0);
			this.backLayout = null;
			this.backImage = null;
		}
		if (scrollView != null) {
			this.scrollView.setBackgroundResource(0);
		}
		if (contentLayout != null) {
			this.contentLayout.setBackgroundResource(0);
		}
		if (infoLayout != null) {
			this.infoLayout.setBackgroundResource(0);
		}
		if (iconImage != null) {
			this.iconImage.setBackgroundResource(0);
		}

		if (detailLayout != null) {
			this.detailLayout.setBackgroundResource(0);
		}
		if (screenshotGallery != null) {
			this.screenshotGallery.setBackgroundResource(0);
		}
		if (screenshotLayout != null) {
			this.screenshotLayout.setBackgroundResource(0);
			this.screenshotLayout = null;
		}
		if (buttonLayout != null) {
			this.buttonLayout.setBackgroundResource(0);
			this.actionButton.setBackgroundResource(0);
		}
		if (bottomBar != null) {
			this.bottomBar.setBackgroundResource(0);
			this.favoriteLayout.setBackgroundResource(0);
			this.favoriteImage.setBackgroundResource(0);
			this.downloadLayout.setBackgroundResource(0);
			this.downloadImage.setBackgroundResource(0);
			this.shareLayout.setBackgroundResource(0);
			this.shareImage.setBackgroundResource(0);
		}

		// Stopping the poll thread here keeps it from touching this activity after destruction.
		if (this.statusThread != null) {
			this.statusThread.stopPolling();
			this.statusThread = null;
		}
		if (backgroundBitmap != null) {
			this.backgroundBitmap.recycle();
		}
	}
}
