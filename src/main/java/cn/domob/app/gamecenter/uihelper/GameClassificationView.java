/*
 * Builds a category page: a title TextView above a four-column GridView, inflated from a layout
 * and sized in proportion to a 480-wide reference screen. The constructor stores the item list,
 * progress map and mode, and precomputes the layout params that GameGridAdapter applies to every
 * cell. createView then inflates the page and attaches that adapter, which reads this object's
 * fields and writes into its caches. createView must run before the refresh, height and getter
 * methods, since they use the views it finds.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameClassificationView {
	private TextView titlteView;
	private GridView gridView_top;
	private float scale;

	// 游戏列表
	List items;
	// 每个游戏的进度条缓存
	public Map progressViews = new HashMap();
	// 网格项布局参数
	AbsListView.LayoutParams itemLayoutParams;
	// 是否处于传输模式
	boolean transparentMode;
	// 进度映射
	public Map progressMap;
	// 当前处理的项
	RankedApp selectedItem;
	// 上下文环境
	Context context;
	LayoutInflater inflater;
	/**
	 * One instance of each of these params is shared by all grid cells through the adapter, so
	 * editing one resizes every cell.
	 */
	RelativeLayout.LayoutParams bgLayoutParams;
	RelativeLayout.LayoutParams iconContainerParams;
	RelativeLayout.LayoutParams iconLayoutParams;
	RelativeLayout.LayoutParams progressLayoutParams;
	// 各位置对应的视图
	public Map<Integer, View> positionViews;
	// 图标缓存
	public Map drawableCache = new HashMap();
	// 实际适配器
	public GameGridAdapter adapter;
	// 父布局
	private RelativeLayout parentLayout;

	private static Logger logger = new Logger(
			GameClassificationView.class.getSimpleName());

	public GameClassificationView(Context context, List mainflowItems,
			boolean transparent, Map pMap, RelativeLayout rel) {
		this.context = context;
		this.items = mainflowItems;
		this.transparentMode = transparent;
		this.progressMap = pMap;
		this.parentLayout = rel;

		// positionViews exists only in transparent mode; otherwise it stays null, and the adapter
		// checks for that before writing to it.
		if (transparentMode){
			this.positionViews = new HashMap();
		}

		this.inflater = LayoutInflater.from(this.context);

		// Every size here is a design value for a 480-wide screen multiplied by this ratio. On a
		// 720-wide screen scale is 1.5, so the 109 by 110 cell becomes 163 by 165 after the int
		// casts truncate.
		scale = DeviceInfo.getScreenWidth(context) / (float) 480;
		this.itemLayoutParams = new AbsListView.LayoutParams((int) (109 * scale),
				(int) (110 * scale));

		// The 84 square background is centered horizontally in the cell, and the 70 square icon
		// container is centered in its parent.
		bgLayoutParams =  new RelativeLayout.LayoutParams((int) (84 * scale),((int) (84 * scale)));
		bgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		iconContainerParams = new RelativeLayout.LayoutParams((int) (70 * scale),((int) (70 * scale)));
		iconContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		iconLayoutParams = new RelativeLayout.LayoutParams((int) (70 * scale),((int) (70 * scale)));
		iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// The 65 by 10 bar is pushed 60 down from its parent's top, which gives 97 by 15 with a 90
		// margin when scale is 1.5.
		progressLayoutParams = new RelativeLayout.LayoutParams((int) (65 * scale),((int) (10 * scale)));
		progressLayoutParams.topMargin = (int) (60 * scale);
		progressLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}

	public final View createView() {
		View view = new View(this.context);

		view = inflater.inflate(R.layout.game_classification, null);

		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (100 * scale));
		textLayout.gravity = Gravity.CENTER_HORIZONTAL;
		titlteView = (TextView) view.findViewById(R.id.game_fication_textid);
		titlteView.setLayoutParams(textLayout);
		titlteView.setPadding(0, (int) (50 * scale), 0, 0);
		// The title is 100 high with 50 of top padding. Its font size follows
		// ScreenMetrics.fontScale, not the screen-width ratio.
		titlteView.setTextSize(16f * ScreenMetrics.fontScale);

		LinearLayout.LayoutParams gridViewLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		gridViewLayout.leftMargin = (int) (8 * scale);
		gridViewLayout.rightMargin = (int) (8 * scale);
		gridViewLayout.topMargin = (int) (30 * scale);

		gridView_top = (GridView) view.findViewById(R.id.game_fication_gridid);
		gridView_top.setHorizontalSpacing((int)(8 * scale));
		gridView_top.setVerticalSpacing((int)(30 * scale));
		gridView_top.setLayoutParams(gridViewLayout);
		// Four columns fit the reference width: 4 cells of 109, 3 gaps of 8 and margins of 8 on
		// each side total 476 of 480.
		gridView_top.setNumColumns(4);

		// The adapter gets this object itself and reads its items, inflater, layout params and
		// caches on every bind.
		adapter = new GameGridAdapter(this);
		gridView_top.setAdapter(adapter);

		return view;

	}
	
	/**
	 * 刷新GridView布局
	 */
	public final void refreshGridLayout() {
		// Restores the grid to fill its parent's height, with the same margins and spacing that
		// createView sets.
		LinearLayout.LayoutParams gridViewLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		gridViewLayout.leftMargin = (int) (8 * scale);
		gridViewLayout.rightMargin = (int) (8 * scale);
		gridViewLayout.topMargin = (int) (30 * scale);

		gridView_top.setHorizontalSpacing((int)(8 * scale));
		gridView_top.setVerticalSpacing((int)(30 * scale));
		gridView_top.setLayoutParams(gridViewLayout);

	}
	
	/**
	 * 更新GridView高度
	 */
	public final void updateGridLayoutHeight(){
		// Fixes the grid height at 450 scaled units, 675 px when scale is 1.5. Three rows of 110
		// with two gaps of 30 take 390 of it.
		int d = (int) (450f * scale);
		LinearLayout.LayoutParams gridViewLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, d);
		gridViewLayout.leftMargin = (int) (8 * scale);
		gridViewLayout.rightMargin = (int) (8 * scale);
		gridViewLayout.topMargin = (int) (30 * scale);

		gridView_top.setHorizontalSpacing((int) (8 * scale));
		gridView_top.setVerticalSpacing((int) (30 * scale));
		gridView_top.setLayoutParams(gridViewLayout);
	}

	public final TextView getTitleView() {
		return this.titlteView;
	}

	public final GridView getGridView() {
		// Null until createView has found the grid.
		if (gridView_top != null) {
			return this.gridView_top;
		} else {
			return null;
		}
	}
}
