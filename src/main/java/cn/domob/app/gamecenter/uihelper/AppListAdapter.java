/*
 * Backs a ListView of apps with an adapter that keeps four position-aligned lists: app records,
 * status icon ids, status texts and per-row progress state. The constructor publishes its update
 * handler globally, builds density-scaled layout params and starts a background page load. getView
 * binds rows from those lists and, near the end of the loaded range, requests the next page of 20.
 * Status changes go through setItemState, which appends an entry when a row is first initialized
 * and replaces it afterwards, while the refresh and show helpers repaint only rows currently on
 * screen. An optional banner header and a load-more footer are added, shown and hidden by their
 * own helpers.
 */
package cn.domob.app.gamecenter.uihelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.appinfo.AppInfoList;
import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.appinfo.ListState;
import cn.domob.app.gamecenter.appinfo.PromoItem;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.ImageLoader;
import cn.domob.app.gamecenter.util.ImageUtil;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Row i's data lives at index i in appInfos, iconResIds, stateTexts and itemStates, and getView
 * checks each list's size separately before reading it.
 */
public class AppListAdapter extends BaseAdapter {
	Activity activity;

	private LayoutInflater inflater;

	ArrayList<AppInfo> appInfos; // item的所有信息

	AppInfoList itemCache = new AppInfoList();

	List<Integer> iconResIds = new ArrayList<Integer>(); // 图标资源id

	List<String> stateTexts = new ArrayList<String>(); // 状态文字

	/**
	 * Row count reported by getCount; it is not derived from appInfos.size() anywhere in this
	 * class.
	 */
	int itemCount;

	// 是否已没有更多数据
	boolean noMoreData = false;

	// 每次请求个数
	final static int PAGE_SIZE = 20;

	// 请求偏移量？就是从第几个请求20个
	int pageOffset = 0;

	// 列表分类
	String category;

	/**
	 * Only the value 1 gets a banner header, in both addHeaderView and loadHeaderImage.
	 */
	int listType;

	/**
	 * Receives messages for the list; waitForHeaderImage posts message 6 to it once the banner
	 * bitmap is ready.
	 */
	Handler loadHandler;

	boolean needsInitialLoad = true;

	// 用来加载图片
	final ImageLoader imageLoader;

	// 默认图标
	final Bitmap defaultIcon;

	// 用来控制按钮状态
	ArrayList<ItemState> itemStates = new ArrayList<ItemState>();

	RequestParams requestParams;

	static Logger logger = new Logger(AppListAdapter.class.getSimpleName());

	/**
	 * Single shared holder field, overwritten by every getView call and by startFlyAnimation, so
	 * it refers only to the row handled most recently.
	 */
	AppListItemHolder viewHolder;

	/**
	 * Volatile, so a markDestroyed call on the UI thread becomes visible to other threads that
	 * read the flag.
	 */
	volatile boolean destroyed = false;

	/**
	 * After getView advances paging, this equals pageOffset / PAGE_SIZE - 1, e.g. 0 at offset 20
	 * and 1 at offset 40.
	 */
	private int pageNumber = 0;

	/**
	 * Ensures StatusPollThread is started only once, on the first getView call.
	 */
	private boolean hasStartedPreload = false;

	/**
	 * Rank for a download in progress: getView shows the downloading icon, grey text and a
	 * disabled button, and setItemState marks progress active.
	 */
	private final int STATE_PAUSE = 1;

	/**
	 * Rank for a paused download that can be continued: orange resume text and an enabled button.
	 */
	private final int STATE_RESUME = 2;

	private final int STATE_OPEN = 3;

	private final int VERTICAL_CENTER_RULE = RelativeLayout.CENTER_VERTICAL;

	// 未下载状态
	private final int STATE_DOWNLOAD = 4;

	// 待安装（下载完成）状态
	private final int STATE_INSTALL = 5;

	// 需更新状态
	private final int STATE_UPDATE = 6;

