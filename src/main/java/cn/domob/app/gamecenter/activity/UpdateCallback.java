/*
 * Handles the reply to an update-check request made for an UpdateThread, and writes the results
 * straight into the activity's fields. A non-null body is parsed into updateApps and matched
 * against the installed and full app lists. Each full-list app is saved offline and the list is
 * refreshed. The network flag is set and message 2 is sent even when the body is null. An error
 * sends only message 0 and leaves the flag unchanged.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.connection.RequestCallback;
import cn.domob.app.gamecenter.util.Logger;

/**
 * 更新结果回调
 * <p>
 * 用于更新检测请求的返回对象，可以在此类对象中获取请求的返回结果。
 */
final class UpdateCallback implements RequestCallback {

    private final UpdateThread task; // 任务宿主

    /**
     * 构造更新检测回调函数
     * 
     * @param task 任务宿主
     */
    UpdateCallback(UpdateThread task) {
        this.task = task;
    }

    @Override
    public final void onResult(String result, int httpCode) {
        if (result != null) {
            Logger logger = MyGameActivity.logger;
            this.task.activity.updateApps = this.task.activity.appRepository
                    .parseAppList(result);
            // matchInstalled gets installedApps, updateApps and allApps. Each allApps entry is then
            // saved offline before the list refreshes.
            this.task.activity.appRepository.matchInstalled(
                    this.task.activity.installedApps,
                    this.task.activity.updateApps,
                    this.task.activity.allApps);
            if (task.activity.allApps.size() > 0) {
                for (RankedApp item : this.task.activity.allApps) {
                    this.task.activity.appRepository.saveOfflineApp(item);
                }
            }
            this.task.activity.refreshAppList();
        }

        // Set even for a null result; httpCode is not read anywhere in this method.
        GameCenter.networkConnected = true;
        this.task.activity.uiHandler.sendEmptyMessage(2);
    }

    @Override
    public final void onError(int code) {
        this.task.activity.uiHandler.sendEmptyMessage(0);
    }

}
