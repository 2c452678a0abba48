/*
 * Tracks each app id's state (not installed, partly downloaded, downloaded, installed or outdated)
 * and drives download, install, launch and removal. A static map from id string to status code is
 * built lazily from the download database on the first getStatusMap call, then updated by
 * putStatus and updateStatus; updateStatus assumes the map already exists. Install requests are
 * queued in pendingInstalls, which InstallBroadcast drains when the package-added broadcast
 * arrives. All state is static and shared by every caller.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.appinfo.IntentHolder;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.dao.DownloadAppDao;
import cn.domob.app.gamecenter.e.ApkDownloader;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.DeviceInfo;
import cn.domob.app.gamecenter.model.GameApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manages the installation status of APPs.
 */
public class AppInstallManager {

    private static Logger log = new Logger(AppInstallManager.class.getSimpleName());
    /**
     * Keys are the id as a decimal string, values are boxed status codes; null until getStatusMap
     * first runs.
     */
    private static HashMap installStatusMap = null;
    /**
     * Filled together with the status map, mapping each stored app's id string to its package.
     */
    private static HashMap pkgById = new HashMap();
    /**
     * getPendingInstalls returns this same list, and InstallBroadcast locks on it while matching
     * and removing entries.
     */
    private static ArrayList pendingInstalls = new ArrayList();

    private static HashMap getStatusMap(Context context) {
        synchronized (context) {
            // The map is built once; later calls return it unchanged, so later database changes
            // reach it only through putStatus or updateStatus.
            if (installStatusMap == null) {
                installStatusMap = new HashMap();
                DownloadAppDao dao = new DownloadAppDao(context);
                for (AppInfo app : (ArrayList<AppInfo>) dao.queryAll()) {
                    int status = computeStatus(context, app);
                    // For example, id 42 is stored under "42", and every lookup builds its key the
                    // same way.
                    installStatusMap.put("" + app.getId(), status);
                    pkgById.put("" + app.getId(), app.getPkg());
                }
            }
        }
        return installStatusMap;
    }

    /**
     * Ignored before the map is built; getStatusMap then computes the value from the database
     * instead.
     */
    public static void putStatus(long id, int value) {
        if (installStatusMap != null) {
            installStatusMap.put("" + id, value);
        }
    }

    /**
     * Recomputes from the package manager only (3, 4 or 6), never a download state, and drops any
     * cached progress for the id.
     */
    public static void updateStatus(AppInfo info, Context context) {
        int intValue = computeInstalledStatus(info, context);
        installStatusMap.put("" + info.getId(), intValue);
        HashMap progressMap = DownloadManager.loadProgressMap(context);
        // The progress map is keyed by the boxed long id, not by the id string used in the status
        // map.
        if (progressMap.containsKey(info.getId())) {
            progressMap.remove(info.getId());
        }
    }

    /**
     * Copies the fields a download needs into a GameApp and hands it to the manager.
     */
    public static void startOperation(Context context, AppInfo info,
            DownloadManager manager, DownloadCallback installer) {
        GameApp metaInfo = new GameApp();
        metaInfo.setId(info.getId());
        metaInfo.setApkUrl(info.getApkUrl());
        metaInfo.setAppName(info.getName());
        metaInfo.setSize(info.getSize());
        metaInfo.setPackageName(info.getPkg());
        metaInfo.setIconUrl(info.getIconUrl());
        metaInfo.setVersionCode(info.getVersionCode());
        metaInfo.setRefer(info.getRefer());
        manager.startDownload(metaInfo, context, installer);
        Log.i("NNN", "--------------------------");
    }

    /**
     * Ids missing from the map skip the cache and go to the package-manager check, so they never
     * report 2 or 5. The cache is also skipped when a database row for the id has a different
     * version code: for example, database version 7 against info version 8 returns
     * computeInstalledStatus.
     */
    public static int getAppStatus(Context context, AppInfo info) {
        String id = "" + info.getId();
        int curver = info.getVersionCode();
        if (getStatusMap(context).containsKey(id)) {
            boolean findUnequal = false;
            DownloadAppDao dao = new DownloadAppDao(context);
            for (AppInfo app : (ArrayList<AppInfo>) dao.queryAll()) {
                if (app.getId() == info.getId()) {
                    if (app.getVersionCode() != curver) {
                        findUnequal = true;
                        log.d(info.getName() + " find unequal in version code, get status from NonopertatedAppStatus DBVER:"
                                + app.getVersionCode() + "CURRENTVER:" + curver);
                    }
                }
            }
            if (!findUnequal) {
                int i = (Integer) getStatusMap(context).get("" + info.getId());
                // Installed states 3 and 6 are recomputed on every call so that an install,
                // upgrade or removal made outside this class shows up; 2, 4 and 5 come from the
                // cache.
                if (i == 3 || i == 6) {
                    int intValue = computeStatus(context, info);
                    putStatus(info.getId(), intValue);
                }
                // Reads the map again after putStatus so that the new value is returned.
                return (Integer) getStatusMap(context)
                        .get("" + info.getId());
            }
        }
        return computeInstalledStatus(info, context);
    }

