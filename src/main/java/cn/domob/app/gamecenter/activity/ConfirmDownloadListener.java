/*
 * Positive-button handler for the download confirmation dialog. On click it goes through the
 * parent listener to the My Games activity and resumes downloading the captured game and id.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

import cn.domob.app.gamecenter.appinfo.AppInfo;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {

	final GameActionClickListener parent;
	final AppInfo game;
	final long gameId;

	ConfirmDownloadListener(GameActionClickListener instance,
			final AppInfo info, final long id) {
		parent = instance;
		game = info;
		gameId = id;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.resumeDownload(game, gameId);
	}

}
