/*
 * Callback for a download resumed from the My Games popup that keeps the install manager's status
 * map in step. On completion it marks the game 5, which the action button treats as ready to
 * install, and posts what 5. On error it marks the game 2 and passes the message on. On start it
 * posts what 4.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;

import cn.domob.app.gamecenter.function.AppInstallManager;

final class ResumeDownloadCallback implements
		cn.domob.app.gamecenter.function.DownloadCallback {

	final GameActionClickListener parent;
	final long gameId;

	ResumeDownloadCallback(GameActionClickListener instance, final long id) {
		parent = instance;
		gameId = id;
	}

	@Override
	public final void onComplete() {
		AppInstallManager.putStatus((int) gameId, 5);
		MyGameActivity.needsRefresh = false;
		Message uiMessage = parent.activity.uiHandler.obtainMessage(5,
				(int) gameId, 1);
		parent.activity.uiHandler.sendMessage(uiMessage);
	}

	@Override
	public final void onError(String error) {
		AppInstallManager.putStatus(gameId, 2);
		parent.activity.sendErrorMessage(error, gameId);
	}

	@Override
	public final void onStart() {
		MyGameActivity.needsRefresh = false;
		Message uiMessage = parent.activity.uiHandler.obtainMessage(4,
				(int) gameId, 1);
		parent.activity.uiHandler.sendMessage(uiMessage);
	}

}
