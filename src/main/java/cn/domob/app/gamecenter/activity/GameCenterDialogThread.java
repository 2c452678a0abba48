/*
 * Waits splashDelay off the UI thread; when refreshEnabled it dismisses the logo dialog and posts
 * code 5 for the post-splash steps. If no list has loaded by then, it marks a refresh pending and
 * posts code 3 to show loading.
 */
package cn.domob.app.gamecenter.activity;

final class GameCenterDialogThread extends Thread {
	final GameCenter activity;

	GameCenterDialogThread(GameCenter gameCenter) {
		this.activity = gameCenter;
	}

	@Override
	public final void run() {
		try {
			sleep(GameCenter.splashDelay);
			if(GameCenter.refreshEnabled) {
				activity.logoDialog.dismiss();
				activity.handler.sendEmptyMessage(5);
			}
			GameCenter.splashShown = true;
			if (!GameCenter.firstDataLoadFinished) {
				activity.pendingRefresh = true;
				activity.handler.sendEmptyMessage(3);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
