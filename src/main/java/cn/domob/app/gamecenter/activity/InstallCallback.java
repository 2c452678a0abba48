/*
 * Install-request callback that does work only in onStart. It reads a stored integer flag keyed by
 * the game's package name. When the flag is 1, it reports an install-success event with the device
 * id, current time, app id and version code, then removes the flag. In every case it then posts a
 * what-4 message with arg2 0 to the My Games UI handler.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.function.DownloadCallback;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.device.DeviceInfo;

final class InstallCallback implements DownloadCallback {

	final GameActionClickListener parent;
	final long gameId;
	final AppInfo game;

	InstallCallback(GameActionClickListener instance, final long id,
			final AppInfo info) {
		parent = instance;
		gameId = id;
		game = info;
	}

	@Override
	public final void onComplete() {
	}

	@Override
	public final void onError(String errorStr) {
	}

	@Override
	public final void onStart() {
		MyGameActivity.needsRefresh = false;
		// The message is obtained here but sent only at the end, after any report and flag
		// removal.
		Message uiMessage = parent.activity.uiHandler.obtainMessage(4,
				(int) gameId, 0);
		int check = AppUtil.getInt(parent.activity, game.getPkg());
		if (check == 1) {
			ReportEvent localReportEvent = new ReportEvent();
			localReportEvent.setEvent("wd_installsuccess");
			localReportEvent.setAction("receive");
			localReportEvent
					.setChannel(DeviceInfo.getDeviceId(parent.activity));
			localReportEvent.setTime(String.valueOf(System.currentTimeMillis()));
			if (game != null) {
				localReportEvent.setAppId("" + game.getId());
				localReportEvent.setVersion("" + game.getVersionCode());
			}
			AppUtil.report(parent.activity, localReportEvent);
			AppUtil.remove(parent.activity, game.getPkg());
		}
		parent.activity.uiHandler.sendMessage(uiMessage);
	}

}
