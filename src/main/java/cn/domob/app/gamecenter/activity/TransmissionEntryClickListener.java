/*
 * Handles a tap on the transfer entry in the screen header. It records a TCAgent event, then opens
 * TransMissionActivity with an explicit intent started from the host activity.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

/**
 * 互传入口点击事件监听器
 */
final class TransmissionEntryClickListener implements
        View.OnClickListener {
    private final MyGameActivity activity;

    TransmissionEntryClickListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {

        TCAgent.onEvent(
                activity,
                "点击“我的游戏”头部互传入口",
                "点击“我的游戏”头部互传入口");

        Intent i = new Intent(this.activity, TransMissionActivity.class);
        this.activity.startActivity(i);

    }

}
