/*
 * On a background thread, looks up each listed app's install status, stores it by index through
 * updateItemState, then sends message 2 to the owner's loadHandler.
 */
package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.function.AppInstallManager;

final class AppStatusCheckThread extends Thread {

	final AppListAdapter owner;
	
	AppStatusCheckThread(final AppListAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {

		if (owner.appInfos != null) {
			int num = owner.appInfos.size();
			for (int i = 0; i < num; i++) {
				int status = AppInstallManager.getAppStatus(owner.activity, owner.appInfos
						.get(i));
				owner.updateItemState(status, i);
			}

			owner.loadHandler.sendEmptyMessage(2);
		}

	}

}
