/*
 * Removes an overlay view from GameCenter's parentLayout when clicked and shows the bottom bar
 * again.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class GameCenterRemoveViewListener implements View.OnClickListener {
    final View view;
    final GameCenter gameCenter;

    GameCenterRemoveViewListener(GameCenter gameCenter, View view) {
        this.gameCenter = gameCenter;
        this.view = view;
    }

	@Override
	public final void onClick(View v) {
        // indexOfChild returns -1 once the view is gone, so a repeated click does nothing; the
        // view's background is cleared after removal.
        if (gameCenter.parentLayout.indexOfChild(view) != -1) {
            MainFrameActivity.showBottomBar();
            this.gameCenter.parentLayout.removeView(view);
            view.setBackgroundDrawable(null);
        }
    }


}
