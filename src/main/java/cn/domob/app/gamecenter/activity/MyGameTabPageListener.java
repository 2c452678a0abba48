/*
 * Moves the cursor under the My Game tabs when the pager's page changes. For each page it closes
 * the transfer dialog, recolors the tabs and builds a 300 ms translation from the previous tab's x
 * offset to the new one. It logs a view event for pages 0 and 1, then dismisses the popup. The
 * previous page is read from the static MyGameActivity.pageIndex, and this listener overwrites it
 * with the new position.
 */
package cn.domob.app.gamecenter.activity;

import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.tendcloud.tenddata.TCAgent;

final class MyGameTabPageListener implements ViewPager.OnPageChangeListener {

	/**
	 * Second tab's cursor x is a margin on both sides of the first tab plus its width, 2*offset +
	 * width; with offset 20 and width 100 that is 140.
	 */
	int firstTabOffset;
	int secondTabOffset;

	final MyGameActivity activity;

	MyGameTabPageListener(MyGameActivity activity) {
		this.activity = activity;
		firstTabOffset = this.activity.cursorOffset
				+ this.activity.cursorOffset + this.activity.cursorWidth;
		// Third tab's x is twice the second, so 280 with the same numbers.
		secondTabOffset = (this.activity.cursorOffset
				+ this.activity.cursorOffset + this.activity.cursorWidth) * 2;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// A fresh matrix is built on each change, and the postTranslate in each case sets its x.
		activity.cursorMatrix = new Matrix();

		switch (position) {
		// 游戏管理
			case 0 : {
				activity.closeTransferDialog();
				activity.setTabColor(0);
				if (MyGameActivity.pageIndex == 1) {
					activity.cursorAnimation = new TranslateAnimation(
							firstTabOffset, 0, 0, 0);// 显示动画
				} else if (MyGameActivity.pageIndex == 2) {
					activity.cursorAnimation = new TranslateAnimation(
							secondTabOffset, 0, 0, 0);// 显示动画
				}
				TCAgent.onEvent(activity, "我的游戏全部游戏-展现",
						"我的游戏全部游戏-展现");
				// On page 0 the matrix x is just the margin.
				activity.cursorMatrix
						.postTranslate(activity.cursorOffset, 0);
				break;
			}
			// 升级啊
			case 1 : {
				activity.closeTransferDialog();
				activity.setTabColor(1);
				if (MyGameActivity.pageIndex == 0) {
					activity.cursorAnimation = new TranslateAnimation(
							activity.cursorOffset, firstTabOffset, 0, 0);
				} else if (MyGameActivity.pageIndex == 2) {
					activity.cursorAnimation = new TranslateAnimation(
							secondTabOffset, firstTabOffset, 0, 0);
				}
				TCAgent.onEvent(activity, "我的游戏升级-展现",
						"我的游戏升级-展现");
				// On page 1 the matrix x is 3*offset + width, which is 160 with offset 20 and
				// width 100.
				activity.cursorMatrix.postTranslate(
						activity.cursorOffset * (2 + 1)
								+ activity.cursorWidth, 0);
				break;
			}
			// 要更新
			case 2 : {
				activity.closeTransferDialog();
				activity.setTabColor(2);
				if (MyGameActivity.pageIndex == 0) {
					activity.cursorAnimation = new TranslateAnimation(
							activity.cursorOffset, secondTabOffset, 0, 0);
				} else if (MyGameActivity.pageIndex == 1) {
					activity.cursorAnimation = new TranslateAnimation(firstTabOffset,
							secondTabOffset, 0, 0);
				}
				// On page 2 the matrix x is 5*offset + 2*width, which is 300 with the same
				// numbers.
				activity.cursorMatrix.postTranslate(
						activity.cursorOffset * 5 + activity.cursorWidth
								* 2, 0);
				break;
			}
			default : {
				break;
			}

		}
		// This is stored after the switch because each case reads the old value to choose where
		// its animation starts.
		MyGameActivity.pageIndex = position;
		// When the old and new index are equal, no branch builds a new animation, so the last
		// assigned one is reused; fill-after keeps the cursor at its end position.
		activity.cursorAnimation.setFillAfter(true);
		activity.cursorAnimation.setDuration(300);
		activity.cursorView.startAnimation(activity.cursorAnimation);
		activity.dismissPopup();
	}
}
