/*
 * Receives download events for one list row and mirrors them into the adapter. Each event rewrites
 * the row's icon and label in iconResIds and stateTexts and records a new status with
 * AppInstallManager. It then posts a message carrying the row index under INSIDE_POS to the
 * adapter's loadHandler. The statuses written are 3 after onStart, 5 after onComplete and 2 after
 * onError.
 */
package cn.domob.app.gamecenter.uihelper;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.DownloadCallback;
import cn.domob.app.gamecenter.function.InstallBroadcast;
import cn.domob.app.gamecenter.util.AppUtil;

import com.tendcloud.tenddata.TCAgent;

final class DownloadStateListener implements
        DownloadCallback {
    final AppListAdapter owner;
    /**
     * Index used for iconResIds, stateTexts and the INSIDE_POS message; it is taken at creation
     * and not updated afterwards.
     */
    private int position;
    private AppInfo item;
    private View view;

    DownloadStateListener(AppListAdapter owner,
                          int position, AppInfo item, View view) {
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onStart() {
        this.owner.iconResIds.set(
                this.position, R.drawable.item_open);
        this.owner.stateTexts.set(this.position, "打开");
        AppInstallManager.putStatus(this.item.getId(), 3);
        this.item.setRank(3);
        // The pending operation count drops at most once per refresh, because pendingRefresh is
        // cleared here, and a count of 0 is never decremented.
        if (0 < GameCenter.operateNum
                && InstallBroadcast.pendingRefresh) {
            InstallBroadcast.pendingRefresh = false;
            GameCenter.operateNum = GameCenter.operateNum - 1;
            MainFrameActivity.operateNumText
                    .setText(GameCenter.operateNum + "");
            // When the last pending operation finishes, the counter badge is hidden.
            if (GameCenter.operateNum == 0) {
                GameCenter.operateNum = 0;
                MainFrameActivity.operateNumLayout
                .setVisibility(View.GONE);
            }
        }
        TCAgent.onEvent(this.owner.activity,
                "总安装完成",
                "总安装完成" + item.getName() + item.getRefer());
        // Message code 3 with the row index; onComplete posts the same code.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("INSIDE_POS", position);
        msg.setData(data);
        msg.what = 3;
        this.owner.loadHandler.sendMessage(msg);
    }

    @Override
    public final void onComplete() {
        AppInstallManager.putStatus(this.item.getId(), 5);
        this.item.setRank(5);
        // Saves 0 under the item's package name key once the download completes.
        AppUtil.saveInt(this.owner.activity,
                this.item.getPkg(),
                0);
        TCAgent.onEvent(owner.activity,
                "总下载完成",
                "总下载完成" + item.getName() + item.getRefer());
        this.owner.iconResIds.set(this.position, R.drawable.item_install);
        this.owner.stateTexts.set(this.position,
                "安装");
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("INSIDE_POS", this.position);
        msg.setData(data);
        msg.what = 3;
        this.owner.loadHandler.sendMessage(msg);
    }

    @Override
    public final void onError(String failedUrl) {
        this.owner.iconResIds.set(this.position, R.drawable.item_resume);
        this.owner.stateTexts.set(this.position, "继续");
        AppInstallManager.putStatus(this.item.getId(), 2);

        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("INSIDE_POS", this.position);
        msg.setData(data);
        // Errors post code 15, unlike the code 3 posted by the other two events.
        msg.what = 15;
        this.owner.loadHandler.sendMessage(msg);
    }
}
