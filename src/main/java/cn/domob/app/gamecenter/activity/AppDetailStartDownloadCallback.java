/*
 * Records the TCAgent install event when the download starts and otherwise only forwards events to
 * the detail activity's uiHandler. It behaves like AppDetailResumeDownloadCallback, while
 * AppDetailInstallCallback records its event on completion instead.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Bundle;
import android.os.Message;

import cn.domob.app.gamecenter.function.DownloadCallback;

import com.tendcloud.tenddata.TCAgent;

/**
 * Forwards download events to the detail activity's handler as what 6 on start, 5 on complete and
 * 9 on error, with the text under "errordata". Each send is skipped while the handler is null.
 */
final class AppDetailStartDownloadCallback implements DownloadCallback {

	final AppDetailActivity activity;

	AppDetailStartDownloadCallback(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onStart() {
		// 下载启动
		TCAgent.onEvent(activity, "详情页-点击下载安装+游戏名+refer", "详情页-点击下载安装+游戏名+refer" + activity.appName
				+ activity.refer);
		// Only the send is guarded, so the TCAgent event above is recorded even with no handler.
		if (activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(6);
		}
	}

	@Override
	public final void onComplete() {
		// 下载完成
		if (activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(5);
		}
	}

	@Override
	public final void onError(String error) {
		// 下载出错
		if (activity.uiHandler != null) {
			// obtainMessage(9) gives a Message already aimed at uiHandler, so sendMessage delivers
			// it there with the errordata Bundle attached.
			Message msg = activity.uiHandler
					.obtainMessage(9);
			Bundle data = new Bundle();
			data.putString("errordata", error);
			msg.setData(data);
			activity.uiHandler.sendMessage(msg);
		}
	}
}