	private final int STATE_RESERVED_7 = 7;

	private final int STATE_RESERVED_8 = 8;

	private final int STATE_RESERVED_9 = 9;

	private final int STATE_RESERVED_10 = 10;

	/**
	 * Built once in the constructor and shared by every row this adapter inflates.
	 */
	private AbsListView.LayoutParams itemParams;

	private RelativeLayout.LayoutParams logoParams;

	private RelativeLayout.LayoutParams descParams;

	private RelativeLayout.LayoutParams nameParams;

	private RelativeLayout.LayoutParams sizeParams;

	private RelativeLayout.LayoutParams downloadParams;

	private RelativeLayout.LayoutParams stateImageParams;

	private RelativeLayout.LayoutParams stateTextParams;

	private RelativeLayout.LayoutParams centerParams;

	// 这些变量用作动画参数
	AnimationSet flyAnimation;

	/**
	 * Fly-animation coordinates, recomputed on each startFlyAnimation call.
	 */
	float startX;

	float startY;

	float endX;

	float endY;

	ImageView stateIconView;

	LinearLayout loadLayout;

	boolean firstPage = true;

	volatile boolean loadingMore = false;

	private boolean footerShown = false;

	ImageView headerImage;

	PromoItem headerImageLoader; // 用来加载列表头图片

	boolean headerLoading = false;

	TextView stateTextView;

	TextView loadTextView;

	private final String insidePosKey = "INSIDE_POS";

	private final String insideToastKey = "INSIDE_BUNDLE_TOAST_MSG";

	/**
	 * startPendingLoad does nothing until this is true.
	 */
	boolean canStartLoad = false;

	boolean loadEnabled = false;

	// 发布给全局使用的列表更新Handler
	Handler updateHandler = new InstallStatusHandler(this);

	/**
	 * Field initializers such as updateHandler run before this body, so the handler published
	 * below already exists; requestPage starts the first background load before the layout params
	 * and the click listener are set up.
	 */
	@SuppressWarnings({ "deprecation" })
	public AppListAdapter(Activity act, ListState st) {
		// Each new adapter replaces the globally published list handler with its own.
		ScreenMetrics.listHandler = updateHandler;
		inflater = LayoutInflater.from(act);
		activity = act;
		dataSource = st.getLoadCallback();
		category = st.getUrl();
		listView = st.getListView();
		imageLoader = new ImageLoader(act);
		defaultIcon = ImageUtil.decodeRawResource(act,
				R.drawable.default_app_icon);
		requestParams = st.getRequestParams();
		listType = st.getListType();
		loadHandler = new ListMessageHandler(this, act);
		// 构造时就加载数据
		requestPage();

		// Sizes are given in dp and multiplied by ScreenMetrics.density; at density 2, for
		// example, the row is 192 px high and the logo is 144 px square.
		itemParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(int) (96 * ScreenMetrics.density));
		logoParams = new RelativeLayout.LayoutParams((int) (72 * ScreenMetrics.density),
				(int) (72 * ScreenMetrics.density));
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		logoParams.leftMargin = (int) (12 * ScreenMetrics.density);
		
