/*
 * Lets the user drag the transfer icon while a transmission is active, and closes any popup on
 * every touch. Each MOVE shifts the icon by the raw pointer delta since the last event. It clamps
 * the icon inside screenWidth and listHeight, lays it out directly, and then stores the new
 * pointer position as the next start. The drag origin and icon bounds are fields of the activity,
 * not of this listener.
 */
package cn.domob.app.gamecenter.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拖拽事件响应器
 */
final class DragTouchListener implements View.OnTouchListener {

    // 宿主活动
    final private MyGameActivity activity;

    /**
     * 构造拖拽事件响应器
     * 
     * @param act 宿主活动
     */
    DragTouchListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {

        // Runs for every touch, even outside transmit mode, so any gesture closes the popup.
        this.activity.dismissPopup();

        // 当系统处于传送模式之中
        if (MainFrameActivity.isTransmitting) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so the delta stays correct even though the
                    // icon moves under the finger.
                    this.activity.dragStartX = (int) e.getRawX();
                    this.activity.dragStartY = (int) e.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    this.activity.rootLayout
                            .indexOfChild(this.activity.transferIcon);
                    break;
                case MotionEvent.ACTION_MOVE: // 手指触摸到屏幕上并移动
                    int newX = (int) e.getRawX();
                    int newY = (int) e.getRawY();
                    int dX = newX - this.activity.dragStartX;
                    int dY = newY - this.activity.dragStartY;

                    // Example: with the icon at left 100 and width 80, a pointer moving from x 300
                    // to 320 gives dX 20, so left becomes 120 and right becomes 200.
                    this.activity.iconLeft = this.activity.transferIcon.getLeft() + dX;
                    this.activity.iconTop = this.activity.transferIcon.getTop() + dY;
                    this.activity.iconRight = this.activity.transferIcon.getRight() + dX;
                    this.activity.iconBottom = this.activity.transferIcon.getBottom() + dY;
                    // Each clamp keeps the size: with left -15 and width 80, left becomes 0 and
                    // right becomes 80.
                    if (this.activity.iconLeft < 0) {
                        this.activity.iconLeft = 0;
                        this.activity.iconRight = this.activity.iconLeft
                                + this.activity.transferIcon.getWidth();
                    }
                    if (this.activity.iconRight > this.activity.screenWidth) {
                        this.activity.iconRight = this.activity.screenWidth;
                        this.activity.iconLeft = this.activity.iconRight
                                - this.activity.transferIcon.getWidth();
                    }
                    if (this.activity.iconTop < 0) {
                        this.activity.iconTop = 0;
                        this.activity.iconBottom = this.activity.iconTop
                                + this.activity.transferIcon.getHeight();
                    }
                    // The lower bound is listHeight, not a screen height.
                    if (this.activity.iconBottom > this.activity.listHeight) {
                        this.activity.iconBottom = this.activity.listHeight;
                        this.activity.iconTop = this.activity.iconBottom
                                - this.activity.transferIcon.getHeight();
                    }
                    this.activity.transferIcon.layout(this.activity.iconLeft,
                            this.activity.iconTop,
                            this.activity.iconRight, this.activity.iconBottom);

                    // Resetting the origin makes each MOVE incremental. Without it, dX would be
                    // the total distance, added to an already moved position, and the icon would
                    // run ahead of the finger.
                    this.activity.dragStartX = (int) e.getRawX();
                    this.activity.dragStartY = (int) e.getRawY();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still proceeds.
        return false;
    }

}
