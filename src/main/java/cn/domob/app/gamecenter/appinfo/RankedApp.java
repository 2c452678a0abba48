package cn.domob.app.gamecenter.appinfo;

import android.graphics.drawable.Drawable;

/**
 * Display and usage data for one app entry. visible starts true. Numeric fields start at 0, so an
 * entry with pinnedAt 0 counts as not pinned.
 */
public final class RankedApp implements Comparable{
    private String title;
    private String subtitle;
    private String summary;
    private int rank;
    private long size;
    private String path;
    private Drawable icon;
    private String pkgName;
    private String iconUrl;
    private int count;
    private long lastUsed;
    private long pinnedAt;
    private boolean visible = true;
    private String tag;
	private String label;
    
    /**
     * Orders by pinnedAt, the latest first, so unpinned entries (0) come last. Equal pinnedAt
     * gives 0, and the sort keeps such entries in their order.
     */
    @Override
    public final int compareTo(Object another) {
        RankedApp other = (RankedApp) another;
        int result = 0;
        if (this.pinnedAt > other.pinnedAt) {
            result = -1; 
        } else if (this.pinnedAt < other.pinnedAt) {
            result = 1; 
        }
        return result;
    }
    
    
    
    public final String getTitle() {
        return title;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSummary() {
        return summary;
    }
    
    public final void setSummary(String summary) {
        this.summary = summary;
    }
    
    public final int getRank() {
        return rank;
    }
    
    public final void setRank(int rank) {
        this.rank = rank;
    }
    
    public final long getSize() {
        return size;
    }
    
    public final void setSize(long size) {
        this.size = size;
    }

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

    public final String getPkgName() {
        return pkgName;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final long getLastUsed() {
        return lastUsed;
    }

    public final void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public final long getPinnedAt() {
        return pinnedAt;
    }

    public final void setPinnedAt(long pinnedAt) {
        this.pinnedAt = pinnedAt;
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

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
