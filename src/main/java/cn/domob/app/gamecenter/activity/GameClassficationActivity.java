/*
 * Shows one game category as two swipeable tabs, a best-in-category list and a latest list, with
 * an underline cursor and a title holding the category name and game count. Each page is the same
 * inflated layout, holding a ListView and a wait view that contains a loading layout and an error
 * layout; the static show helpers switch between these three states. onCreate sizes the header
 * parts by screen density, reads the category from the intent and loads the first tab. loadTab
 * builds a ListState with the category id and the tab's URL, posts a handler message and creates
 * each tab's AppListAdapter once. After the first pause, onResume restarts any pending loads on
 * both adapters.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.appinfo.ListState;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.uihelper.AppListAdapter;
import cn.domob.app.gamecenter.uihelper.ViewListPagerAdapter;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class GameClassficationActivity extends Activity {

	static Logger logger = new Logger(GameClassficationActivity.class
			.getSimpleName());

	private RelativeLayout topLayout;
	private RelativeLayout backLayout;
	private Button backButton;
	private TextView titleText;
	private RelativeLayout tagLayout;
	private LinearLayout titleBarLayout;
	TextView boutTab;
	TextView latestTab;
	ImageView cursorImage;
	/**
	 * Read from the underline bitmap's width in onCreate; cursorOffset centres the cursor within
	 * half the screen width.
	 */
	int cursorWidth;
	int cursorOffset;
	ViewPager viewPager;
	private LayoutInflater inflater;
	private List pageViews;
	ListView firstList;
	ListView secondList;
	ClassficationHandler handler;
	AppListAdapter firstLoader;
	AppListAdapter secondLoader;

	View firstWaitView;
	RelativeLayout firstLoadingLayout;
	private TextView firstLoadingText;
	RelativeLayout firstErrorLayout;
	private ImageView firstErrorImage;
	private TextView firstErrorNotice;
	private TextView firstRefreshButton;
	View secondWaitView;
	RelativeLayout secondLoadingLayout;
	private TextView secondLoadingText;
	RelativeLayout secondErrorLayout;
	private ImageView secondErrorImage;
	private TextView secondErrorNotice;
	private TextView secondRefreshButton;

	Animation cursorAnimation = null;
	/**
	 * Set to true only when loadTab builds the latest list.
	 */
	boolean latestLoaded;
	private String categoryId;
	private int totalCount;

	// 选中的页卡文字为红色，另一个为黑色
	static void setTabColor(GameClassficationActivity activity, int index) {
		Resources resources = activity.getResources();
		switch (index) {
		case 0:
			activity.boutTab.setTextColor(resources.getColor(R.color.red));
			activity.latestTab.setTextColor(resources.getColor(R.color.black));
			break;
		case 1:
			activity.boutTab.setTextColor(resources.getColor(R.color.black));
			activity.latestTab.setTextColor(resources.getColor(R.color.red));
			break;
		// An index other than 0 or 1 leaves both tab colours unchanged.
		default:
			break;
		}
	}

	/**
	 * The loading and error layouts sit inside the wait view, so showing either one needs the wait
	 * view visible and the list gone.
	 */
	static void showFirstLoading(GameClassficationActivity activity) {
		activity.firstList.setVisibility(View.GONE);
		activity.firstWaitView.setVisibility(View.VISIBLE);
		activity.firstLoadingLayout.setVisibility(View.VISIBLE);
		activity.firstErrorLayout.setVisibility(View.GONE);
	}

	static void showSecondLoading(GameClassficationActivity activity) {
		activity.secondList.setVisibility(View.GONE);
		activity.secondWaitView.setVisibility(View.VISIBLE);
		activity.secondLoadingLayout.setVisibility(View.VISIBLE);
		activity.secondErrorLayout.setVisibility(View.GONE);
	}

	/**
	 * Only the wait view is hidden; its inner loading and error layouts are left as they were,
	 * hidden along with their parent.
	 */
	static void showFirstList(GameClassficationActivity activity) {
		activity.firstList.setVisibility(View.VISIBLE);
		activity.firstWaitView.setVisibility(View.GONE);
	}

	static void showSecondList(GameClassficationActivity activity) {
		activity.secondList.setVisibility(View.VISIBLE);
		activity.secondWaitView.setVisibility(View.GONE);
	}

	/**
	 * The mirror of showFirstLoading, with the loading and error layouts swapped.
	 */
	static void showFirstError(GameClassficationActivity activity) {
		activity.firstList.setVisibility(View.GONE);
		activity.firstWaitView.setVisibility(View.VISIBLE);
		activity.firstLoadingLayout.setVisibility(View.GONE);
		activity.firstErrorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The same switch as showFirstError, applied to the second page's views.
	 */
	static void showSecondError(GameClassficationActivity activity) {
		activity.secondList.setVisibility(View.GONE);
		activity.secondWaitView.setVisibility(View.VISIBLE);
		activity.secondLoadingLayout.setVisibility(View.GONE);
		activity.secondErrorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setting the activity content.
		setContentView(R.layout.gameclass);
		// Bound to the main looper, so the messages loadTab posts are handled on the UI thread
		// after the current work finishes.
		handler = new ClassficationHandler(this, Looper.getMainLooper());
		// getting the inflater.
		inflater = LayoutInflater.from(this);
		// 获取标题布局并设置高度
		topLayout = (RelativeLayout) findViewById(R.id.gameclass_top_layoutid);
		// The header is 66 dp high, converted to pixels; for example, density 1.5 gives 99 px, and
		// the int cast truncates any fraction.
		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (66 * ScreenMetrics.density));
		topLayout.setLayoutParams(topLayoutParams);
		// 获取返回键布局并设置高度和间距
		backLayout = (RelativeLayout) findViewById(R.id.gameclass_top_back_layoutid);
		// The back area is 90 by 60 dp and centred vertically in the header.
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				(int) (90 * ScreenMetrics.density), (int) (60 * ScreenMetrics.density));
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayout.setLayoutParams(backLayoutParams);
		// 获取返回键并设置高度和间距
		backButton = (Button) findViewById(R.id.gameclass_backid);
		// A 36 dp square button centred inside the back area.
		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				(int) (36 * ScreenMetrics.density), (int) (36 * ScreenMetrics.density));
		backButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		backButton.setLayoutParams(backButtonParams);
		// 获取标题文本并设置高度和间距
		titleText = (TextView) findViewById(R.id.gameclass_nameid);
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The title sits to the right of the back area with a 10 dp gap.
		titleTextParams.addRule(RelativeLayout.RIGHT_OF,
				R.id.gameclass_top_back_layoutid);
		titleTextParams.leftMargin = (int) (10 * ScreenMetrics.density);
		titleText.setLayoutParams(titleTextParams);
		// 获取tag布局并设置高度
		tagLayout = (RelativeLayout) findViewById(R.id.gameclass_taglayoutid);
		LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (56 * ScreenMetrics.density));
		tagLayout.setLayoutParams(tagLayoutParams);
		// 获取title布局并设置高度
		titleBarLayout = (LinearLayout) findViewById(R.id.gameclass_title_layoutid);
		RelativeLayout.LayoutParams titleBarLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (50 * ScreenMetrics.density));
		titleBarLayout.setLayoutParams(titleBarLayoutParams);
		// 页卡tab
		boutTab = (TextView) findViewById(R.id.gameclass_boutid);
		boutTab.setTextColor(getResources().getColor(R.color.red));
		latestTab = (TextView) findViewById(R.id.gameclass_latestid);
		// v4包中的ViewPager
		viewPager = (ViewPager) findViewById(R.id.gameclass_vPagerid);
		// 获取动画条并设置位置
		cursorImage = (ImageView) findViewById(R.id.gameclass_cursorid);
		// The bitmap is decoded only to read its width.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_top_select_underline).getWidth();
		// The cursor is centred under the first half-screen tab. For example, a screen width of
		// 480 and a cursor width of 60 give (240 - 60) / 2 = 90 px.
		cursorOffset = (((int) ScreenMetrics.screenWidth / 2 - cursorWidth) / 2);
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		// Shifting the matrix by the offset starts the cursor under the first tab.
		cursorImage.setImageMatrix(matrix);
		// 初始化pageViews list
		pageViews = new ArrayList();
		// inflating two layouts to assign the respective view.
		View firstView = inflater.inflate(R.layout.gameclass_listview, null);
		View secondView = inflater.inflate(R.layout.gameclass_listview, null);
		firstList = (ListView) firstView
				.findViewById(R.id.gameclass_listviewid);
		secondList = (ListView) secondView
				.findViewById(R.id.gameclass_listviewid);

		// 获取第一个Listview布局的等待页
		LinearLayout.LayoutParams waitViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// One params object is shared by both wait views: full size, with a top margin of a
		// quarter of the screen height (for example, 800 px gives 200). A change to it affects
		// both pages.
		waitViewParams.topMargin = (int) ScreenMetrics.screenHeight / 4;
		// The error image is 123 by 87 dp and centred horizontally; the same params object is
		// reused for both error images.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				(int) (123 * ScreenMetrics.density), (int) (87 * ScreenMetrics.density));
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		firstWaitView = firstView.findViewById(R.id.gameclass_wait_layoutid);
		firstWaitView.setLayoutParams(waitViewParams);
		// 获取第一个Listview布局的加载动画
		firstLoadingLayout = (RelativeLayout) firstView
				.findViewById(R.id.request_wait_layoutid);
		firstLoadingText = (TextView) firstView
				.findViewById(R.id.request_wait_textId);
		// 获取第一个Listview布局的错误页
		firstErrorLayout = (RelativeLayout) firstView
				.findViewById(R.id.request_error_layoutid);
		firstErrorImage = (ImageView) firstView
				.findViewById(R.id.request_error_imageid);
		firstErrorImage.setLayoutParams(imageParams);
		firstErrorNotice = (TextView) firstView
				.findViewById(R.id.request_error_noticeid);
		firstErrorNotice.setTextSize(16 * ScreenMetrics.textScale);
		firstRefreshButton = (TextView) firstView
				.findViewById(R.id.request_refreshid);
		firstRefreshButton.setTextSize(16 * ScreenMetrics.textScale);

		// 获取第二个Listview布局的等待页
		secondWaitView = secondView.findViewById(R.id.gameclass_wait_layoutid);
		secondWaitView.setLayoutParams(waitViewParams);
		// 获取第二个Listview布局的加载动画
		secondLoadingLayout = (RelativeLayout) secondView
				.findViewById(R.id.request_wait_layoutid);
		secondLoadingText = (TextView) secondView
				.findViewById(R.id.request_wait_textId);
		// 获取第二个Listview布局的错误页
		secondErrorLayout = (RelativeLayout) secondView
				.findViewById(R.id.request_error_layoutid);
		secondErrorImage = (ImageView) secondView
				.findViewById(R.id.request_error_imageid);
		secondErrorImage.setLayoutParams(imageParams);
		secondErrorNotice = (TextView) secondView
				.findViewById(R.id.request_error_noticeid);
		secondErrorNotice.setTextSize(16 * ScreenMetrics.textScale);
		secondRefreshButton = (TextView) secondView
				.findViewById(R.id.request_refreshid);
		secondRefreshButton.setTextSize(16 * ScreenMetrics.textScale);

		// 先将ListView隐藏显示等待加载动画
		firstList.setVisibility(View.GONE);
		secondList.setVisibility(View.GONE);
		firstWaitView.setVisibility(View.VISIBLE);
		secondWaitView.setVisibility(View.VISIBLE);

		// add both the views to the <code>List<View></code>.
		pageViews.add(firstView);
		pageViews.add(secondView);
		// create the adapter for adapting two layouts(Views).
		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ClassficationPageChangeListener(this));
		boutTab.setOnClickListener(new TabItemClickListener(this, 0));
		latestTab.setOnClickListener(new TabItemClickListener(this, 1));
		Intent intent = getIntent();
		// A missing cid becomes the string "-1", which loadTab passes in the request params.
		categoryId = String.valueOf(intent.getLongExtra("cid", -1));
		// Defaults to 0, so the title then ends in "(0)".
		totalCount = intent.getIntExtra("total_count", 0);
		// String concatenation turns a missing name into the text "null", giving for example
		// "null(0)".
		titleText.setText(intent.getStringExtra("name") + "(" + totalCount
				+ ")");

		backLayout.setOnClickListener(new BackLayoutClickListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
		firstRefreshButton.setOnClickListener(new FirstTabClickListener(this));
		secondRefreshButton.setOnClickListener(new SecondTabClickListener(this));
		// Only the first tab is requested at startup; latestLoaded stays false until loadTab runs
		// with any value other than 1.
		loadTab(1);
	}

	/**
	 * A tab value of 1 builds the best-in-category list, and every other value falls to default
	 * and builds the latest list.
	 */
	final void loadTab(int tab) {
		switch (tab) {
		case 1:
			ListState firstListState = new ListState();
			firstListState.setListView(firstList);
			RequestParams appDetail1 = new RequestParams();
			appDetail1.setCategoryId(categoryId);
			firstListState.setRequestParams(appDetail1);
			firstListState.setUrl("http://g.gamecenter.example/g//game/cat_best");
			handler.sendEmptyMessage(1);
			firstListState.setLoadCallback(new FirstListCallback(this));

			// The state and message are produced on every call, but the adapter only on the first;
			// later calls discard the new state once the adapter exists.
			if (firstLoader == null) {
				firstLoader = new AppListAdapter(this, firstListState);
			}

			break;
		default:
			ListState secondListState = new ListState();
			secondListState.setListView(secondList);
			RequestParams appDetail2 = new RequestParams();
			appDetail2.setCategoryId(categoryId);
			secondListState.setRequestParams(appDetail2);
			secondListState.setUrl("http://g.gamecenter.example/g//game/cat_latest");
			handler.sendEmptyMessage(7);
			secondListState.setLoadCallback(new SecondListCallback(this));
			latestLoaded = true;

			if (secondLoader == null) {
				secondLoader = new AppListAdapter(this, secondListState);
			}

			break;
		}
	}

	/**
	 * Static, so once set it stays true for later instances as well as this one.
	 */
	private static boolean resumedOnce = false;

	@Override
	protected void onResume() {
		super.onResume();

		TCAgent.onResume(this);

		// Skipped on the first resume in the process, which follows onCreate's own call to
		// loadTab.
		if (resumedOnce) {
			if (cursorAnimation != null) {
				cursorImage.startAnimation(cursorAnimation);
			}

			if (firstLoader != null) {
				firstLoader.startPendingLoad();
			}

			if (secondLoader != null) {
				secondLoader.startPendingLoad();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		TCAgent.onPause(this);

		// Set on pause, so the next onResume of this or any later instance restarts pending loads.
		resumedOnce = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
