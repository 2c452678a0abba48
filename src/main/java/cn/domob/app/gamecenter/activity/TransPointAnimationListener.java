/*
 * Ends the icon fly-in. When the animation ends it removes the flying icon, shows the hidden icon
 * in its place and starts the scan animation. It then posts message 1 to the activity handler 800
 * ms later and shows the bottom bar.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

final class TransPointAnimationListener
		implements
			Animation.AnimationListener {

	/** Parent. */
	final TransPointClickListener parent;

	TransPointAnimationListener(TransPointClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.activity.rootLayout.removeView(parent.activity.flyingIconView);
		parent.activity.hiddenIconView.setVisibility(View.VISIBLE);
		parent.activity.startScanAnimation();
		// TransPointHandler reveals the post-info layout when message 1 arrives.
		Message msg = new Message();
		msg.what = 1;
		parent.activity.handler.sendMessageDelayed(msg, 800);
		MainFrameActivity.showBottomBar();
	}
}
