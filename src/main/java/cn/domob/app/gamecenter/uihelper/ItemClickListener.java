/*
 * Handles a tap on a row's action button. onClick reads the item's install status and the network
 * type. With no network it shows a notice, and on network type 1 it acts at once. On a mobile
 * network it asks first before a fresh download (status 4) or a continue (status 6). updateState
 * then performs the action for the status (pause, resume, install, launch, start or continue),
 * updating the adapter's per-row lists, the shared state views and AppInstallManager.
 */
package cn.domob.app.gamecenter.uihelper;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.DownloadManager;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.NetworkDialog;

import com.tendcloud.tenddata.TCAgent;

final class ItemClickListener implements
        View.OnClickListener {
    final AppListAdapter owner;
    /**
     * Row index into appInfos, itemStates, iconResIds and stateTexts.
     */
    int position;
    /**
     * Whole row view; updateState looks up the state icon and label inside it, while the v
     * argument is only the tapped button.
     */
    View view;

    ItemClickListener(AppListAdapter owner,
                      int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    // more as an action handler
    final public void onClick(View v) {
        AppInfo item = this.owner.appInfos.get(this.position);
        // Read here only to decide whether to prompt or disable the button; updateState reads it
        // again when the action runs.
        int status = AppInstallManager.getAppStatus(
                this.owner.activity, item);
        int networkStatus = AppUtil
                .getNetworkType(this.owner.activity);
        // For example, network type 2 with status 4 opens the confirm dialog, and confirming calls
        // updateState on the same button.
        switch (networkStatus) {
            case 0:
                // no network
                NetworkDialog mNetworkDialog = new NetworkDialog(
                        this.owner.activity);
                mNetworkDialog.showNoNetworkDialog();
                break;
            case 1:
                updateState(v);
                break;
            case 2:
                // mobile network: ask before starting a new download
                if (status == 4
                        || status == 6) {
                    // The dialog's buttons use ConfirmClickListener and CancelClickListener; only
                    // confirming goes on to updateState.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            this.owner.activity);
                    builder.setMessage("您目前是3G网络，是否确定下载？");
                    builder.setTitle("下载提示");
                    builder.setPositiveButton("确认", new ConfirmClickListener(
                            this, v));
                    builder.setNegativeButton("取消", new CancelClickListener(this));
                    builder.create().show();
                } else {
                    // A resume (status 2) disables the button before updateState so repeated taps
                    // do nothing while the download starts; pause, install and open keep it.
                    if (status == 2) {
                        v.setEnabled(false);
                    }
                    updateState(v);
                }
                break;
            // Other network types ignore the tap.
            default:
                break;
        }
    }

    public final void updateState(View v) {
        // The adapter's shared stateIconView and stateTextView are pointed at this row.
        // onAnimationStart later recolours stateTextView, so it acts on the row handled last.
        this.owner.stateIconView = (ImageView)
                this.view.findViewById(R.id.app_state_imageid);
        this.owner.stateTextView = (TextView)
                this.view.findViewById(R.id.app_state_textid);
        // Holds the last polled progress, which is shown when a paused download resumes.
        ItemState state = this.owner.itemStates
                .get(this.position);
        final AppInfo item = this.owner.appInfos
                .get(this.position);
        // A fresh DownloadManager per tap; it is passed only to the start calls below.
        final DownloadManager downloadManager = new DownloadManager();
        int status = AppInstallManager.getAppStatus(
                this.owner.activity,
                item);
        // Created for every status, but only the resume, install, start and continue cases pass it
        // on.
        DownloadStateListener downloadListener =
                new DownloadStateListener(
                        this.owner, this.position, item, v);
        switch (status) {
            // Pausing a running download: the row becomes resumable, with status and rank 2.
            case 1:
                // pause
                this.owner.iconResIds.set(this.position, R.drawable.item_resume);
                this.owner.stateTexts.set(this.position, "继续");
                this.owner.stateIconView.setImageBitmap(BitmapFactory.decodeResource(
                        this.owner.activity.getResources(),
                        R.drawable.item_resume));
                // The running download is cancelled before the status becomes 2, so the next tap
                // resumes it.
                AppInstallManager.cancelDownload(item);
                AppInstallManager.putStatus(item.getId(), 2);
                item.setRank(2);
                break;
            case 2:
                // continue
                v.setEnabled(false);
                item.setRank(1);
                this.owner.stateIconView.setImageBitmap(BitmapFactory.decodeResource(
                        this.owner.activity.getResources(),
                        R.drawable.item_downloading));
                this.owner.iconResIds.set(this.position, R.drawable.item_downloading);
                this.owner.stateTextView.setTextColor(Color.rgb(156, 160, 161));
                // Shows the stored percentage, so progress 45 gives "45%" and the label keeps the
                // last polled value.
                this.owner.markDownloading(this.position, state.progress + "%");

                // Resumes with the same manager and listener; the listener's events update this
                // row later.
                AppInstallManager.startIfNotDownloading(
                        this.owner.activity,
                        item,
                        downloadManager,
                        downloadListener
                );
                // Analytics events are sent for list type 1 only; type 2 sends nothing here.
                if (this.owner.listType == 1) {
                    TCAgent.onEvent(this.owner.activity, "游戏大厅精品列表-点击下载继续+id+Refer", "游戏大厅精品列表-点击下载继续+id+Refer" + item.getId() + item.getRefer());
                } else if (this.owner.listType == 2) {
                }
                break;
            // Hands the downloaded item to AppInstallManager together with the row's listener.
            case 5:
                // install
                AppInstallManager.recordInstallRequest(
                        this.owner.activity,
                        item,
                        downloadListener);
                if (this.owner.listType == 1) {
                    TCAgent.onEvent(this.owner.activity, "游戏大厅精品列表-点击安装+Id+Refer", "游戏大厅精品列表-点击安装+Id+Refer" + item.getId() + item.getRefer());
                } else if (this.owner.listType == 2) {
                }
                break;
            case 3:
                // launch
                AppInstallManager.launchApp(this.owner.activity, item);
                if (this.owner.listType == 1) {
                    TCAgent.onEvent(this.owner.activity, "游戏大厅精品列表-点击打开游戏+id+Refer", "游戏大厅精品列表-点击打开游戏+id+Refer" + item.getId() + item.getRefer());
                } else if (this.owner.listType == 2) {
                }
                break;
            // The button is disabled first, so a second tap cannot start the same download again
            // while it begins.
            case 4:
                // start download
                v.setEnabled(false);
                item.setRank(1);
                // Only one fly animation runs at a time: an existing one is cancelled and reset
                // before the next one starts from this row.
                if (this.owner.flyAnimation == null) {
                    this.owner.startFlyAnimation(this.view, this.position);
                } else {
                    this.owner.flyAnimation.cancel();
                    this.owner.flyAnimation.reset();
                    this.owner.startFlyAnimation(this.view, this.position);
                }
                Bitmap bitmap = BitmapFactory.decodeResource(this.owner.activity
                                .getResources(),
                                R.drawable.item_downloading);
                this.owner.stateIconView.setImageBitmap(bitmap);
                // The shared icon view and label show the start state at once, before any progress
                // poll arrives.
                this.owner.stateIconView.setEnabled(false);
                this.owner.stateTextView.setText("0%");
                this.owner.markDownloading(this.position, "0%");
                AppInstallManager.startOperation(this.owner.activity, item,
                        downloadManager, downloadListener);
                // A start event is always sent, followed by a second one chosen by list type: 1,
                // 2, 3 or any other value.
                TCAgent.onEvent(this.owner.activity, "总下载开始", "总下载开始" + item.getId() + item.getRefer());
                if (this.owner.listType == 1) {
                    TCAgent.onEvent(this.owner.activity, "游戏大厅精品列表-点击下载开始+Id+Refer", "游戏大厅精品列表-点击下载开始+Id+Refer" + item.getId() + item.getRefer());
                } else if (this.owner.listType == 2) {
                    TCAgent.onEvent(this.owner.activity, "游戏大厅最新列表-点击下载开始+Id+Refer", "游戏大厅最新列表-点击下载开始+Id+Refer" + item.getId() + item.getRefer());
                } else if (this.owner.listType == 3) {
                    TCAgent.onEvent(this.owner.activity, "搜索-游戏下载开始", "搜索-游戏下载开始" + item.getId() + item.getRefer());
                } else {
                    TCAgent.onEvent(this.owner.activity, "游戏大厅分类-下载开始", "游戏大厅分类-下载开始" + item.getId() + item.getRefer());
                }
                break;
            // Unlike a resume, this case restarts the label at 0% and writes status 1 itself after
            // starting.
            case 6:
                // continue
                v.setEnabled(false);
                this.owner.stateIconView.setImageBitmap(BitmapFactory.decodeResource(
                        this.owner.activity.getResources(),
                        R.drawable.item_downloading));
                this.owner.markDownloading(this.position, "0%");
                this.owner.stateTextView.setTextColor(Color.rgb(156, 160, 161));
                AppInstallManager.startOperation(
                        this.owner.activity,
                        item,
                        downloadManager,
                        downloadListener);
                AppInstallManager.putStatus(item.getId(), 1);
                break;
            // Any other status leaves the row unchanged.
            default:
                // do nothing
                break;
        }

    }
}