    /**
     * Status codes: 2 partly downloaded, 3 installed and current,
     * 4 not installed, 5 downloaded and ready to install, 6 installed but outdated.
     */
    private static int computeStatus(Context context, AppInfo app) {
        int intValue;
        IntentHolder holder = new IntentHolder();
        PackageManager pm = context.getPackageManager();
        try {
            // An installed package takes precedence over any file on disk: an installed version at
            // or above the catalog's gives 3, a lower one gives 6, so 10 against 12 gives 6.
            PackageInfo packageInfo = pm.getPackageInfo(app.getPkg(), 0);
            int curver = packageInfo.versionCode;
            log.d("current and app version: " + app.getName() + curver + " "
                    + app.getVersionCode());
            if (curver >= app.getVersionCode()) {
                intValue = 3;
            } else {
                intValue = 6;
            }
        } catch (PackageManager.NameNotFoundException notfounde) {
            // If the app is not installed, a finished APK with an install intent gives 5;
            // otherwise an unfinished file gives 2, and with neither the result is 4.
            Intent zipIntent = ApkDownloader.getInstallIntent(context, app.getApkUrl(),
                    app.getName(), "" + app.getId());
            if (zipIntent != null) {
                holder.setIntent(zipIntent);
                intValue = 5;
                
            } else {
                String filename = ApkDownloader.getUnfinishedPath(context, app.getApkUrl(),
                        "" + app.getId());
                log.d("downloadTag getOperatedAppStatus isUnfinishPath:"
                        + filename);
                if (filename != null) {
                    intValue = 2;
                    int progress = DownloadManager.computeProgress(app,
                            filename);
                    HashMap progressMap = DownloadManager
                            .loadProgressMap(context);
                    // Progress is stored only when none is cached, so a value already tracked for
                    // the download takes precedence over this estimate from the file.
                    if (!progressMap.containsKey(app.getId())) {
                        progressMap.put(app.getId(), progress);
                    }
                } else {
                    intValue = 4;
                    log.d(app.getPkg() + " not exist");
                }
            }
        }
        return intValue;
    }

    public static void recordInstallRequest(Context context, AppInfo info,
            DownloadCallback requestCallback) {
        // Becomes true when this same callback object, compared by reference, is already queued,
        // which prevents a second entry; the package is not compared.
        boolean finded = false;
        for (PendingInstall install : (ArrayList<PendingInstall>) pendingInstalls) {
            if (install.getCallback() == requestCallback) {
                finded = true;
            }
        }
        // A stored value of 1 for the package name triggers a "receive" report; any other value
        // skips the report.
        int isFirstChance = AppUtil.getInt(context, info.getPkg());
        if (isFirstChance == 1) {
            ReportEvent event = new ReportEvent();
            event.setEvent("wd_install");
            event.setAction("receive");
            event.setChannel(DeviceInfo.getDeviceId(context));
            event.setTime(String.valueOf(System.currentTimeMillis()));
            if (info != null) {
                event.setAppId("" + info.getId());
                event.setVersion("" + info.getVersionCode());
            }
            AppUtil.report(context, event);
        }
        // The entry is queued before the installer starts, so the package-added broadcast can find
        // the callback.
        if (!finded) {
            PendingInstall pending = new PendingInstall();
            pending.setCallback(requestCallback);
            pending.setPkgName(info.getPkg());
            pendingInstalls.add(pending);
        }
        Intent zipIntent = ApkDownloader.getInstallIntent(context, info.getApkUrl(),
                info.getName(), "" + info.getId());
        // The installer starts only when a finished APK gives an intent; otherwise the request
        // stays queued and nothing is launched.
        if (zipIntent != null) {
            context.startActivity(zipIntent);
        }
    }

    public static void cancelDownload(AppInfo info) {
        ApkDownloader.cancel("" + info.getId());
    }

    public static void startIfNotDownloading(Context context, AppInfo info,
            DownloadManager manager, DownloadCallback installCallback) {
        // A call made while a download for the same id is running starts nothing.
        if (!ApkDownloader.isDownloading("" + info.getId())) {
            startOperation(context, info, manager, installCallback);
        }
    }

    public static void launchApp(Context context, AppInfo info) {
        Intent laucnIntent = new Intent();
        laucnIntent = context.getPackageManager().getLaunchIntentForPackage(
                info.getPkg());
        laucnIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(laucnIntent);
    }

    /**
     * Reports status from the package manager only: 3 when the installed version is at least
     * info's, 6 when it is lower, 4 when the package is absent; downloaded files are never
     * checked.
     */
    private static int computeInstalledStatus(AppInfo info, Context context) {
        int value;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm
                    .getPackageInfo(info.getPkg(), 0);
            int curver = packageInfo.versionCode;
            if (curver < info.getVersionCode()) {
                value = 6;
            } else {
                value = 3;
            }
        } catch (PackageManager.NameNotFoundException notfounde) {
            log.d(info.getPkg() + " not exist");
            value = 4;
        }
        return value;
    }

    public static ArrayList getPendingInstalls() {
        return pendingInstalls;
    }

    /**
     * Drops the download task first, then deletes the finished and unfinished files, then the
     * database row; the status map is not changed.
     */
    public static void removeApp(Context context, AppInfo info) {
        ApkDownloader.removeTask("" + info.getId());
        String zippath = ApkDownloader.getFilePath(context,
                info.getApkUrl(), "" + info.getId());
        if (zippath != null) {
            File file = new File(zippath);
            if (file.exists()) {
                log.d("delete path " + zippath);
                file.delete();
            }
        }
        String filename = ApkDownloader.getUnfinishedPath(context,
                info.getApkUrl(), "" + info.getId());
        if (filename != null) {
            File file = new File(filename);
            if (file.exists()) {
                log.d("delete path " + filename);
                file.delete();
            }
        }
        DownloadAppDao dao = new DownloadAppDao(context);
        dao.delete(info);
    }

}
