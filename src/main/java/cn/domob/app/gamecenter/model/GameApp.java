/*
 * A plain mutable bean for one downloadable game. Each field has a getter and a setter that store
 * and return the value unchanged, with no validation, copying or derived state. Unset numeric
 * fields read as 0 and unset strings as null, so each caller must fill in whatever its own use
 * needs.
 */
package cn.domob.app.gamecenter.model;

/**
 * A game to download or install: one row of download_app_tab.
 */
public class GameApp {
	private long id;
	private String apkUrl;
	private String appName;
	private String packageName;
	private String iconUrl;
	private int versionCode;
	private String refer;
	private long size;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
