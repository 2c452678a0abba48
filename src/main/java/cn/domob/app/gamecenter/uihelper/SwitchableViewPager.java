/*
 * A ViewPager whose swiping can be switched off. While disabled, it neither intercepts nor handles
 * touches, so pages change only through code and child views still get their own touch events.
 * Swiping is on by default.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public final class SwitchableViewPager extends ViewPager {

    private boolean swipeEnabled = true;
    private Context context;

    public SwitchableViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public final void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return !this.swipeEnabled ? false : super.onTouchEvent(event);
    }

    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.swipeEnabled ? false : super.onInterceptTouchEvent(event);
    }
}
