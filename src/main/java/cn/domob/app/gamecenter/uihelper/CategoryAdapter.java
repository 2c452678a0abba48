/*
 * Feeds the category page's ListView straight from the JSONArray its CategoryPage holds, one row
 * per array element. Each new row is built in code as a LinearLayout with its default horizontal
 * orientation, holding a square icon and a black text, and its holder is stored as the row's tag.
 * A recycled row reuses that holder and gets only new text and a new image request. Count and
 * items are read from the page on every call, so replacing the page's array shows up on the next
 * refresh.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.function.ImageLoader;

/**
 * 分类列表适配器：每行一个分类图标和"名称(游戏数)"
 */
final class CategoryAdapter extends BaseAdapter {
	final CategoryPage owner;
	final ImageLoader imageLoader;

	CategoryAdapter(CategoryPage page) {
		owner = page;
		imageLoader = new ImageLoader(page.context);
	}

	@Override
	public int getCount() {
		return owner.categories.length();
	}

	@Override
	public Object getItem(int position) {
		return owner.categories.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(owner);
			holder.container = new LinearLayout(owner.context);
			// Scaled by ScreenMetrics.density: at a density of 2.0 the icon is 112 px square.
			int size = (int) (56 * ScreenMetrics.density);
			holder.imageView = new ImageView(owner.context);
			holder.container.addView(holder.imageView, new LinearLayout.LayoutParams(size, size));
			holder.titleView = new TextView(owner.context);
			holder.titleView.setTextColor(Color.BLACK);
			holder.container.addView(holder.titleView);
			holder.container.setTag(holder);
			convertView = holder.container;
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		JSONObject category = owner.categories.optJSONObject(position);
		holder.titleView.setText(category.optString("name") + "("
				+ category.optInt("total_count") + ")");
		imageLoader.displayImage(holder.imageView, category.optString("icon"), null);
		return convertView;
	}
}
