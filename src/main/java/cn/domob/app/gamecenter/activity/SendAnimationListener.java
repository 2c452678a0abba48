/*
 * Reacts to the end of the send animation for one app. It removes the flying icon from the root
 * layout, shows the cancel-send button on the sending view, gives that button a
 * CancelSendClickListener for the same app, and then starts the send. Only onAnimationEnd does any
 * work; the start and repeat callbacks are empty.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.RankedApp;

/**
 * 传送动画事件监听器
 */
final class SendAnimationListener implements
        Animation.AnimationListener {
    /**
     * The grid click listener that started the animation. This class reaches the activity through
     * it, and CancelSendClickListener reaches the activity through owner.owner.
     */
    final MyGameAllGridClickListener owner;
    /**
     * The app to send. It is passed to sendApp and, through CancelSendClickListener, becomes the
     * obj of the cancel message.
     */
    final RankedApp item;

    SendAnimationListener(MyGameAllGridClickListener owner,
            RankedApp item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        this.owner.activity.rootLayout.removeView(this.owner.activity.flyingIcon);

        // 显示取消发送按钮
        this.owner.activity.cancelSendButton = (ImageView) this.owner.activity.sendingView
                .findViewById(R.id.iv_cancel_send_apk);
        if (owner.activity.cancelSendButton != null) {
            owner.activity.cancelSendButton.setVisibility(View.VISIBLE);
        }
        owner.activity.cancelSendButton
                .setOnClickListener(new CancelSendClickListener(this));
        // sendApp runs before sendAnimating returns to 0, which reopens taps for the next send.
        this.owner.activity.sendApp(this.item);
        this.owner.activity.sendAnimating = 0;
    }
}
