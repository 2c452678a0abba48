/*
 * Receives the cancel-send Message, records a TCAgent event and tells the activity's file sender
 * to stop. The message's obj must be a RankedApp or null. When it is a RankedApp, its id and name
 * are appended to the event label.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Message;

import com.tendcloud.tenddata.TCAgent;

import cn.domob.app.gamecenter.appinfo.RankedApp;

/**
 * 取消传送事件处理器
 */
final class CancelSendHandler extends Handler {
    // 宿主活动
    private final MyGameActivity activity;

    /**
     * 构造
     */
    CancelSendHandler(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {

        // 从消息中取出应用信息
        RankedApp rankedApp = (RankedApp) msg.obj;
        // A null obj still logs the event, just with the bare label, so the stop call below runs
        // either way.
        if (rankedApp != null) {
            TCAgent.onEvent(
                    activity,
                    "点击“取消发送”+id+name",
                    "点击“取消发送”+id+name"
                            + rankedApp.getId() + rankedApp.getName());
        } else {
            TCAgent.onEvent(
                    activity,
                    "点击“取消发送”+id+name",
                    "点击“取消发送”+id+name");
        }

        this.activity.fileSender.stopSending();

    }

}
