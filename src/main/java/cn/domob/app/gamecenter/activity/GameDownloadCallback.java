/*
 * Download callback for a game on the My Games screen. Start and completion become UI handler
 * messages (what 4 and 5, arg1 the game id cast to int, arg2 1), and errors go to the activity's
 * sendErrorMessage.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;

import cn.domob.app.gamecenter.function.DownloadCallback;

final class GameDownloadCallback implements
		DownloadCallback {

	final MyGameActivity activity;
	final long gameId;

	GameDownloadCallback(MyGameActivity instance, final long id) {
		activity = instance;
		gameId = id;
	}

	@Override
	public final void onComplete() {
		Message message = activity.uiHandler
				.obtainMessage(5, (int) gameId, 1);
		activity.uiHandler.sendMessage(message);
	}

	@Override
	public final void onStart() {
		MyGameActivity.needsRefresh = false;
		Message message = activity.uiHandler
				.obtainMessage(4, (int) gameId, 1);
		activity.uiHandler.sendMessage(message);
	}

	@Override
	public final void onError(String error) {
		activity.sendErrorMessage(error, gameId);
	}
}
