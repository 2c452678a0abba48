/*
 * Builds and runs the feedback screen. onCreate inflates the layout, sizes every view by the
 * ScreenMetrics factors, fills the five option labels with one unselected flag each, and wires the
 * listeners: one shared FeedBackCheckListener for the five option rows and their images, a
 * FeedBackCloseListener each for the back area and back button, and a FeedBackSubmitListener for
 * the send area. Each listener gets this activity, and the package-visible fields (options,
 * selectedStates, inputBuffer, the two edit boxes, handler and progressDialog) are the state
 * classes in this package can reach. Feedback text builds up through appendInputBuffer and is
 * reset by onSubmitFinished, and TCAgent is told when the page is shown, resumed and paused.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.Logger;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈控制
 */
public class FeedBackActivity extends Activity {

	// 控件布局
	/** 每行图片控件布局 */
	private RelativeLayout.LayoutParams rowImageParams;
	/** 每行文字控件布局 */
	private RelativeLayout.LayoutParams rowTextParams;
	/** 每条提示内容的布局 */
	private LinearLayout.LayoutParams rowParams;
	/** 关于我们中文字控件的布局 */
	private LinearLayout.LayoutParams versionParams;
	/** 顶部布局参数 */
	private RelativeLayout.LayoutParams topLayoutParams;
	/** 滚动区域的布局参数 */
	private RelativeLayout.LayoutParams scrollParams;
	/** 中间布局参数 */
	private FrameLayout.LayoutParams middleParams;
	/** 列表布局参数 */
	private RelativeLayout.LayoutParams tableParams;
	/** 其他选项说明布局 */
	private RelativeLayout.LayoutParams otherTextParams;
	/** 输入框布局参数 */
	private RelativeLayout.LayoutParams editParams;
	/**
	 * Layout for the label above the second input box; it is placed below editView with the same
	 * side and top margins as otherTextParams.
	 */
	private RelativeLayout.LayoutParams dressTextParams;
	/** 输入框布局参数 */
	private RelativeLayout.LayoutParams dressEditParams;
	/** 发送按钮布局参数 */
	private RelativeLayout.LayoutParams sendParams;
	/** 发送按钮图片布局参数 */
	private RelativeLayout.LayoutParams sendImageParams;
	/** 关于我们布局参数 */
	private RelativeLayout.LayoutParams aboutUsParams;

	// 顶部布局
	private RelativeLayout topLayout;

	// 返回按钮布局以及点击事件
	private RelativeLayout backLayout;
	private Button backButton;
	private TextView topTitleView;

	// 加入列表元素的数组
	List options = new ArrayList();

	// 数据
	List<Boolean> selectedStates = new ArrayList<Boolean>();
	/**
	 * Feedback text collected by appendInputBuffer; stays null until the first append and goes
	 * back to null in onSubmitFinished.
	 */
	String inputBuffer = null;
	String contactText = null;
	String sentFeedbackText = null;
	String sentContactText = null;
	// 主体布局
	/** 最外层的ScrollView */
	private ScrollView scrollView;

	/** 中间的一个Frame */
	private RelativeLayout middleLayout;

	/** 列表整体 */
	private LinearLayout tableLayout;

	/** 列表第一行 */
	private RelativeLayout rowOneLayout;
	/**
	 * Package-visible, like the other four row images, so same-package classes can reach it; its
	 * tag matches the tag of its row layout.
	 */
	ImageView rowOneImage;
	private TextView rowOneText;

	/** 列表第二行 */
	private RelativeLayout rowTwoLayout;
	ImageView rowTwoImage;
	private TextView rowTwoText;

	/** 列表第三行 */
	private RelativeLayout rowThreeLayout;
	ImageView rowThreeImage;
	private TextView rowThreeText;

	/** 列表第四行 */
	private RelativeLayout rowFourLayout;
	ImageView rowFourImage;
	private TextView rowFourText;

	/** 列表第五行 */
	private RelativeLayout rowFiveLayout;
	ImageView rowFiveImage;
	private TextView rowFiveText;

