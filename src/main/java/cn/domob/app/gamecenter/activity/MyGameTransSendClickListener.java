/*
 * Starts sending games from the my-game screen. A tap closes the transfer dialog and any popup and
 * refuses when there are no games. Otherwise it marks the main frame as transmitting and replaces
 * the bottom navigation with the transfer view, then starts sending, refreshes the list and
 * reports a send event. The transfer view is created lazily through the activity's factory and
 * reused on later taps.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.Toast;

import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.util.AppUtil;

/**
 * 传送按钮监听器
 */
final class MyGameTransSendClickListener implements
        View.OnClickListener {

    // 宿主活动
    private MyGameActivity activity;

    /**
     * 传送按钮监听器
     * 
     * @param act 宿主活动
     */
    MyGameTransSendClickListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {

        // Both dialogs close before the empty check, so even a refused tap leaves them dismissed.
        this.activity.transferDialogHelper.dismiss();
        this.activity.dismissPopup();
        // A null or empty allApps shows a toast and returns before any transfer state is set.
        if (this.activity.allApps == null || this.activity.allApps.size() <= 0) {
            Toast.makeText(this.activity, "您没有可传送的游戏!",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // This is set on every tap that passes the check, even when the transfer view is already
        // shown.
        MainFrameActivity.isTransmitting = true; // 进入传送状态

        // Hiding the bottom navigation, attaching the view and starting to send run only when the
        // view is not yet shown.
        if (!MyGameActivity.isTransferShown(activity)) {

            MainFrameActivity.bottomNavGroup.setVisibility(View.GONE);

            // The view is built once and kept on the activity, so later taps attach the same
            // instance.
            if (this.activity.transferView == null) {
                this.activity.transferView = this.activity.transferViewFactory
                        .createSearchWaitView();
            }
            this.activity.rootLayout.addView(this.activity.transferView);

            this.activity.updateTabVisibility();

            this.activity.startSending();
            this.activity.refreshAppList();
            this.activity.allAppsPager.adapter.notifyDataSetChanged();

        }

        // 记上报事件
        ReportEvent item = new ReportEvent();
        // The report is sent on every tap that gets past the empty check, whether or not the
        // transfer view was already shown.
        item.setEvent("wd_conn");
        item.setAction("send");
        AppUtil.report(activity, item);
    }
}
