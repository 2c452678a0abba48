/*
 * Install callback for the received APK, where only onStart does anything. It stores status 3 for
 * the app and posts message 20 so the handler shows the success image. It then reports an install
 * event and removes the package-name key that case 13 stored.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.DownloadCallback;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.DeviceInfo;

final class ReceiveInstallCallback implements DownloadCallback{
    /**
     * Every field used here is reached through listener.handler.activity.
     */
    final ReceiveStateClickListener listener;

    ReceiveInstallCallback(ReceiveStateClickListener receivestateclicklistener) {
        listener = receivestateclicklistener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onStart() {
        // The status update and message 20 run before the try block, so a failure in reporting
        // cannot stop them.
        AppInstallManager.putStatus((long) listener.handler.activity.receivedApkInfo.getId(), 3);
        listener.handler.activity.uiHandler.sendEmptyMessage(20);
        // An exception from building or sending the report is logged with its message, and the key
        // removal after it is then skipped.
        try {
            ReportEvent event = new ReportEvent();
            event.setEvent("wd_installsuccess");
            event.setAction("receive");
            // The channel is the device id, and the time is the current epoch milliseconds as a
            // string.
            event.setChannel(DeviceInfo.getDeviceId(listener.handler.activity));
            event.setTime(String.valueOf(System.currentTimeMillis()));
            if(listener.handler.activity.receivedApkInfo != null)
                {
                event.setAppId((new StringBuilder()).append(listener.handler.activity.receivedApkInfo.getId()).toString());
                event.setVersion((new StringBuilder()).append(listener.handler.activity.receivedApkInfo.getVersionCode()).toString());
            }
            AppUtil.report(listener.handler.activity, event);
            // Removes the value that case 13 stored under the package name.
            AppUtil.remove(listener.handler.activity, listener.handler.activity.receivedApkInfo.getPackageName());
        } catch (Exception exception) {
        	Logger logger = MyGameActivity.logger;
            logger.d((new StringBuilder("errorTag :")).append(exception.getMessage()).toString());
        }
    }

}
