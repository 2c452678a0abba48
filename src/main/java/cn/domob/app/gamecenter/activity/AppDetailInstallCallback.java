/*
 * Turns download events into messages on AppDetailActivity's uiHandler, which then updates the
 * screen. Unlike the start and resume callbacks, this one records the TCAgent event when the
 * download completes, not when it starts.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Bundle;
import android.os.Message;

import cn.domob.app.gamecenter.function.DownloadCallback;

import com.tendcloud.tenddata.TCAgent;

/**
 * Sends the same handler codes as the other detail download callbacks (6 start, 5 complete, 9
 * error with "errordata"). Sends are skipped while the handler is null.
 */
final class AppDetailInstallCallback implements DownloadCallback {

	final AppDetailActivity activity;

	AppDetailInstallCallback(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onComplete() {
		// 下载完成
		TCAgent.onEvent(activity, "详情页-点击下载安装+游戏名+refer", "详情页-点击下载安装+游戏名+refer" + activity.appName
				+ activity.refer);
		// Only the send is guarded, so the TCAgent event above is recorded even when the handler
		// is null.
		if (activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(5);
		}
	}

	@Override
	public final void onStart() {
		// 下载启动
		if (activity.uiHandler != null) {
			activity.uiHandler.sendEmptyMessage(6);
		}
	}

	@Override
	public final void onError(String error) {
		// 下载出错
		if (activity.uiHandler != null) {
			// obtainMessage(9) returns a Message already aimed at uiHandler; the error text goes
			// in its data Bundle, and a null error is stored as null.
			Message msg = activity.uiHandler
					.obtainMessage(9);
			Bundle data = new Bundle();
			data.putString("errordata", error);
			msg.setData(data);
			activity.uiHandler.sendMessage(msg);
		}
	}
}
