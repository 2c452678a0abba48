/*
 * Carries one app's identity, version, paths, icon and status for display, filled through setters,
 * with a raw Comparable that ranks entries by loadTime. The install path is stored in path but
 * read through getInstallPath. The icon is held both as a Drawable and as a URL, so either can be
 * set without the other.
 */
package cn.domob.app.gamecenter.appinfo;

import android.graphics.drawable.Drawable;

/**
 * Display and usage data for one app entry. visible starts true. Numeric fields start at 0, so an
 * entry with loadTime 0 has no load time.
 */
public final class RankedApp implements Comparable{
    private String packageName;
    private String name;
    private String versionName;
    private int versionCode;
    private long id;
    private String path;
    private Drawable icon;
    private String iconUrl;
    private String apkUrl;
    /**
     * A plain int; this class defines no meaning for its values.
     */
    private int status;
    private long size;
    private long loadTime;
    private boolean visible = true;
    private String tag;
	private String refer;
    
    /**
     * Orders by loadTime, the latest first, so entries without one (0) come last. Equal loadTime
     * gives 0, and the sort keeps such entries in their order.
     */
    @Override
    public final int compareTo(Object another) {
        RankedApp other = (RankedApp) another;
        int result = 0;
        // Comparing with > and < avoids subtraction, which could overflow when cast to int:
        // 4294967296 minus 0 truncates to 0. With this at 200 and other at 100 the result is -1,
        // so this sorts first.
        if (this.loadTime > other.loadTime) {
            result = -1; 
        } else if (this.loadTime < other.loadTime) {
            result = 1; 
        }
        return result;
    }
    
    
    
    public final String getPackageName() {
        return packageName;
    }
    
    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVersionName() {
        return versionName;
    }
    
    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public final int getVersionCode() {
        return versionCode;
    }
    
    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    
    public final long getId() {
        return id;
    }
    
    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the value stored by setPath; the two methods have different names but share one
     * field.
     */
    public final String getInstallPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getApkUrl() {
        return apkUrl;
    }

    public final void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final long getLoadTime() {
        return loadTime;
    }

    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}
}
