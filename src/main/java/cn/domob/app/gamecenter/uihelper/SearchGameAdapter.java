/*
 * Feeds a list view with ranked game names; each row shows a numbered name and an arrow for its
 * trend. The constructor turns fixed dp sizes into pixels once, and getView reuses those params
 * objects for every row. Each inflated row carries a SearchGameViewHolder in its tag, so recycled
 * rows skip the view lookups.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;

import java.util.List;

/**
 * 列表数据适配器
 */
public final class SearchGameAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater inflater;
	/**
	 * The list is expected to hold NameValue entries, because getView casts each one. getCount
	 * treats a null list as empty.
	 */
	private List items;
	
	/*
	 * 布局参数
	 */
	//根布局
	private AbsListView.LayoutParams itemLayoutParams;
	//游戏名字
	private RelativeLayout.LayoutParams nameLayoutParams;
	//游戏上下图标 
	private RelativeLayout.LayoutParams arrowLayoutParams;
	
	public SearchGameAdapter(Context context, List items) {
		
		this.context = context;
		
		this.inflater = LayoutInflater.from(this.context);
		
		this.items = items;
		
		// Sizes are scaled by ScreenMetrics.density and then truncated: at density 1.5 the row is
		// 67 * 1.5 = 100.5, cast to 100 px high.
		itemLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				(int)(67 * ScreenMetrics.density));
		
		nameLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				(int)(39 * ScreenMetrics.density));
		nameLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nameLayoutParams.leftMargin = (int)(15 * ScreenMetrics.density);
		
		arrowLayoutParams = new RelativeLayout.LayoutParams(
				(int)(34 * ScreenMetrics.density),
				(int)(34 * ScreenMetrics.density));
		arrowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowLayoutParams.rightMargin = (int)(15 * ScreenMetrics.density);
	}
	
	public final int getCount() {
		
		return (null != items) ? items.size() : 0;
	}

	public final Object getItem(int position) {
		
		return items.get(position);
	}

	public final long getItemId(int position) {
		
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are numbered from one, so position 0 with the name Chess shows "1.Chess".
		NameValue nameValue = (NameValue)items.get(position);
		
		SearchGameViewHolder holder = null;
		
		// A new row is inflated and wired only when the list has nothing to recycle. Otherwise the
		// holder stored by setTag returns the same three views.
		if (null == convertView ) {
			
			holder = new SearchGameViewHolder(SearchGameAdapter.this);
			convertView = inflater.inflate(R.layout.search_game_listitem, null);
			
			//根布局
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.search_game_itemparent_id);
			holder.itemLayout.setLayoutParams(itemLayoutParams);
			
			//游戏名字
			holder.nameText = (TextView)convertView.findViewById(R.id.search_game_itemname_id);
			holder.nameText.setLayoutParams(nameLayoutParams);
			//游戏热门度/排名 趋势
			holder.arrowImage = (ImageView)convertView.findViewById(R.id.search_game_updown_imageid);
			holder.arrowImage.setLayoutParams(arrowLayoutParams);
			
			convertView.setTag(holder);
		}else {
			
			holder = (SearchGameViewHolder)convertView.getTag();
		}
		
		//设置游戏名称
		holder.nameText.setText(
				(position + 1) + "." + nameValue.getName());
		// The size is given in raw pixels as 16 times scaledDensity, so it follows the system font
		// scale: 32 px at scaledDensity 2.
		holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				16 * ScreenMetrics.scaledDensity);
		holder.nameText.setTextColor(Color.BLACK);
		
		//判断游戏热门/排名变化
		String value = nameValue.getValue();
		// The trend value must be non-null. "up" and "down" choose their arrows, and any other
		// text falls back to the middle image.
		if (value.equals("up")) {
			
			holder.arrowImage.setBackgroundResource(
					R.drawable.search_game_upimg);
		}else if (value.equals("down")) {
			holder.arrowImage.setBackgroundResource(
					R.drawable.search_game_downimg);
		}else {
			holder.arrowImage.setBackgroundResource(
					R.drawable.search_game_middleimg);
		}
		
		return convertView;
	}
}
