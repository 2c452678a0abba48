/*
 * Starts the fly-in when a point is tapped. It hides the intro layout and the idle animations,
 * then works out start and end coordinates from the tapped view and the layouts. It then adds a
 * 150-pixel square red icon that moves and shrinks to 70% over 500 ms. When that ends,
 * TransPointAnimationListener swaps in the hidden icon and carries on.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;

final class TransPointClickListener implements View.OnClickListener {

	/** Activity. */
	final TransPointActivity activity;

	TransPointClickListener(TransPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.preInfoLayout.setVisibility(View.GONE);
		activity.slideAnimation.cancel();
		activity.animationView.clearAnimation();
		activity.animationView.setVisibility(View.GONE);
		activity.iconView.clearAnimation();
		activity.iconView.setVisibility(View.GONE);

		// The returned metrics are not used; the coordinates below are raw pixels.
		activity.context.getResources().getDisplayMetrics();
		// Start is the tapped view's center, with y pushed 85 px lower. For example, left 100,
		// width 200, top 300 and height 100 give (200, 435).
		activity.startX = v.getLeft() + v.getWidth() / 2;
		activity.startY = v.getTop() + (int) (v.getHeight() / 2 + 85);
		// End x divides the layout's right edge by 0.75, then subtracts half the icon background's
		// width and a third of the hidden icon's width. For example, right 720, background 200 and
		// icon 90 give 960 - 130 = 830.
		activity.endX = activity.mainLayout.getRight() / (0.75f)
				- (activity.iconBgLayout.getWidth() / 2 + activity.hiddenIconView
						.getWidth()
						/ 3);
		// End y follows the same pattern with 0.76, so a bottom of 760 becomes 1000 before the
		// same kind of subtraction.
		activity.endY = activity.mainLayout.getBottom() / (0.76f)
				- (activity.iconBgLayout.getHeight() / 2 + activity.hiddenIconView
						.getHeight()
						/ 3);
		AnimationSet transAnimationSet = new AnimationSet(true);
		transAnimationSet.setFillAfter(true);
		// x runs from 30 px left of start to 10 px left of end, while y runs from start to end
		// unchanged.
		Animation translateAnimation = new TranslateAnimation(activity.startX
				- (30), activity.endX - 10, activity.startY, activity.endY);
		// The scale pivots at the icon's top-left corner, and passing true to the set makes both
		// parts share its interpolator.
		Animation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f);
		translateAnimation.setDuration(500);
		scaleAnimation.setDuration(500);
		transAnimationSet.addAnimation(translateAnimation);
		transAnimationSet.addAnimation(scaleAnimation);
		activity.flyingIconView = new ImageView(activity);
		activity.flyingIconView
				.setImageResource(R.drawable.transmission_transpoint_app_red);
		// The size is a fixed 150 px square whatever the screen density.
		android.widget.RelativeLayout.LayoutParams layoutParms = new android.widget.RelativeLayout.LayoutParams(
				150, 150);
		activity.flyingIconView.setLayoutParams(layoutParms);
		activity.flyingIconView.setAnimation(transAnimationSet);
		activity.rootLayout.addView(activity.flyingIconView);
		transAnimationSet.setFillAfter(true);
		// Hands the end-of-flight work to TransPointAnimationListener.
		transAnimationSet.setAnimationListener(new TransPointAnimationListener(
				this));
	}
}
