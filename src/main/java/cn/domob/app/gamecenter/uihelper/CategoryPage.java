/*
 * Owns the category ListView and the JSONArray behind it. load() starts a CategoryLoadThread,
 * setArray swaps in a new array, and the adapter reads whatever array is current on each call. A
 * click reads the tapped element of the current array and starts GameClassficationActivity with
 * that category's id, name and game count as extras.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.domob.app.gamecenter.activity.GameClassficationActivity;

/**
 * 游戏大厅的分类页：列出服务器返回的游戏分类，点击进入该分类的游戏列表
 */
public final class CategoryPage implements AdapterView.OnItemClickListener {
	Context context;
	CategoryHandler handler;
	CategoryAdapter adapter;
	ListView categoryList;
	// 加载结果的回调
	DataLoadListener loadingView;
	/**
	 * Starts empty, so the list has no rows before any load.
	 */
	JSONArray categories = new JSONArray();

	public CategoryPage(Context context) {
		this.context = context;
		handler = new CategoryHandler(this, Looper.getMainLooper());
		categoryList = new ListView(context);
		categoryList.setOnItemClickListener(this);
	}

	public final View getView() {
		return categoryList;
	}

	public final void setLoadCallback(DataLoadListener listener) {
		loadingView = listener;
	}

	// 请求分类数据
	public final void load() {
		new CategoryLoadThread(this).start();
	}

	final void setArray(JSONArray array) {
		categories = array;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject category = categories.optJSONObject(position);
		Intent intent = new Intent(context, GameClassficationActivity.class);
		// Missing keys fall back to the org.json defaults: 0 for the id and the count, and an
		// empty string for the name.
		intent.putExtra("cid", category.optLong("id"));
		intent.putExtra("name", category.optString("name"));
		intent.putExtra("total_count", category.optInt("total_count"));
		context.startActivity(intent);
	}
}
