/*
 * Implements the search tab page. onCreate sizes the views from ScreenMetrics, adds the
 * RequestWaitView root under parentLayout, attaches listeners and starts HotWordFetchThread.
 * SearchGameHandler receives the main Looper. parseHotWords turns hot-word JSON into results, and
 * showLoading, showResultList and showLoadFailed switch between the list and the wait or error
 * view. openSearchResult passes the keyword to SearchGameShowActivity under the extra "keyWorld".
 * onPause sets a static flag and dismisses the transfer popup, and onResume may restart a pending
 * load.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.uihelper.AppListAdapter;
import cn.domob.app.gamecenter.uihelper.NameValue;
import cn.domob.app.gamecenter.uihelper.RequestWaitView;
import cn.domob.app.gamecenter.uihelper.SearchGameAdapter;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多游游戏搜索页
 * 
 */
public class SearchGameActivity extends Activity {
	
	static Logger logger = new Logger(SearchGameActivity.class.getSimpleName());

	private LinearLayout parentLayout;

	// 页面顶部搜索页标题
	private RelativeLayout topLayout;
	
	// 分享—按钮
	private ImageView shareImage;
	
	// 按钮
	ImageView transmitImage;
	
	// 搜索页面顶部标题
	private TextView topImageText;
	// 搜索游戏容器
	private RelativeLayout searchLayout;
	// 搜索输入框
	EditText searchEdit;
	// 搜索提交按钮
	private Button searchButton;
	
	// 列表页面跟布局
	LinearLayout listParentLayout;
	// 搜索结果列表
	ListView resultList;
	
	// 搜索结果数据处理
	SearchGameHandler searchHandler;
	/**
	 * Holds NameValue items, and parseHotWords replaces the list on each call.
	 */
	List results;
	SearchGameAdapter resultAdapter;
	/**
	 * onResume calls startPendingLoad on this only when it is non-null.
	 */
	private AppListAdapter searchRefresher;

	RequestWaitView waitView;

	IBinder windowToken;

	TransPopupWindow transPopup;
	
	InputMethodManager inputMethodManager;
	
	/**
	 * Starts as an empty string rather than null.
	 */
	String keyword = "";
	
	/**
	 * Static, so every instance shares it; once onPause sets it, this class never clears it.
	 */
	private static boolean wasPaused = false;

	/**
	 * The extra key is spelled "keyWorld", and the receiving screen must read that same key.
	 */
	static void openSearchResult(SearchGameActivity activity, String keyword) {
		Intent intent = new Intent(activity, SearchGameShowActivity.class);
		intent.putExtra("keyWorld", keyword);
		activity.startActivity(intent);
	}

