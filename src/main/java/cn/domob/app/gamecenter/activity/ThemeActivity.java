/*
 * Shows the games of one topic, identified by the "cid" extra. onCreate sizes the top bar, back
 * controls and title from the screen density, puts a RequestWaitView into the list container and
 * reads the name, id and count extras. A missing id shows a toast and leaves; otherwise it builds
 * a ListState carrying the topic id, URL and ThemeStateListener, and an AppListAdapter takes it
 * from there. The back layout, the back button and the hardware back key all end in goBack, and
 * onResume asks the adapter to start any pending load.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.appinfo.ListState;
import cn.domob.app.gamecenter.uihelper.AppListAdapter;
import cn.domob.app.gamecenter.uihelper.RequestWaitView;
import cn.domob.app.gamecenter.util.AppUtil;

/**
 * 
 * 主题游戏主界面
 */
public class ThemeActivity extends Activity {
	// 标题下方的listview父节点
	private LinearLayout listContainer;

	// 专题游戏首页布局
	private RelativeLayout topLayout;

	// 分类栏返回键
	private RelativeLayout backLayout;

	// 分类栏返回键
	private Button backButton;

	// 专题游戏名
	private TextView nameView;

	// 主题游戏列表
	ListView listView;

	// 界面初始化
	ThemeHandler controller;

	// 界面是否加载完成状态，置于画面最下方
	RequestWaitView viewHelper;

	// 异步加载主界面列表图片
	AppListAdapter listLoader;

	// 主题ID\主题游戏个数\主题游戏名
	private long topicId;
	/**
	 * -1 when the "total_count" extra is absent, and in that case no count is added to the title.
	 */
	private int totalCount;
	private String themeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_theme);

		// 获取进度条界面助手类
		viewHelper = new RequestWaitView(this);

		// 界面控制器
		controller = new ThemeHandler(this);

		// 获取 主题游戏listview父节点
		listContainer = (LinearLayout) findViewById(R.id.game_theme_parentid);
		// 获取顶部布局
		topLayout = (RelativeLayout) findViewById(R.id.theme_top_layoutid);
		// The top bar is 66 dp tall, scaled to pixels by the global density.
		LinearLayout.LayoutParams paramsTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (66.0F * ScreenMetrics.density));
		topLayout.setLayoutParams(paramsTop);

		// 获取返回键父节点，方便增加监听事件
		backLayout = (RelativeLayout) findViewById(R.id.theme_top_back_layoutid);
		// 设置大小
		RelativeLayout.LayoutParams rlParamsback = new RelativeLayout.LayoutParams(
				(int) (90.0F * ScreenMetrics.density),
				(int) (60.0F * ScreenMetrics.density));
		rlParamsback.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayout.setLayoutParams(rlParamsback);
		// 获取返回键，改变图片大小
		backButton = (Button) findViewById(R.id.theme_top_backid);
		// 设置imageview大小
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				(int) (36.0F * ScreenMetrics.density),
				(int) (36.0F * ScreenMetrics.density));
		rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// A 5 dp left margin nudges the 36 dp back icon inside its 90×60 dp touch area.
		rlParams.leftMargin = (int) (5 * ScreenMetrics.density);
		backButton.setLayoutParams(rlParams);

		// 获取标题TextView
		nameView = (TextView) findViewById(R.id.theme_top_nameid);
		// 设置左边距
		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The title sits to the right of the back area, 30 dp further in, and is centred
		// vertically.
		tvParams.addRule(RelativeLayout.RIGHT_OF, R.id.theme_top_back_layoutid);
		tvParams.leftMargin = (int) (30 * ScreenMetrics.density);
		nameView.setLayoutParams(tvParams);

		// 获取 主题游戏列表
		listView = (ListView) findViewById(R.id.theme_listview_id);
		// 初始隐藏
		listView.setVisibility(View.GONE);

		// 向父节点添加进度条界面
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.BOTTOM;
		// The wait view fills the container with bottom gravity, and its refresh text gets the
		// retry listener at the end of onCreate.
		listContainer.addView(viewHelper.getRootView(), layoutParams);

		// 初始化界面状态
		viewHelper.getRootView().setVisibility(View.VISIBLE);

		// 获取 传递过来的参数
		Intent intent = getIntent();
		themeName = intent.getStringExtra("name");
		// -1L is the default for a missing id, and it is tested just below.
		topicId = intent.getLongExtra("cid", -1L);
		totalCount = intent.getIntExtra("total_count", -1);

		// finish inside goBack does not end onCreate, so the listeners below are still attached
		// and listLoader stays null.
		if (this.topicId == -1L) {
			Toast.makeText(ThemeActivity.this, "主题数据异常，自动退出",
					Toast.LENGTH_SHORT).show();
			goBack();
		} else {
			if (this.totalCount != -1) {
				// 有些专题title不显示游戏数目
				themeName += "(" + totalCount + ")";
			}
			nameView.setText(themeName);

			// 构建 主题游戏列表状态实例
			ListState state = new ListState();
			state.setListView(listView);

			// 主题游戏列表数据源相关详细参数实例
			RequestParams appDetail = new RequestParams();
			appDetail.setTopicId(topicId);

			state.setRequestParams(appDetail);
			state.setUrl("http://g.gamecenter.example/g//game/topic");
			state.setLoadCallback(new ThemeStateListener(this));
			// 获取listView 异步加载图片类实例
			listLoader = new AppListAdapter(this, state);
		}

		// 给返回键，添加监听事件
		View.OnClickListener backClick = new ThemeBackLayoutClickListener(this);
		backLayout.setOnClickListener(backClick);

		// 给返回键中的Imageview 添加监听事件
		View.OnClickListener backButtonClick = new ThemeBackButtonClickListener(this);
		backButton.setOnClickListener(backButtonClick);

		// 给进度条界面，添加监听事件
		View.OnClickListener refreshClick = new ThemeRefreshClickListener(this);
		viewHelper.refreshText.setOnClickListener(refreshClick);
	}

	/**
	 * 返回键处理
	 */
	final void goBack() {
		// 对应哪个页面启动的关闭哪个页面
		Intent mIntent = getIntent();
		// When the screen was opened from the message service and the main frame is not running,
		// the main frame is started first. In every case the activity finishes.
		String startActivity = mIntent.getStringExtra("startActivity");
		if (!AppUtil.isEmpty(startActivity)
				&& startActivity.equals("messageService")) {
			if (!ScreenMetrics.launched) {
				Intent intent = new Intent(this, MainFrameActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	/**
	 * 重写此方法，使物理返回键与手机屏幕返回键同效果
	 */
	@Override
	public void onBackPressed() {
		// The default handling runs first and finishes the activity. goBack then adds the
		// main-frame launch when the screen was opened from the message service.
		super.onBackPressed();
		goBack();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check matters because listLoader is never created when the topic id was
		// missing.
		if (listLoader != null) {
			listLoader.startPendingLoad();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
