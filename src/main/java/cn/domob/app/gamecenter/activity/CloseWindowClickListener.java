/*
 * Handles the close button of the exit dialog. It dismisses the dialog, closes whichever transfer
 * screen is currently attached to the root layout, reports a wd_close event for it, and then
 * flushes pending reports. Sending is checked before receiving. A screen counts as open only when
 * its view exists and is a child of rootLayout.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.function.ReportHelper;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.util.AppUtil;

/**
 * 关闭窗口事件监听器
 * <p>
 * 用户点击关闭按钮之后，实现关闭指定的界面
 */
final class CloseWindowClickListener implements View.OnClickListener {

    // 宿主活动
    private final MyGameActivity activity;

    /**
     * 关闭窗口事件监听器
     * 
     * @param act 宿主活动
     */
    CloseWindowClickListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {

        this.activity.exitDialog.dismiss();

        // 检查当前界面并关闭之
        if (MainFrameActivity.isTransmitting
                && this.activity.fileSender != null) {
            // indexOfChild returns -1 for a view that is not in rootLayout, so a view that was
            // created but has been detached is skipped.
            if (this.activity.transferView != null
                    && this.activity.rootLayout.indexOfChild(this.activity.transferView) != -1) {
                ReportEvent item = new ReportEvent();
                item.setEvent("wd_close");
                item.setAction("send");
                AppUtil.report(activity, item);
                this.activity.onSendFinished();
                // Returning here skips both the receive check and sendPendingReports below.
                return;

            } else if (this.activity.sendingView != null
                    && this.activity.rootLayout.indexOfChild(this.activity.sendingView) != -1) {
                ReportEvent item = new ReportEvent();
                item.setEvent("wd_close");
                item.setAction("send");
                AppUtil.report(activity, item);
                this.activity.onReceiveFinished();
                return;
            }
        }
        // Reached only when no send screen was closed. Unlike the send branches, this branch does
        // not return, so pending reports are still sent after the receive view is reset.
        if (MainFrameActivity.transActive
                && this.activity.fileReceiver != null) {
            if (this.activity.receivingView != null
                    && this.activity.rootLayout.indexOfChild(this.activity.receivingView) != -1) {
                ReportEvent item = new ReportEvent();
                item.setEvent("wd_close");
                item.setAction("receive");
                AppUtil.report(activity, item);
                this.activity.resetReceiveView();
            }
        }

        // 执行日志上报
        ReportHelper.sendPendingReports(this.activity);
    }
}
