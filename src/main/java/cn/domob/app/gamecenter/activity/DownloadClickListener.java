/*
 * Decides what a download tap does from the network code returned by AppUtil.getNetworkType. Code
 * 0 shows the no-network dialog, code 1 starts the download at once, and code 2 asks for
 * confirmation in some download states. The confirmation dialog's two buttons are wired to
 * AppDetailDialogOkListener and DismissDialogListener, and each is constructed with this listener.
 */
package cn.domob.app.gamecenter.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.NetworkDialog;

/**
 * 下载事件监听器
 * <p>
 * 用户点击下载之后，根据网络状态开始下载或弹出确认窗口。
 */
final class DownloadClickListener implements View.OnClickListener {
    final AppDetailActivity activity;

    DownloadClickListener(AppDetailActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        // 计算网络状态。
        int netState = AppUtil.getNetworkType(this.activity);
        // Any code other than 0, 1 or 2 matches no case, so the tap does nothing.
        switch (netState) {
            case 0:
                NetworkDialog builder = new NetworkDialog(
                        this.activity);
                builder.showNoNetworkDialog();
                break;
            case 1:
                this.activity.onDownloadButtonClick();
                break;
            case 2: {
                // 当前为移动网络时，部分状态下需确认
                if (AppDetailActivity.downloadState == 4
                        || AppDetailActivity.downloadState == 6) {
                    AlertDialog.Builder ab = new AlertDialog.Builder(
                            this.activity);
                    ab.setMessage("您目前是3G网络，是否确定下载？");
                    ab.setTitle("下载提示");
                    ab.setPositiveButton("确认",
                            new AppDetailDialogOkListener(this));
                    ab.setNegativeButton("取消",
                            new DismissDialogListener(this));
                    AlertDialog navdialog = ab.create();
                    navdialog.show();
                } else {
                    this.activity.onDownloadButtonClick();
                }
                break;
            }
        }
    }

}
