/*
 * Close-button handler for the my-game screen that keeps a reference to the activity and dismisses
 * that activity's exitDialog field on each click.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

/**
 * 关闭按钮事件监听器
 * <p>
 * 用户点击后关闭当前窗口
 */
final class MyGameExitDismissListener implements View.OnClickListener {

    private MyGameActivity activity;

    MyGameExitDismissListener(MyGameActivity act) {
        this.activity = act;
    }

    /**
     * Only the exit dialog closes. Transfer state and popups stay as they are.
     */
    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss(); // 关闭窗口。
    }
}
