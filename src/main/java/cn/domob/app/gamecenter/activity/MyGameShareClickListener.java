/*
 * Opens ShareDuoyouQrCodeActivity from the my-game screen through an explicit intent; the share
 * activity reads the startActivity extra to log which screen opened it.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享事件监听器
 */

final class MyGameShareClickListener implements View.OnClickListener {

    private MyGameActivity activity;

    MyGameShareClickListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        in.setClass(this.activity, ShareDuoyouQrCodeActivity.class);
        // The extra names the calling screen as MyGameActivity for the share activity.
        in.putExtra("startActivity", "MyGameActivity");
        this.activity.startActivity(in);
    }
}
