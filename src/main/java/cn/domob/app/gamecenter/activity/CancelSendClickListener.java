/*
 * Handles a tap on the cancel-send button. It posts the app being sent to the activity's handler
 * as a Message, then hides the cancel button.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;
import android.view.View;

/**
 * 取消发送点击事件监听器
 */
final class CancelSendClickListener implements
        View.OnClickListener {

    /**
     * The animation listener that created this one; through its owner chain it gives the app item
     * and the activity.
     */
    private final SendAnimationListener owner;

    CancelSendClickListener(SendAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        Message msg = new Message();
        msg.obj = this.owner.item;
        this.owner.owner.activity.handler.sendMessage(msg);
        this.owner.owner.activity.cancelSendButton.setVisibility(View.GONE);
    }
}
