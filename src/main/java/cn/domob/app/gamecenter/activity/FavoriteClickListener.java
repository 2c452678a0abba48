/*
 * Handles the detail screen's multi-purpose button, dispatching on the static
 * AppDetailActivity.favoriteButtonMode. In favorite mode it looks the app up in favorite_app_tab
 * by _app_id. An existing row is deleted and the favorite flag and icon are cleared; otherwise a
 * row with the id, name, package and icon URL is inserted and the flag and icon are set. The pause
 * and resume modes delegate to the activity.
 */
package cn.domob.app.gamecenter.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import cn.domob.app.gamecenter.R;

import com.tendcloud.tenddata.TCAgent;

final class FavoriteClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	FavoriteClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View v) {

		// favoriteButtonMode chooses the action: 1 pauses the download, 2 toggles the favorite, 3
		// resumes.
		// Other values do nothing.
		switch (AppDetailActivity.favoriteButtonMode) {

		case 1:
			TCAgent.onEvent(activity, "详情页-点击下载暂停+游戏名+refer", "详情页-点击下载暂停+游戏名+refer"
					+ activity.appName + activity.refer);
			activity.pauseDownload();// 下载暂停
			break;
		case 2:

			ContentValues values;

			// 收藏操作
			String where = "_app_id=" + activity.appId;

			Cursor cursor = null;
			try {
				cursor = activity.database.queryTable("favorite_app_tab",
						where);

				// Any row count above zero counts as already favorited, so one row or several
				// duplicates are both removed by the same delete.
				if (cursor.getCount() > 0) {
					// 取消收藏操作
					values = new ContentValues();
					values.put("_app_id", activity.appId);
					activity.database.delete("favorite_app_tab", where,
							null);
					activity.isFavorite = false;
					Toast.makeText(activity, "取消收藏成功......", Toast.LENGTH_SHORT)
							.show();
					activity.favoriteImage
							.setBackgroundResource(R.drawable.appdetail_favorite);
				} else {
					// Adding a favorite needs appInfo for the name, package and icon URL, so
					// before the detail has loaded a click inserts nothing and shows no toast.
					if (activity.appInfo != null) {
						values = new ContentValues();
						values.put("_app_id", activity.appId);
						values.put("_app_name", activity.appInfo.getName());
						values.put("_app_packagename", activity.appInfo.getPkg());
						values.put("_app_logourl",
								activity.appInfo.getIconUrl());

						activity.database.insert("favorite_app_tab",
								values);
						activity.isFavorite = true;
						Toast.makeText(activity, "收藏成功,位置在我的游戏－收藏",
								Toast.LENGTH_SHORT).show();
						activity.favoriteImage
								.setBackgroundResource(R.drawable.appdetail_favorited);
						TCAgent.onEvent(activity, "详情页-收藏+游戏名+refer",
								"详情页-收藏+游戏名+refer" + activity.appName
										+ activity.refer);
					}
				}
			} catch (Exception e) {
				// Any exception in the lookup or write is printed and swallowed. If it happens
				// before isFavorite and the icon are updated, they keep their old values.
				e.printStackTrace();
			} finally {
				// The cursor is closed here whether the branch succeeded or threw.
				if (cursor != null) {
					cursor.close();
				}
			}
			break;
		case 3:
			activity.resumeDownload();// 下载继续
			break;
		}
	}
}
