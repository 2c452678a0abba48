/*
 * Shows the game search results for a keyword passed in the intent extra "keyWorld". onCreate
 * inflates the layout, sizes the top bar and back button from ScreenMetrics.density, wires the
 * back and retry listeners, then calls search when the keyword is not empty. search posts message
 * 1 to the handler, records a TCAgent event and hands a ListState (search URL, list view, keyword,
 * callback) to a new AppListAdapter. The three static helpers switch the screen between loading,
 * result list and network error by toggling listParent and statusLayout, and they read fields that
 * onCreate assigns.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.appinfo.ListState;
import cn.domob.app.gamecenter.uihelper.AppListAdapter;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.Logger;

import com.tendcloud.tenddata.TCAgent;

/**
 * 
 * 搜索结果页面
 */
public class SearchGameShowActivity extends Activity {

	private static Logger log = new Logger(SearchGameActivity.class
			.getSimpleName()); // 按logger名字归类记录日志

	Context context;

	LinearLayout statusLayout;

	TextView messageView;
	TextView refreshView;

	// 关键字
	String keyword;

	/**
	 * Built in onCreate on the main looper, so search must not run before onCreate has assigned
	 * it.
	 */
	SearchGameShowHandler handler;

	LinearLayout listParent;
	private ListView listView;
	private AppListAdapter listLoader;

	// 返回按钮监听器
	View.OnClickListener backClickListener = new SearchGameShowCloseListener(this);

	// 显示加载中状态
	static void showLoading(SearchGameShowActivity activity) {
		// The list and the status area are never shown together: loading and error show the status
		// area, and the result list hides it.
		activity.listParent.setVisibility(View.GONE);
		activity.statusLayout.setVisibility(View.VISIBLE);
		activity.messageView.setVisibility(View.VISIBLE);
		// The loading state shows only the message text, while the error state below also shows
		// the refresh text so the user can retry.
		activity.refreshView.setVisibility(View.GONE);
		activity.messageView.setText(activity.context.getString(R.string.duoyou_net_loading));
	}

	// 显示搜索结果列表
	static void showList(SearchGameShowActivity activity) {
		activity.listParent.setVisibility(View.VISIBLE);
		activity.statusLayout.setVisibility(View.GONE);
	}

	// 显示网络断开提示及刷新按钮
	static void showNetError(SearchGameShowActivity activity) {
		activity.listParent.setVisibility(View.GONE);
		activity.statusLayout.setVisibility(View.VISIBLE);
		activity.messageView.setVisibility(View.VISIBLE);
		activity.refreshView.setVisibility(View.VISIBLE);
		activity.messageView.setText(activity.context.getString(R.string.duoyou_net_cut_remind));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_game_show);

		context = this;

		// Using the main looper makes handled messages run on the UI thread, where view visibility
		// may be changed.
		handler = new SearchGameShowHandler(this, Looper.getMainLooper());

		/* 获取listView、listLayout实例 */
		listView = (ListView) findViewById(R.id.search_game_show_listview_id);
		listParent = (LinearLayout) findViewById(R.id.search_game_show_listvparent_id);

		statusLayout = (LinearLayout) findViewById(R.id.search_game_show_ll_status);

		// 布局
		RelativeLayout topRelativeLayout = (RelativeLayout) findViewById(R.id.search_game_show_rl_top);
		// The top bar is 66 dp tall; for example, a density of 2.0 gives a height of 132 pixels.
		RelativeLayout.LayoutParams rlParams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (66.0F * ScreenMetrics.density));
		rlParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topRelativeLayout.setLayoutParams(rlParams4);

		RelativeLayout backRelayout = (RelativeLayout) findViewById(R.id.search_game_show_rl_back);
		RelativeLayout.LayoutParams rlParamsback = new RelativeLayout.LayoutParams(
				(int) (90.0F * ScreenMetrics.density),
				(int) (60.0F * ScreenMetrics.density));
		rlParamsback.addRule(RelativeLayout.CENTER_VERTICAL);
		rlParamsback.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backRelayout.setLayoutParams(rlParamsback);

		ImageView backImageView = (ImageView) findViewById(R.id.search_game_show_iv_back);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				(int) (36.0F * ScreenMetrics.density),
				(int) (36.0F * ScreenMetrics.density));
		rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		backImageView.setLayoutParams(rlParams);

		// 注入监听器
		backImageView.setOnClickListener(backClickListener);

		messageView = (TextView) findViewById(R.id.search_game_show_tv_content);
		refreshView = (TextView) findViewById(R.id.search_game_show_tv_refresh);

		// 注入监听器 刷新界面
		View.OnClickListener refreshListener = new SearchGameShowRetryListener(this);
		refreshView.setOnClickListener(refreshListener);

		// 获取关键字开始搜索
		Intent mIntent = this.getIntent();
		// The extra key must match the sender's spelling "keyWorld" exactly, or the keyword is
		// null.
		keyword = mIntent.getStringExtra("keyWorld");
		// With a missing or empty keyword nothing is searched, and the screen stays as the layout
		// inflated it.
		if (!AppUtil.isEmpty(keyword)) {
			search(keyword);
		}
	}

	/*
	 * 
	 * 执行搜索操作
	 */
	final void search(String text) {
		// 请求数据
		RequestParams appDetail = new RequestParams();
		String message = "关键字是：" + text;
		appDetail.setKeyword(text);

		// Message 1 reaches the handler before the new adapter exists.
		handler.sendEmptyMessage(1);
		// 点击搜索按钮事件统计
		TCAgent.onEvent(context, "搜索-点击搜索按钮 + keyword", "搜索-点击搜索按钮 + keyword("
				+ text + ")");

		ListState state = new ListState();
		state.setListType(3);
		state.setListView(listView);
		state.setRequestParams(appDetail);
		state.setUrl("http://g.gamecenter.example/g//game/search");
		state.setLoadCallback(new SearchGameShowStateListener(this));

		// On a second call to search, the previous adapter is marked destroyed before it is
		// replaced. On the first call the field is null and this step is skipped.
		if (listLoader != null) {
			listLoader.markDestroyed();
		}

		listLoader = new AppListAdapter(this, state);
	}

}
