/*
 * Opens the detail screen for a tapped list row, passing the app's id, name and refer value from
 * the owning adapter's appInfos list.
 */
package cn.domob.app.gamecenter.uihelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.domob.app.gamecenter.activity.AppDetailActivity;

final class AppItemClickListener implements AdapterView.OnItemClickListener {

	final AppListAdapter owner;
	final Activity activity;
	
	AppItemClickListener(final AppListAdapter owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view,
			int position, final long id) {
		Intent intent = new Intent();
		// With a header row, ListView positions run one ahead of appInfos indices: tapping the
		// first app gives position 1, which becomes index 0.
		if (owner.headerLoading) {
			position--;
		}

		try {
			// The header (index -1) and any row past the list, such as a footer, fail this check
			// and do nothing.
			if (position >= 0 && position < owner.appInfos.size()) {
				long appid = owner.appInfos.get(position).getId();
				intent.setClass(activity, AppDetailActivity.class);
				intent.putExtra("id", appid);
				intent.putExtra("appName", 
						owner.appInfos.get(position).getName());
				intent.putExtra("refer",
						owner.appInfos.get(position)
								.getRefer());
				activity.startActivity(intent);
				if (owner.listType != 1) {

				}
			}
		} catch (Exception e) {
		}
	}
}
