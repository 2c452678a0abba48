/*
 * Opens ShareDuoyouQrCodeActivity from GameCenter, passing "GameCenter" under the "startActivity"
 * extra to name the screen it was opened from.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

final class GameCenterShareListener implements View.OnClickListener {
    final GameCenter activity;

    GameCenterShareListener(final GameCenter act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
    	final Intent i = new Intent();
        i.setClass(activity, ShareDuoyouQrCodeActivity.class);
        i.putExtra("startActivity", "GameCenter");
        activity.startActivity(i);
    }

}
