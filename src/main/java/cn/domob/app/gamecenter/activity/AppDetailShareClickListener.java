/*
 * Click listener for the detail screen's share button, whose effect depends on the static
 * AppDetailActivity.shareButtonMode. It either opens a system share chooser with a fixed text or
 * cancels the activity's download. In both cases it records a TCAgent event first.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class AppDetailShareClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	AppDetailShareClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens until the app info has loaded.
		if (activity.appInfo != null) {
			// shareButtonMode 1 shares a download link, 2 cancels the running download, and other values
			// are ignored.
			switch (AppDetailActivity.shareButtonMode) {
			case 1:
				// Label and value start with the same fixed string, and the value appends appName
				// and then refer with no separator between them.
				TCAgent.onEvent(activity, "详情页-分享+游戏名+refer", "详情页-分享+游戏名+refer"
						+ activity.appName + activity.refer);

				// 分享
				Intent mIntent = new Intent(Intent.ACTION_SEND);
				mIntent.setType("text/plain");
				mIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				String str = "多游游戏中心有很多好玩的游戏，我附近有好多人在一起玩，大家快来吧:http://g.gamecenter.example/down/game.apk";
				mIntent.putExtra(Intent.EXTRA_TEXT, str);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The chooser lets the user pick any app that accepts plain text.
				activity.startActivity(Intent.createChooser(mIntent, "游戏分享"));
				break;
			case 2:
				// 取消操作
				TCAgent.onEvent(activity, "详情页-点击下载取消+游戏名+refer",
						"详情页-点击下载取消+游戏名+refer" + activity.appName
								+ activity.refer);
				activity.appInfo.getRank();
				// The cancel event is recorded before cancelDownload runs, so it is logged even if
				// cancelling throws.
				activity.cancelDownload();
				break;
			default:
				break;
			}
		}

	}
}
