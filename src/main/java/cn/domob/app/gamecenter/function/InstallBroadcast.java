/*
 * On a package-added broadcast, strips the "package:" prefix from the data string and reports
 * "installed" when DownloadManager holds both a version code and an id for that package. It then
 * calls onStart on every pending install whose package matches, ignoring case. Matching entries
 * are collected first and removed after the loop, because removing during a for-each over the list
 * would throw ConcurrentModificationException.
 */
package cn.domob.app.gamecenter.function;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.domob.app.gamecenter.model.GameApp;
import cn.domob.app.gamecenter.util.Logger;

import java.util.ArrayList;

/**
 * Receives package-added broadcasts, reports finished installs and
 * notifies the callbacks of pending installs.
 */
public class InstallBroadcast extends BroadcastReceiver {

    private static Logger log = new Logger(InstallBroadcast.class
            .getSimpleName());
    /**
     * Set to true whenever a pending install completes; nothing in this class resets it.
     */
    public static boolean pendingRefresh = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            String pkgName = intent.getDataString();
            ArrayList installList = AppInstallManager.getPendingInstalls();
            ArrayList donelist = new ArrayList();
            // For example, "package:com.example.game" becomes "com.example.game", the bare name
            // the lookups below need.
            pkgName = pkgName.replaceFirst("package:", "");
            Integer versionCode = (Integer) DownloadManager.finishedVersions.get(pkgName);
            Long id = (Long) DownloadManager.finishedIds.get(pkgName);
            // Both values must be present; if either is missing, only a debug line is written.
            if (versionCode != null && id != null) {
                GameApp info = new GameApp();
                info.setId(id.longValue());
                info.setVersionCode(versionCode.intValue());
                ReportHelper.reportDownloadEvent(context, "installed", info);
            } else {
                log.d("installed report pkg:" + pkgName + " find id:" + id
                        + "vc:" + versionCode);
            }
            // Holds the list's monitor for the whole match-and-remove pass.
            synchronized (installList) {
                for (PendingInstall install : (ArrayList<PendingInstall>) installList) {
                    if (pkgName.equalsIgnoreCase(install.getPkgName())) {
                        install.getCallback().onStart();
                        donelist.add(install);
                    }
                }
                for (PendingInstall done : (ArrayList<PendingInstall>) donelist) {
                    installList.remove(done);
                    pendingRefresh = true;
                }
            }
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
        }
    }
}
