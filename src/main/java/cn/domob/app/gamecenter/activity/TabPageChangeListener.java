/*
 * Drives the game center's three-tab cursor. When a page is selected, it records an analytics
 * event and builds a slide animation from the previous tab to the new one. It then colours the new
 * tab and attaches a listener that does that tab's loading once the slide ends. currentIndex picks
 * the start point and is then overwritten with the new page, so it must still hold the previous
 * tab when this method runs. Scroll state changes dismiss the popup if one is set.
 */
package cn.domob.app.gamecenter.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.tendcloud.tenddata.TCAgent;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final GameCenter center;

    int slideOffset;
    int slideOffsetDouble;

    public TabPageChangeListener(final GameCenter gameCenter) {
        super();

        this.center = gameCenter;
        // The tab positions are 0, one step and two steps, and slides out of tab 0 start from
        // offset. For example, cursorWidth 100 and offset 20 give steps of 140 and 280.
        slideOffset = center.cursorWidth + center.offset * 2;
        slideOffsetDouble = slideOffset * 2;
    }

    @Override
    public final void onPageSelected(final int index) {

        switch (index) {
            case 0:
                TCAgent.onEvent(center,
                        "游戏大厅精品列表-展现",
                        "游戏大厅精品列表-展现");

                // When currentIndex already equals the selected index, neither branch assigns an
                // animation, so the previous cursorAnimation is reused with a new listener.
                if (center.currentIndex == 1 ) {
                    center.cursorAnimation =
                            new TranslateAnimation(slideOffset, 0, 0, 0);
                } else if (center.currentIndex == 2 ) {
                    center.cursorAnimation =
                            new TranslateAnimation(slideOffsetDouble, 0, 0, 0);
                }
                GameCenter.setTabColor(center, 0);
                center.cursorAnimation.setAnimationListener(
                        new HomeAnimationListener(this));
                break;
            case 1:
                TCAgent.onEvent(center,
                        "游戏大厅最新列表-展现",
                        "游戏大厅最新列表-展现");

                if (center.currentIndex == 0 ) {
                    center.cursorAnimation =
                            new TranslateAnimation(center.offset, slideOffset, 0, 0);
                } else if (center.currentIndex == 2 ) {
                    center.cursorAnimation =
                            new TranslateAnimation(slideOffsetDouble, slideOffset, 0, 0);
                }
                GameCenter.setTabColor(center, 1);
                center.cursorAnimation.setAnimationListener(
                        new NewestAnimationListener(this));
                break;
            case 2:
                TCAgent.onEvent(center,
                        "游戏大厅分类页面-展示",
                        "游戏大厅分类页面-展示");
                if (center.currentIndex == 0 ) {
                    center.cursorAnimation =
                            new TranslateAnimation(center.offset, slideOffsetDouble, 0, 0);
                } else if (center.currentIndex == 1 ) {
                    center.cursorAnimation =
                            new TranslateAnimation(slideOffset, slideOffsetDouble, 0, 0);
                }
                GameCenter.setTabColor(center, 2);
                center.cursorAnimation.setAnimationListener(
                        new CategoryAnimationListener(this));
                break;
            default:
                break;
        }

        // Saved before the slide starts, so the end listeners and the retry handler see the new
        // tab.
        center.currentIndex = index;
        center.cursorAnimation.setFillAfter(true);
        center.cursorAnimation.setDuration(300);
        center.cursor.startAnimation(center.cursorAnimation);

    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {

        // Any exception from dismiss is swallowed so that paging carries on.
        try {
            if (center.transPopup != null) {
                center.transPopup.dismiss();
            }
        } catch (final Exception e) {
            // failing to close the popup while swiping is ignored
        }
    }
}