	/**
	 * Always replaces results with a new list. Null input leaves the list empty, and a
	 * JSONException stops at the failing element while keeping the words parsed before it. Each
	 * element needs fields "w" and "t". For example, [{"w":"abc","t":"1"}] yields one NameValue.
	 */
	static void parseHotWords(SearchGameActivity activity, String json) {
		activity.results = new ArrayList();
		if (json != null) {
			try {
				JSONArray array = new JSONArray(json);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						NameValue hotWord = new NameValue();
						// Each element is read as a string and parsed again. An element that is a
						// JSON object comes back as its JSON text, so this works for objects.
						JSONObject object = new JSONObject(array.getString(i));
						hotWord.setName(object.getString("w"));
						hotWord.setValue(object.getString("t"));
						activity.results.add(hotWord);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	static void showLoading(SearchGameActivity activity) {
		// Hides the list and shows the wait view with its spinner part, hiding the error part.
		activity.listParentLayout.setVisibility(View.GONE);
		activity.waitView.getRootView().setVisibility(View.VISIBLE);
		activity.waitView.waitLayout.setVisibility(View.VISIBLE);
		activity.waitView.errorLayout.setVisibility(View.GONE);
	}

	static void showResultList(SearchGameActivity activity) {
		// Hides only the wait view's root. Its inner spinner and error states stay as they were,
		// ready for the next showLoading or showLoadFailed.
		activity.listParentLayout.setVisibility(View.VISIBLE);
		activity.waitView.getRootView().setVisibility(View.GONE);
	}

	static void showLoadFailed(SearchGameActivity activity) {
		// Shows the error part, whose refreshText gets SearchGameSearchClickListener in onCreate.
		activity.listParentLayout.setVisibility(View.GONE);
		activity.waitView.getRootView().setVisibility(View.VISIBLE);
		activity.waitView.waitLayout.setVisibility(View.GONE);
		activity.waitView.errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_game);
		waitView = new RequestWaitView(SearchGameActivity.this);
		// 获取输入的事件键盘管理
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		searchHandler = new SearchGameHandler(this,
				Looper.getMainLooper());

		parentLayout = (LinearLayout) this.findViewById(R.id.search_game_parentid);

		topLayout = (RelativeLayout) this.findViewById(R.id.search_game_toplaout_id);
		// 44 density-independent pixels high; at density 2.0 that is 88 px.
		LinearLayout.LayoutParams topLayoutlpParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(44*ScreenMetrics.density));
		topLayout.setLayoutParams(topLayoutlpParams);
		
		shareImage = (ImageView)findViewById(R.id.search_share_imgid);
		transmitImage = (ImageView)this.findViewById(R.id.searchgame_transmition_imgid);
		transPopup = new TransPopupWindow(SearchGameActivity.this);

		topImageText = (TextView) this.findViewById(R.id.search_game_topimageid);
		topImageText.setTypeface(Typeface.MONOSPACE);
		
		// Both sides scale by widthScale, which keeps the aspect ratio; at widthScale 1.5 the
		// title is 117x69 px.
		RelativeLayout.LayoutParams topImageTextParams = new RelativeLayout.LayoutParams(
				(int)(78*ScreenMetrics.widthScale),(int)(46*ScreenMetrics.widthScale));
		
		topImageTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImageText.setLayoutParams(topImageTextParams);
		
		searchLayout = (RelativeLayout) this.findViewById(R.id.search_game_layoutid);
		LinearLayout.LayoutParams searchLayoutlpParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(72*ScreenMetrics.widthScale));
		
		searchLayout.setLayoutParams(searchLayoutlpParams);
		searchEdit = (EditText) this.findViewById(R.id.search_game_editid);
		// On the 480-wide base, the 20 px margin, the 360 px field and the 90 px right-aligned
		// button add up to 470 px. At widthScale 1.5 the field is 540x72 px.
		RelativeLayout.LayoutParams searchEditlpParams = new RelativeLayout.LayoutParams(
				(int)(360*ScreenMetrics.widthScale), (int)(48*ScreenMetrics.widthScale));
		searchEditlpParams.leftMargin = (int)(20*ScreenMetrics.widthScale);
		searchEditlpParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchEdit.setLayoutParams(searchEditlpParams);
		
		searchButton = (Button) this.findViewById(R.id.search_game_btid);
		RelativeLayout.LayoutParams searchButtonLayoutParams = new RelativeLayout.LayoutParams(
				(int)(90*ScreenMetrics.widthScale), (int)(65*ScreenMetrics.widthScale));
		searchButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchButton.setLayoutParams(searchButtonLayoutParams);

		listParentLayout = (LinearLayout) this
				.findViewById(R.id.search_game_listvparent_id);
		LinearLayout.LayoutParams listParentLayout_lay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		listParentLayout.setLayoutParams(listParentLayout_lay);

		resultList = (ListView) this.findViewById(R.id.search_game_listview_id);
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		resultList.setLayoutParams(listParams);

		// The wait view's root becomes the last child of parentLayout, after the layout-defined
		// list container.
		parentLayout.addView(waitView.getRootView());
		
		shareImage.setOnClickListener(new SearchGameShareClickListener(SearchGameActivity.this));
		transmitImage.setOnClickListener(new SearchGameDropdownClickListener(SearchGameActivity.this));
		transPopup.getTransButton().setOnClickListener(new SearchGameSendBroadcastListener(SearchGameActivity.this));
		transPopup.getReceiveButton().setOnClickListener(new SearchGameReceiveBroadcastListener(SearchGameActivity.this));
		searchButton.setOnClickListener(new SearchGameSubmitClickListener(SearchGameActivity.this));
		resultList.setOnItemClickListener(new SearchGameItemClickListener(SearchGameActivity.this));
		waitView.refreshText.setOnClickListener(new SearchGameSearchClickListener(SearchGameActivity.this));
		
		// A new fetch thread starts on each onCreate.
		new HotWordFetchThread(SearchGameActivity.this).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		TCAgent.onResume(this);
		
		// Pending loads restart only after a pause has happened and only if an adapter is set.
		if (wasPaused && searchRefresher != null) {
			searchRefresher.startPendingLoad();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only delegates. When the page is hosted in MainFrameActivity, that frame's override sees
		// back-key down first and switches to the game center.
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		TCAgent.onPause(this);
		
		// Lets a later onResume, in this or any other instance, restart a pending load.
		wasPaused = true;

		// 强制关闭传输弹出框
		try {
			// Dismissal is wrapped so an exception from the popup does not stop onPause.
			if (null != transPopup) {
				transPopup.dismiss();
			}
		} catch (Exception e) {
			String message = "myTag 搜索页关闭传输弹出框异常:" + e.getMessage();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
