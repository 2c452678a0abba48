/*
 * Send-game button on the detail page. It records an analytics event with the app id and name,
 * sets the shared transmitting flag, broadcasts the com.domob.transgame action and closes the
 * detail page.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class SendGameClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	SendGameClickListener(AppDetailActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		TCAgent.onEvent(activity, "点击游戏详情页“发送游戏” + id + name", "点击游戏详情页“发送游戏” + id + name"
				+ activity.appId + activity.appName);
		MainFrameActivity.isTransmitting = true;
		Intent localIntent = new Intent();
		localIntent.setAction("com.domob.transgame");
		activity.sendBroadcast(localIntent);
		activity.finish();
	}

}
