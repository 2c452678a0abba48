/*
 * Pairs a package name with the callback to fire once that package is installed; InstallBroadcast
 * matches on the name, ignoring case.
 */
package cn.domob.app.gamecenter.function;

/**
 * To save the installation information of pending APPs.
 */
public final class PendingInstall {
    private String pkgName;
    private DownloadCallback callback;
    public final String getPkgName() {
        return pkgName;
    }
    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
    public final DownloadCallback getCallback() {
        return callback;
    }
    public final void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