		descParams = new RelativeLayout.LayoutParams((int) (285 * ScreenMetrics.density),
				(int) (82 * ScreenMetrics.density));
		descParams.leftMargin = (int) (100 * ScreenMetrics.density);
		descParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				(int) (28 * ScreenMetrics.density));
		nameParams.topMargin = (int) (15 * ScreenMetrics.density);
		
		sizeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				(int) (28 * ScreenMetrics.density));
		sizeParams.topMargin = (int) (42 * ScreenMetrics.density);
		
		downloadParams = new RelativeLayout.LayoutParams((int) (74 * ScreenMetrics.density),
				(int) (92 * ScreenMetrics.density));
		downloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		downloadParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		stateImageParams = new RelativeLayout.LayoutParams((int) (41 * ScreenMetrics.density),
				(int) (41 * ScreenMetrics.density));
		stateImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		stateImageParams.topMargin = (int) (15 * ScreenMetrics.density);
		
		stateTextParams = new RelativeLayout.LayoutParams((int) (60 * ScreenMetrics.density),
				(int) (30 * ScreenMetrics.density));
		stateTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		stateTextParams.topMargin = (int) (53 * ScreenMetrics.density);
		
		centerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// 响应ListView元素单击事件
		listView.setOnItemClickListener(new AppItemClickListener(this, act));

	}

	/**
	 * Taken from the ListState in the constructor; the visible-row helpers map data positions to
	 * its children.
	 */
	ListView listView;

	/**
	 * Java runs this field initializer before the constructor body, so the null here does not
	 * overwrite the callback assigned from the ListState.
	 */
	ListCallback dataSource = null;

	private static final String CLICK_OPEN = "打开";

	private static final String CLICK_INSTALL = "安装";

	private static final String CLICK_DOWNLOAD = "下载";

	private static final String CLICK_RESUME = "继续";

	private static final String CLICK_UPDATE = "升级";


	/**
	 * Starts a new AppStatusCheckThread on each call, but only when canStartLoad is true.
	 */
	public final void startPendingLoad() {
		if (!canStartLoad) {
			return;
		}
		new AppStatusCheckThread(this).start();
	}

	/**
	 * 按钮状态切换
	 */
	final void setItemState(int rankType, int position, boolean needInit) {
		// With needInit the entry is appended, so position must equal the current list size;
		// without it the entry is replaced, and out-of-range positions return early.
		if (!needInit && (position >= iconResIds.size() || position >= stateTexts.size())) {
			return;
		}
		// 设置好发生变化的item图标与设置显示的文字
		appInfos.get(position).setRank(rankType);
		// Ranks outside 1 to 6 change neither icon nor text but still reach the progress-flag step
		// below.
		switch (rankType) {
		case STATE_PAUSE:
			if (needInit) {
				iconResIds.add(R.drawable.item_pause);
				stateTexts.add(CLICK_RESUME);
			} else {
				iconResIds.set(position, R.drawable.item_pause);
				stateTexts.set(position, CLICK_RESUME);
			}
			break;
		case STATE_RESUME:
			if (needInit) {
				iconResIds.add(R.drawable.item_resume);
				stateTexts.add(CLICK_RESUME);
			} else {
				iconResIds.set(position, R.drawable.item_resume);
				stateTexts.set(position, CLICK_RESUME);
			}
			break;
		case STATE_OPEN:
			if (needInit) {
				iconResIds.add(R.drawable.item_open);
				stateTexts.add(CLICK_OPEN);
			} else {
				iconResIds.set(position, R.drawable.item_open);
				stateTexts.set(position, CLICK_OPEN);
			}
			break;
		case STATE_DOWNLOAD:
			if (needInit) {
				iconResIds.add(R.drawable.item_download);
				stateTexts.add(CLICK_DOWNLOAD);
			} else {
				iconResIds.set(position, R.drawable.item_download);
				stateTexts.set(position, CLICK_DOWNLOAD);
			}
			break;
		case STATE_INSTALL:
			if (needInit) {
				iconResIds.add(R.drawable.item_install);
				stateTexts.add(CLICK_INSTALL);
			} else {
				iconResIds.set(position, R.drawable.item_install);
				stateTexts.set(position, CLICK_INSTALL);
			}
			break;
		case STATE_UPDATE:
			if (needInit) {
				iconResIds.add(R.drawable.item_update);
				stateTexts.add(CLICK_UPDATE);
			} else {
				iconResIds.set(position, R.drawable.item_update);
				stateTexts.set(position, CLICK_UPDATE);
			}
			break;
		default:
			break;
		}

		// Ranks 1 and 2 make the row show a percentage, while update and download reset progress
		// to 0; e.g. rank 4 at position 3 ends with icon item_download, text 下载, progress 0 and
		// the flag inactive.
		if (rankType == STATE_RESUME || rankType == STATE_PAUSE) {
			itemStates.get(position).active = true;
		} else {
			if (rankType == STATE_UPDATE || rankType == STATE_DOWNLOAD) {
				itemStates.get(position).progress = 0;
			}
			itemStates.get(position).active = false;
		}
	}

	@Override
	public int getCount() {
		// 为List的长度
		return itemCount;
	}

	/**
	 * Always null; row data is read from appInfos by position instead.
	 */
	@Override
	public Object getItem(int position) {
		// 根据position获得item
		return null;
	}

	@Override
	public long getItemId(int position) {
		// ItemID
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 与列表内部元素有关的代码
		if (convertView == null) {
			// 绑定布局
			convertView = inflater.inflate(R.layout.app_listitem_layout, null);
			viewHolder = new AppListItemHolder(this, (byte) 0);
			viewHolder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.app_itemparent_layoutid);
			viewHolder.rootLayout.setLayoutParams(itemParams);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.app_itemimage_logoid);
			viewHolder.iconView.setLayoutParams(logoParams);
			viewHolder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.app_itemdescript_layoutid);
			viewHolder.infoLayout.setLayoutParams(descParams);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.app_itemview_appnameid);
			viewHolder.titleView.setLayoutParams(nameParams);
			viewHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.app_item_sizeviewid);
			viewHolder.subtitleView.setLayoutParams(sizeParams);
			viewHolder.actionLayout = (RelativeLayout) convertView
					.findViewById(R.id.app_itemdownload_layoutid);
			viewHolder.actionLayout.setLayoutParams(downloadParams);
			viewHolder.actionIcon = (ImageView) convertView
					.findViewById(R.id.app_state_imageid);
			viewHolder.actionIcon.setLayoutParams(stateImageParams);
			viewHolder.actionText = (TextView) convertView
					.findViewById(R.id.app_state_textid);
			viewHolder.actionText.setLayoutParams(stateTextParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppListItemHolder) convertView.getTag();
		}

		// Each list is size-checked on its own before it is read.
		if (appInfos.size() > position) {
			viewHolder.titleView.setTextSize(14 * ScreenMetrics.fontScale);
			viewHolder.titleView.setText(appInfos.get(position).getName());
			viewHolder.subtitleView.setText(appInfos.get(position).getShowSize()
					+ ", "
					+ appInfos.get(position).getDownloadCount() + "人下载");
			viewHolder.subtitleView.setTextSize(12 * ScreenMetrics.fontScale);
		}

		if (iconResIds.size() > position) {
			int resId = iconResIds.get(position);
			viewHolder.actionIcon.setImageBitmap(loadIconBitmap(resId));
		}

		viewHolder.actionText.setTextSize(12 * ScreenMetrics.fontScale);
		// 获取List中该Item的进度
		if (itemStates.size() > position) {
			ItemState it = itemStates.get(position);
			if (it.active) {
				viewHolder.actionText.setText(it.progress + "%");
			} else {
				viewHolder.actionText.setText(stateTexts.get(position));
			}
		}

		// 根据Item信息设置ItemView

		if (appInfos.size() > position && appInfos.get(position) != null) {
			imageLoader.displayImage(viewHolder.iconView, appInfos
					.get(position).getIconUrl(), defaultIcon);
		}

		// 记录itemPosition
		viewHolder.actionLayout.setOnClickListener(new ItemClickListener(
				this, position, convertView));

		// 根据应用的状态处理按钮的显示
		if (appInfos.get(position).getRank() == STATE_INSTALL
				|| appInfos.get(position).getRank() == STATE_OPEN
				|| appInfos.get(position).getRank() == STATE_UPDATE
				|| appInfos.get(position).getRank() == STATE_DOWNLOAD) {

			// Ranks 5, 3, 6 and 4 get an enabled button with teal text.
			viewHolder.actionText.setTextColor(android.graphics.Color.rgb(68,
					154, 167));
			viewHolder.actionLayout.setEnabled(true);
		} else if (appInfos.get(position).getRank() == STATE_PAUSE) {
			// Rank 1 replaces the icon set above with the downloading image and disables the
			// button.
			BitmapFactory bitmapFactory = new BitmapFactory();
			Bitmap state = bitmapFactory.decodeResource(
					activity.getResources(), R.drawable.item_downloading);
			// 下载中
			viewHolder.actionIcon.setImageBitmap(state);
			viewHolder.actionText.setTextColor(android.graphics.Color.rgb(156,
					160, 161));
			viewHolder.actionLayout.setEnabled(false);
		} else if (appInfos.get(position).getRank() == STATE_RESUME) {
			// Rank 2 clears the progress flag and forces the resume text, replacing any percentage
			// set above.
			BitmapFactory bitmapFactory = new BitmapFactory();
			Bitmap state = bitmapFactory.decodeResource(
					activity.getResources(), R.drawable.item_resume);
			// 继续下载
			hideProgress(position);
			viewHolder.actionIcon.setImageBitmap(state);
			viewHolder.actionText.setTextColor(android.graphics.Color.rgb(255,
					129, 48));
			viewHolder.actionText.setText(CLICK_RESUME);
			viewHolder.actionLayout.setEnabled(true);
		}

		// 当处于最后一行的时候主动申请下一页数据
		if (position >= pageOffset + PAGE_SIZE - 1 && !noMoreData) {

			// With pageOffset 0 the row at position 19 fires this; pageOffset then jumps to 20, so
			// the next trigger is position 39 and redrawing row 19 does not fire again. Once
			// noMoreData is set, no more pages are requested.
			showLoadingFooter();
			if (pageOffset != 0) {
				pageNumber++;
			} else {
				pageNumber = 0;
			}
			pageOffset += PAGE_SIZE;
			requestPage();
		}

		// Starts the poll thread on the first bound row, once per adapter.
		if (!hasStartedPreload) {
			new StatusPollThread(this).start();
			hasStartedPreload = true;
		}

		return convertView;
	}

	/**
	 * Decodes the drawable again on every call; no bitmap is cached.
	 */
	final Bitmap loadIconBitmap(int resourceId) {
		BitmapFactory bitmapFactory = new BitmapFactory();

		Bitmap state = bitmapFactory.decodeResource(activity.getResources(),
				resourceId);
		return state;
	}

	/**
	 * Each call starts a new DataLoadThread; getView advances pageOffset before calling this, so
	 * the offset has already moved when the thread starts.
	 */
	public final void requestPage() {
		DataLoadThread loadThread = new DataLoadThread(this);
		loadThread.start();
	}

	// 与列表脚注有关的代码
	final void showLoadingFooter() {

		// loadTextView is null until addLoadFooter has run, so calls made earlier do nothing.
		if (loadTextView != null) {
			loadTextView.setVisibility(View.VISIBLE);
		}

	}

	final void hideLoadingFooter() {
		if (loadTextView != null) {
			loadTextView.setVisibility(View.GONE);
		}
	}

	// 以下函数控制进度显现隐藏
	final void showProgress(int position) {
		// The position must already have an ItemState added by initItemStates.
		ItemState state = itemStates.get(position);
		state.active = true;
	}

	final void hideProgress(int pos) {
		itemStates.get(pos).active = false;
	}

	public final void markDestroyed() {
		destroyed = true;
	}

	// 等待列表头图片加载完成，成功后通知显示
	void waitForHeaderImage() {
		// Blocks the calling thread and polls every 200 ms. A ready bitmap sends message 6 to
		// loadHandler and returns, a failed load returns without a message, and an interrupt
		// prints its stack trace and polling continues.
		while (true) {
			try {
				if (headerImageLoader.getBitmap() == null) {
					if (!headerImageLoader.isFailed()) {
						Thread.sleep(200L);
						continue;
					}
				} else {
					loadHandler.sendEmptyMessage(6);
				}
				return;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// 添加加载更多的脚注
	void addLoadFooter() {
		// The footer text starts hidden; showLoadingFooter reveals it when getView requests
		// another page.
		loadLayout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.list_page_load, null)
				.findViewById(R.id.load_id);
		loadTextView = (TextView) loadLayout.findViewById(R.id.load_txt);
		loadTextView.setVisibility(View.GONE);
		listView.addFooterView(loadLayout);
	}

	// 刷新可见item的状态图标
	void refreshItemIcon(int position) {
		try {
			// ListView positions count header rows, so the data position plus the header count is
			// compared with the visible range, and the child index is that sum minus the first
			// visible position. With one header, first visible 3 and position 5, the child index
			// is 3.
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			if (position + listView.getHeaderViewsCount() <= listView.getLastVisiblePosition()
					&& position + listView.getHeaderViewsCount() >= firstVisiblePosition) {
				int childIndex = position - firstVisiblePosition
						+ listView.getHeaderViewsCount();
				View child = listView.getChildAt(childIndex);
				if (child != null) {
					// As in getView, only a row that is downloading keeps its button disabled.
					child.findViewById(R.id.app_itemdownload_layoutid).setEnabled(
							appInfos.get(position).getRank() != STATE_PAUSE);
					ImageView stateIcon = (ImageView) child
							.findViewById(R.id.app_state_imageid);
					TextView stateText = (TextView) child
							.findViewById(R.id.app_state_textid);
					if (iconResIds.size() > position) {
						int resId = iconResIds.get(position);
						if (stateText != null && stateTexts.get(position) != null
								&& appInfos.get(position).getRank() == STATE_RESUME) {
							stateText.setTextColor(Color.rgb(255, 129, 48));
						}
						if (stateIcon != null) {
							stateIcon.setBackgroundResource(0);
							stateIcon.setImageBitmap(loadIconBitmap(resId));
						}
					}
				}
			}
		} catch (Exception e) {
			// 刷新失败时忽略
		}
	}

	/**
	 * Replace-mode wrapper around setItemState, so positions not yet initialized are ignored.
	 */
	void updateItemState(int rankType, int position) {
		setItemState(rankType, position, false);
	}

	// 开始下载时更新item状态
	void markDownloading(int position, String stateText) {
		// Records status 1 for the app id and sets the pause icon and the given text. The rank
		// itself is left unchanged, and a row already at rank 2 keeps its text instead of showing
		// a percentage.
		AppInstallManager.putStatus(appInfos.get(position).getId(), 1);
		iconResIds.set(position, R.drawable.item_pause);
		stateTexts.set(position, stateText);
		if (appInfos.get(position).getRank() != STATE_RESUME) {
			showProgress(position);
		} else {
			hideProgress(position);
		}
	}

	// 图标飞向下载管理的动画
	void startFlyAnimation(View itemView, int position) {
		// The row's holder supplies the icon's left edge. startY adds one and a half row heights
		// minus 20 px to the row top; e.g. at density 2 with top 100 it gives 100 + 288 - 20 =
		// 368. The target is 3/8 of the screen width at the bottom edge.
		viewHolder = (AppListItemHolder) itemView.getTag();
		startX = viewHolder.iconView.getLeft();
		startY = itemView.getTop() + 96.0F * ScreenMetrics.density * 3.0F / 2.0F - 20.0F;
		endX = ScreenMetrics.screenWidth * 3.0F / 8.0F;
		endY = ScreenMetrics.screenHeight;
		// A translate, a shrink to 10% around the target point and a fade-out run together for
		// 1000 ms each, and setFillAfter(false) keeps no final frame once the set ends.
		flyAnimation = new AnimationSet(true);
		flyAnimation.setFillAfter(false);
		Animation translate = new TranslateAnimation(startX, endX, startY, endY);
		Animation scale = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F, endX, endY);
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
		translate.setDuration(1000L);
		scale.setDuration(1000L);
		alpha.setDuration(1000L);
		flyAnimation.addAnimation(translate);
		flyAnimation.addAnimation(scale);
		flyAnimation.addAnimation(alpha);
		// A new 72 dp copy of the app icon is added to the main frame layout and animated, not the
		// row's own view; ItemAnimListener receives the frame, the copy and the position.
		ImageView flyIcon = new ImageView(activity);
		imageLoader.displayImage(flyIcon, appInfos.get(position).getIconUrl(), defaultIcon);
		flyIcon.setLayoutParams(new RelativeLayout.LayoutParams(
				(int) (ScreenMetrics.density * 72.0F),
				(int) (ScreenMetrics.density * 72.0F)));
		flyIcon.setAnimation(flyAnimation);
		RelativeLayout frameLayout = (RelativeLayout) MainFrameActivity.currentActivity
				.findViewById(R.id.frame_liner_layout);
		frameLayout.addView(flyIcon);
		flyAnimation.setFillAfter(false);
		flyAnimation.setAnimationListener(new ItemAnimListener(this,
				frameLayout, flyIcon, position));
	}

	// 添加列表头
	@SuppressWarnings({ "deprecation" })
	void addHeaderView() {
		View header = LayoutInflater.from(activity).inflate(
				R.layout.listview_header_layout, null);
		LinearLayout headerLayout = (LinearLayout) header
				.findViewById(R.id.headerLayout);
		// Only listType 1 gets a header. The banner keeps a 320:108 ratio to screen width, e.g.
		// 720 px wide gives 243 px high, and its image stays hidden until updateHeaderView.
		if (listType == 1) {
			headerImage = (ImageView) header.findViewById(R.id.headerImg);
			headerImage.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					(int) (DeviceInfo.getScreenWidth(activity) / 320.0F * 108.0F)));
			listView.addHeaderView(headerLayout);
			headerImage.setVisibility(View.GONE);
		}
	}

	// 刷新可见item的进度文字
	void refreshItemProgress(int position) {
		try {
			// Progress and flag are read before the visibility check, so an out-of-range position
			// throws into the catch below and nothing is repainted.
			int progress = itemStates.get(position).progress;
			boolean active = itemStates.get(position).active;
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			if (position + listView.getHeaderViewsCount() <= listView.getLastVisiblePosition()
					&& position + listView.getHeaderViewsCount() >= firstVisiblePosition) {
				int childIndex = position - firstVisiblePosition
						+ listView.getHeaderViewsCount();
				View child = listView.getChildAt(childIndex);
				if (child != null) {
					TextView stateText = (TextView) child
							.findViewById(R.id.app_state_textid);
					if (stateText != null) {
						if (active) {
							stateText.setText(progress + "%");
						} else {
							stateText.setText(stateTexts.get(position));
						}
					}
				}
			}
		} catch (Exception e) {
			// 刷新失败时忽略
		}
	}

	// 为新加入的item初始化状态
	void initItemStates(int start, int count) {
		// Appends one ItemState and one icon/text pair per index, so start must equal the current
		// list sizes and appInfos must already hold indices up to start + count - 1. E.g. start 20
		// with count 20 initializes rows 20 to 39 from each app's status.
		for (int index = start; index < start + count; index++) {
			// The ItemState is appended first because setItemState reads itemStates.get(index).
			ItemState state = new ItemState(this, (byte) 0);
			state.progress = 0;
			state.active = false;
			itemStates.add(state);
			setItemState(AppInstallManager.getAppStatus(activity, appInfos.get(index)), index, true);
		}
	}

	void loadHeaderImage() {
		// Only listType 1 loads a banner; headerLoading records that the thread was started.
		if (listType == 1) {
			headerLoading = true;
			new BannerLoadThread(this).start();
		}
	}

	// 将可见item显示为下载中
	void showDownloadingState(int position) {
		// Repaints a visible row as downloading, with the state text in grey, a disabled button
		// and the downloading icon; the stored lists are not changed.
		try {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			if (position + listView.getHeaderViewsCount() <= listView.getLastVisiblePosition()
					&& position + listView.getHeaderViewsCount() >= firstVisiblePosition) {
				int childIndex = position - firstVisiblePosition
						+ listView.getHeaderViewsCount();
				View child = listView.getChildAt(childIndex);
				if (child != null) {
					ImageView stateIcon = (ImageView) child
							.findViewById(R.id.app_state_imageid);
					TextView stateText = (TextView) child
							.findViewById(R.id.app_state_textid);
					if (iconResIds.size() > position) {
						int resId = iconResIds.get(position);
						if (stateText != null && stateTexts.get(position) != null) {
							stateText.setText(stateTexts.get(position));
							stateText.setTextColor(Color.rgb(156, 160, 161));
						}
						child.findViewById(R.id.app_itemdownload_layoutid).setEnabled(false);
						if (stateIcon != null) {
							stateIcon.setBackgroundResource(0);
							BitmapFactory bitmapFactory = new BitmapFactory();
							stateIcon.setImageBitmap(bitmapFactory.decodeResource(
									activity.getResources(), R.drawable.item_downloading));
						}
					}
				}
			}
		} catch (Exception e) {
			// 刷新失败时忽略
		}
	}

	// 将可见item显示为暂停（可继续）
	void showPausedState(int position) {
		// Repaints a visible row as paused, with orange resume text, an enabled button and the
		// resume icon; the stored lists are not changed.
		try {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			if (position + listView.getHeaderViewsCount() <= listView.getLastVisiblePosition()
					&& position + listView.getHeaderViewsCount() >= firstVisiblePosition) {
				int childIndex = position - firstVisiblePosition
						+ listView.getHeaderViewsCount();
				View child = listView.getChildAt(childIndex);
				if (child != null) {
					ImageView stateIcon = (ImageView) child
							.findViewById(R.id.app_state_imageid);
					TextView stateText = (TextView) child
							.findViewById(R.id.app_state_textid);
					if (iconResIds.size() > position) {
						int resId = iconResIds.get(position);
						if (stateText != null && stateTexts.get(position) != null) {
							stateText.setText(CLICK_RESUME);
							stateText.setTextColor(Color.rgb(255, 129, 48));
						}
						child.findViewById(R.id.app_itemdownload_layoutid).setEnabled(true);
						if (stateIcon != null) {
							BitmapFactory bitmapFactory = new BitmapFactory();
							stateIcon.setImageBitmap(bitmapFactory.decodeResource(
									activity.getResources(), R.drawable.item_resume));
						}
					}
				}
			}
		} catch (Exception e) {
			// 刷新失败时忽略
		}
	}

	// 显示列表头图片
	void updateHeaderView() {
		// Requires headerImage from addHeaderView with listType 1 and a loaded bitmap in
		// headerImageLoader.
		headerImage.setImageBitmap(headerImageLoader.getBitmap());
		headerImage.setVisibility(View.VISIBLE);
		headerImage.setOnClickListener(new BannerClickListener(this));
	}

	// 加载更多失败时显示重试
	void showLoadMoreFailed() {
		// Requires addLoadFooter to have run, because loadLayout is read here; the loading text is
		// hidden and the failure text is shown with a HideClickListener.
		hideLoadingFooter();
		TextView failedView = (TextView) loadLayout
				.findViewById(R.id.load_more_failed_txt);
		failedView.setVisibility(View.VISIBLE);
		failedView.setOnClickListener(new HideClickListener(this, failedView));
	}

}
