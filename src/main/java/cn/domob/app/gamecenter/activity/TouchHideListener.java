/*
 * Closes the activity's popup on any touch of the attached view. It returns false, so the touch
 * still reaches the view's normal handling.
 */
package cn.domob.app.gamecenter.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏隐藏弹出窗口监听器
 * <p>
 * 用户触摸屏幕后，关闭弹出窗口。
 */

final class TouchHideListener implements View.OnTouchListener {

    // 宿主活动
    final private MyGameActivity activity;

    /**
     * 触屏隐藏弹出窗口监听器
     * 
     * @param act 宿主活动
     */
    TouchHideListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.dismissPopup();
        return false;
    }

}