	/**
	 * Starts hidden in onCreate together with editView; nothing in this class makes either of them
	 * visible.
	 */
	TextView otherText;
	EditText editView;
	private TextView dressText;
	EditText dressEdit;
	private RelativeLayout sendLayout;
	private ImageView sendImage;

	/** 关于我们的布局 */
	private LinearLayout aboutUsLayout;

	/** 电话号码 */
	private TextView telText;
	/** QQ 号码 */
	private TextView qqText;
	/** 当前应用的版本号 */
	private TextView versionText;

	// 监听
	private FeedBackCheckListener clickListener;

	/**
	 * Created in onCreate and bound to the main looper; it stays null until then.
	 */
	FeedBackHandler handler;

	/**
	 * Built in onCreate with its title and message already set, but this class never shows it.
	 */
	ProgressDialog progressDialog;

	private static Logger logger = new Logger(FeedBackActivity.class
			.getSimpleName());

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.feed_back);

		topLayout = (RelativeLayout) findViewById(R.id.feed_back_toplayout_id);
		// The top bar height scales with verticalScale while most other sizes use scale; with a
		// verticalScale of 1.5 the bar is (int) 66.0 = 66 px tall.
		topLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.verticalScale * 44));
		topLayout.setLayoutParams(topLayoutParams);

		backLayout = (RelativeLayout) findViewById(R.id.feed_back_layoutid);
		// The back area is 90 by 60 units, and its cast truncates, so a scale of 1.33 gives (int)
		// 119.7 = 119 by (int) 79.8 = 79 px.
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				(int) (ScreenMetrics.scale * 90),
				(int) (ScreenMetrics.scale * 60));
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayout.setLayoutParams(backLayoutParams);

		backButton = (Button) findViewById(R.id.feed_backid);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				(int) (ScreenMetrics.scale * 36),
				(int) (ScreenMetrics.scale * 36));
		buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		backButton.setLayoutParams(buttonParams);

		topTitleView = (TextView) findViewById(R.id.feed_back_topview_id);

		scrollView = (ScrollView) findViewById(R.id.feed_back_scroll_layoutid);
		scrollParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// The scroll area hangs below the top bar by id, so it relies on the top bar keeping that
		// id in the layout resource.
		scrollParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_toplayout_id);
		scrollParams.topMargin = (int) (20 * ScreenMetrics.scale);
		scrollView.setLayoutParams(scrollParams);

		middleLayout = (RelativeLayout) findViewById(R.id.feed_back_middle_layoutid);
		middleParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		middleLayout.setLayoutParams(middleParams);

		tableLayout = (LinearLayout) findViewById(R.id.feed_back_table_layoutid);
		// The table height is five 68-unit rows plus 4 units for the first row's extra 2-unit top
		// margin and slack; with scale 2 this is 344 * 2 = 688 px.
		tableParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.scale * (68 * 5 + 4)));
		tableParams.leftMargin = (int) (26 * ScreenMetrics.scale);
		tableParams.topMargin = (int) (10 * ScreenMetrics.scale);
		tableParams.rightMargin = (int) (26 * ScreenMetrics.scale);
		tableLayout.setLayoutParams(tableParams);

		// 第一行多一个上边距
		LinearLayout.LayoutParams firstRowParams = new LinearLayout.LayoutParams(
				(int) (ScreenMetrics.scale * 424),
				(int) (ScreenMetrics.scale * 68));
		firstRowParams.leftMargin = (int) (ScreenMetrics.scale * 2);
		firstRowParams.rightMargin = (int) (4 * ScreenMetrics.scale);
		firstRowParams.topMargin = (int) (2 * ScreenMetrics.scale);

		// One params object is shared by rows two to five, so changing any of its fields later
		// changes all four rows at once.
		rowParams = new LinearLayout.LayoutParams(
				(int) (ScreenMetrics.scale * 424),
				(int) (ScreenMetrics.scale * 68));
		rowParams.leftMargin = (int) (ScreenMetrics.scale * 2);
		rowParams.rightMargin = (int) (4 * ScreenMetrics.scale);

		// Shared by all five row images, placing each 36-unit square at the right edge, 15 units
		// in and vertically centred in its row.
		rowImageParams = new RelativeLayout.LayoutParams(
				(int) (ScreenMetrics.scale * 36),
				(int) (ScreenMetrics.scale * 36));
		rowImageParams.rightMargin = (int) (15 * ScreenMetrics.scale);
		rowImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rowImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// Shared by all five row labels: full width, 36 units tall, 15 units from the left and
		// vertically centred.
		rowTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.scale * 36));
		rowTextParams.leftMargin = (int) (15 * ScreenMetrics.scale);
		rowTextParams.addRule(RelativeLayout.CENTER_VERTICAL);

		rowOneLayout = (RelativeLayout) findViewById(R.id.feed_back_rowoneid);
		rowOneLayout.setLayoutParams(firstRowParams);
		// The row layout and its image carry the same tag, so the shared listener gets the same
		// index whichever of the two is tapped; tags 0 to 4 cover the same range as the indexes of
		// options and selectedStates.
		rowOneLayout.setTag(Integer.valueOf(0));

		rowOneText = (TextView) findViewById(R.id.feed_back_rowone_textid);
		rowOneText.setLayoutParams(rowTextParams);

		rowOneImage = (ImageView) findViewById(R.id.feed_back_rowone_imageid);
		rowOneImage.setTag(Integer.valueOf(0));
		rowOneImage.setLayoutParams(rowImageParams);

		rowTwoLayout = (RelativeLayout) findViewById(R.id.feed_back_rowtwoid);
		rowTwoLayout.setLayoutParams(rowParams);
		rowTwoLayout.setTag(Integer.valueOf(1));
		rowTwoImage = (ImageView) findViewById(R.id.feed_back_rowtwo_imageid);
		rowTwoImage.setTag(Integer.valueOf(1));
		rowTwoImage.setLayoutParams(rowImageParams);
		rowTwoText = (TextView) findViewById(R.id.feed_back_rowtwo_textid);
		rowTwoText.setLayoutParams(rowTextParams);

		rowThreeLayout = (RelativeLayout) findViewById(R.id.feed_back_rowthreeid);
		rowThreeLayout.setLayoutParams(rowParams);
		rowThreeLayout.setTag(Integer.valueOf(2));
		rowThreeImage = (ImageView) findViewById(R.id.feed_back_rowthree_imageid);
		rowThreeImage.setTag(Integer.valueOf(2));
		rowThreeImage.setLayoutParams(rowImageParams);
		rowThreeText = (TextView) findViewById(R.id.feed_back_rowthree_textid);
		rowThreeText.setLayoutParams(rowTextParams);

		rowFourLayout = (RelativeLayout) findViewById(R.id.feed_back_rowfourid);
		rowFourLayout.setLayoutParams(rowParams);
		rowFourLayout.setTag(Integer.valueOf(3));
		rowFourImage = (ImageView) findViewById(R.id.feed_back_rowfour_imageid);
		rowFourImage.setTag(Integer.valueOf(3));
		rowFourImage.setLayoutParams(rowImageParams);
		rowFourText = (TextView) findViewById(R.id.feed_back_rowfour_textid);
		rowFourText.setLayoutParams(rowTextParams);

		rowFiveLayout = (RelativeLayout) findViewById(R.id.feed_back_rowfiveid);
		rowFiveLayout.setLayoutParams(rowParams);
		rowFiveLayout.setTag(Integer.valueOf(4));
		rowFiveImage = (ImageView) findViewById(R.id.feed_back_rowfive_imageid);
		rowFiveImage.setTag(Integer.valueOf(4));
		rowFiveImage.setLayoutParams(rowImageParams);
		rowFiveText = (TextView) findViewById(R.id.feed_back_rowfive_textid);
		rowFiveText.setLayoutParams(rowTextParams);

		otherText = (TextView) findViewById(R.id.feed_back_other_textid);
		otherTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		otherTextParams.leftMargin = (int) (26 * ScreenMetrics.scale);
		otherTextParams.rightMargin = (int) (26 * ScreenMetrics.scale);
		otherTextParams.topMargin = (int) (18 * ScreenMetrics.scale);
		otherTextParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_table_layoutid);

		otherText.setLayoutParams(otherTextParams);
		// With otherText and editView both gone, RelativeLayout follows a gone anchor's own BELOW
		// rule, so dressText ends up just below the table until they are shown.
		otherText.setVisibility(View.GONE);

		editView = (EditText) findViewById(R.id.feed_back_edit_viewid);
		editParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.scale * 72));
		editParams.leftMargin = (int) (22 * ScreenMetrics.scale);
		editParams.rightMargin = (int) (22 * ScreenMetrics.scale);
		editParams.topMargin = (int) (9 * ScreenMetrics.scale);
		editParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_other_textid);
		editView.setLayoutParams(editParams);
		editView.setVisibility(View.GONE);

		dressText = (TextView) findViewById(R.id.feed_back_dress_textid);
		dressTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dressTextParams.leftMargin = (int) (26 * ScreenMetrics.scale);
		dressTextParams.rightMargin = (int) (26 * ScreenMetrics.scale);
		dressTextParams.topMargin = (int) (18 * ScreenMetrics.scale);
		dressTextParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_edit_viewid);
		dressText.setLayoutParams(dressTextParams);

		dressEdit = (EditText) findViewById(R.id.feed_back_edit_dressid);
		dressEditParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.scale * 72));
		dressEditParams.leftMargin = (int) (22 * ScreenMetrics.scale);
		dressEditParams.rightMargin = (int) (22 * ScreenMetrics.scale);
		dressEditParams.topMargin = (int) (9 * ScreenMetrics.scale);
		dressEditParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_dress_textid);
		// The contact box sits below its label, and the send area below it, so these BELOW rules
		// chain the whole form under the table.
		dressEdit.setLayoutParams(dressEditParams);

		sendLayout = (RelativeLayout) findViewById(R.id.feed_back_send_layoutid);
		sendParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.scale * 62));
		sendParams.topMargin = (int) (10 * ScreenMetrics.scale);
		sendParams.leftMargin = (int) (24 * ScreenMetrics.scale);
		sendParams.rightMargin = (int) (24 * ScreenMetrics.scale);
		sendParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_edit_dressid);
		sendLayout.setLayoutParams(sendParams);

		sendImage = (ImageView) findViewById(R.id.feed_back_send_imageid);
		sendImageParams = new RelativeLayout.LayoutParams(
				(int) (ScreenMetrics.scale * 100),
				(int) (ScreenMetrics.scale * 30));
		sendImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		sendImage.setLayoutParams(sendImageParams);

		aboutUsLayout = (LinearLayout) findViewById(R.id.feed_back_aboutus_layoutid);
		aboutUsParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		aboutUsParams.topMargin = (int) (10 * ScreenMetrics.scale);
		aboutUsParams.leftMargin = (int) (24 * ScreenMetrics.scale);
		aboutUsParams.addRule(RelativeLayout.BELOW,
				R.id.feed_back_send_layoutid);
		// The about-us block takes the full width with only a left margin, and fills the rest of
		// the height below the send area.
		aboutUsLayout.setLayoutParams(aboutUsParams);

		telText = (TextView) findViewById(R.id.feed_back_aboutus_telid);
		// One params object, 30 units tall, is shared by the phone, QQ and version lines.
		versionParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.scale * 30));
		telText.setLayoutParams(versionParams);

		qqText = (TextView) findViewById(R.id.feed_back_aboutus_qqid);
		qqText.setLayoutParams(versionParams);

		versionText = (TextView) findViewById(R.id.feed_back_appversion_nameid);
		versionText.setLayoutParams(versionParams);

		// getPackageInfo for the app's own package name throws if the name is not found; the catch
		// only prints the stack trace, so the version line keeps its text from the layout.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);

			String version = packageInfo.versionName;

			if ((version != null) && (!version.equals(""))) {
				versionText.setText("当前版本: " + version);
			} else {
				// INVISIBLE rather than GONE keeps the 30-unit slot, so the block keeps its height
				// when there is no version name.
				versionText.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// 统计反馈
		TCAgent.onEvent(this, "反馈-展现", "反馈-展现");

		// Must run before any option click is handled, since it gives selectedStates one flag per
		// option at the same index.
		initOptions();

		// Option labels, otherText and dressText use rowTextSize, while the three about-us lines
		// use infoTextSize, and every size is multiplied by textScale.
		rowOneText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		rowTwoText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		rowThreeText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		rowFourText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		rowFiveText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		otherText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		dressText.setTextSize(ScreenMetrics.rowTextSize
				* ScreenMetrics.textScale);

		telText.setTextSize(ScreenMetrics.infoTextSize
				* ScreenMetrics.textScale);

		qqText.setTextSize(ScreenMetrics.infoTextSize
				* ScreenMetrics.textScale);

		versionText.setTextSize(ScreenMetrics.infoTextSize
				* ScreenMetrics.textScale);

		// A single listener serves all ten option views and gets this activity to work on.
		clickListener = new FeedBackCheckListener(this);

		// The handler is bound to the main looper explicitly rather than to the looper of
		// whichever thread creates it.
		handler = new FeedBackHandler(this, Looper.getMainLooper());

		progressDialog = new ProgressDialog(this);

		progressDialog.setTitle("提示");
		progressDialog.setMessage("系统处理中，请稍候......");

		// Rows and their images both get the shared listener, so a tap on either part of a row
		// reaches it.
		rowOneLayout.setOnClickListener(clickListener);

		rowTwoLayout.setOnClickListener(clickListener);

		rowThreeLayout.setOnClickListener(clickListener);

		rowFourLayout.setOnClickListener(clickListener);

		rowFiveLayout.setOnClickListener(clickListener);

		rowOneImage.setOnClickListener(clickListener);

		rowTwoImage.setOnClickListener(clickListener);

		rowThreeImage.setOnClickListener(clickListener);

		rowFourImage.setOnClickListener(clickListener);

		rowFiveImage.setOnClickListener(clickListener);

		// The back area and the button inside it get a listener each, so a tap on the 36-unit
		// button and a tap on the rest of the 90 by 60 area both close the page.
		backLayout.setOnClickListener(new FeedBackCloseListener(this));
		backButton.setOnClickListener(new FeedBackCloseListener(this));

		// Only the send area gets the submit listener; sendImage inside it has none of its own.
		sendLayout.setOnClickListener(new FeedBackSubmitListener(this));
	}

	private void initOptions() {
		// The order here fixes each label's index: 0 is the first label and 4 is the last, the
		// same indexes as the row tags.
		options.add("操作体验差");
		options.add("下载速度慢");
		options.add("游戏无法下载或安装");
		options.add("游戏质量较差");
		options.add("其他");

		// Adds one false per option, so with five labels selectedStates holds five false flags at
		// indexes 0 to 4.
		int cnt = options.size();
		for (int i = 0; i < cnt; i++) {
			selectedStates.add(Boolean.valueOf(false));
		}
	}

	/** Appends a part of the feedback text. */
	void appendInputBuffer(String text) {
		// The first call stores text as it is, and later calls concatenate: appending "ab" and
		// then "cd" gives "abcd". A null text with a null buffer leaves it null, while a null text
		// with a non-null buffer adds the four characters "null".
		inputBuffer = inputBuffer == null ? text : inputBuffer + text;
	}

	/** Clears the sent text after a submit, so the next one starts empty. */
	void onSubmitFinished() {
		// Resetting to null means the next appendInputBuffer starts a new text instead of adding
		// to the one already sent.
		inputBuffer = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page as resumed to TCAgent after the system's own resume work; it pairs with
		// the onPause call below.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the page as paused to TCAgent, closing the span opened in onResume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		// Only passes the stop on to the superclass; nothing is released here.
		super.onStop();
	}
}
