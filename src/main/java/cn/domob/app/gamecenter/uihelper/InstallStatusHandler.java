/*
 * Responds to messages 7 and 8. For every app whose install status is 1 or 2, message 7 shows its
 * progress in the downloading state with rank 1, and message 8 hides its progress in the paused
 * state with rank 2.
 */
package cn.domob.app.gamecenter.uihelper;

import android.os.Handler;
import android.os.Message;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.AppInstallManager;

final class InstallStatusHandler extends Handler {

	final AppListAdapter owner;
	
	InstallStatusHandler(final AppListAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
		case 7:
			for (int i = 0; i < owner.appInfos.size(); i++) {
				AppInfo tmp = owner.appInfos.get(i);
				// The status is queried again for the second test, so an app with status 2 is
				// looked up twice.
				if (AppInstallManager.getAppStatus(owner.activity, tmp) == 1
						|| AppInstallManager.getAppStatus(owner.activity, tmp) == 2) {
					owner.showProgress(i);
					owner.showDownloadingState(i);
					tmp.setRank(1);

				}
			}
			break;
		case 8:
			for (int i = 0; i < owner.appInfos.size(); i++) {
				AppInfo tmp = owner.appInfos.get(i);
				if (AppInstallManager.getAppStatus(owner.activity, tmp) == 1
						|| AppInstallManager.getAppStatus(owner.activity, tmp) == 2) {
					owner.hideProgress(i);
					owner.showPausedState(i);
					tmp.setRank(2);

				}

			}
			break;
		}
	}
}
