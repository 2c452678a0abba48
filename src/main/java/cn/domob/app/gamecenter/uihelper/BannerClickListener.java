/*
 * Handles a tap on the banner. It opens the theme screen or an app's detail screen according to
 * the header loader's type, then records an event through TCAgent.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Intent;
import android.view.View;

import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.activity.ThemeActivity;

import com.tendcloud.tenddata.TCAgent;

final class BannerClickListener implements View.OnClickListener {

	final AppListAdapter owner;

	BannerClickListener(final AppListAdapter owner) {
		this.owner = owner;

	}

	@Override
	public final void onClick(final View v) {
		// Type 1 opens the theme list with its object id, name and total count, and type 2 opens
		// one app's detail by object id. Any other type opens nothing but still records the event.
		if (owner.headerImageLoader.getType() == 1) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, ThemeActivity.class);
			intent.putExtra("cid", owner.headerImageLoader.getObjId());
			intent.putExtra("name", owner.headerImageLoader.getName());
			intent.putExtra("total_count", owner.headerImageLoader.getTotal());
			owner.activity.startActivity(intent);
		} else if (owner.headerImageLoader.getType() == 2) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, AppDetailActivity.class);
			intent.putExtra("id", owner.headerImageLoader.getObjId());
			intent.putExtra("appName", owner.headerImageLoader.getName());
			owner.activity.startActivity(intent);
		}

		// The payload is the event label followed by the banner id, a '|' and the type.
		String sendStr = "\u70b9\u51fb\u4e3b\u9875banner+id+type"
				+ owner.headerImageLoader.getId()
				+ "|"
				+ owner.headerImageLoader.getType();
		TCAgent.onEvent(owner.activity, "\u70b9\u51fb\u4e3b\u9875banner+id+type", sendStr);
	}
}
