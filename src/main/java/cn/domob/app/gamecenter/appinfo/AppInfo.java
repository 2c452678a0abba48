/*
 * Holds one app's catalog entry, filled either field by field through setters or in one pass from
 * a JSON object by the parsing constructor. The constructor turns the "snapshot" array into a list
 * of strings with a static helper. The icon URL, source URL and domain start as "" rather than
 * null. Getters return the stored references directly, so callers share the same snapshot list.
 */
package cn.domob.app.gamecenter.appinfo;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfo {
	private long id;
	private String name;
	private String pubtime;
	private String pkg;
	private long size;
	private String version;
	private String showSize;
	private String downloadCount;
	private String lang;
	private String category;
	private String spec;
	private String intro;
	/**
	 * Stays null when the JSON has no "snapshot" array, so readers must null-check it; otherwise
	 * it holds one String per element that could be read.
	 */
	private ArrayList snapshots;
	private String domain = "";
	private String refer;
	private String apkUrl;
	private String iconUrl = "";
	private Bitmap icon = null;
	private String extraUrl = null;
	private String author;
	private int versionCode;
	private String loadTime;
	private String apkPath;

    private String sourceUrl = "";
    private int rank;
    public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Set only by the JSON constructor; the no-argument constructor leaves it null.
	 */
	private Context context;
    
    public AppInfo() {
	}
	
	/**
	 * Fields are read in order. optString gives "" and optLong/optInt give 0 for absent keys;
	 * a missing "refer" stays null.
	 */
	public AppInfo(JSONObject obj, Context ctx) {
		context = ctx;
		try {
			id = obj.optLong("id");
			name = obj.optString("name");
			author = obj.optString("author");
			pubtime = obj.optString("pubtime");
			pkg = obj.optString("pkg");
			// optLong gives a primitive 0 for a missing key, which is boxed to fit setSize(Long)
			// and unboxed again when stored.
			setSize(Long.valueOf(obj.optLong("size")));
			version = obj.optString("version");
			// The JSON key is "version_code" with an underscore; an absent key gives 0.
			versionCode = obj.optInt("version_code");
			showSize = obj.optString("show_size");
			downloadCount = obj.optString("download_cnt");
			lang = obj.optString("lang");
			category = obj.optString("cat");
			spec = obj.optString("sp");
			intro = obj.optString("intro");
			domain = obj.optString("domain");
			refer = obj.optString("refer", null);
			// optJSONArray returns null when the key is absent or holds something other than an
			// array, and snapshots then keeps its null.
			JSONArray snapshotsArray = obj.optJSONArray("snapshot");
			if (snapshotsArray != null) {
				snapshots = parseSnapshots(snapshotsArray);
			}
			apkUrl = obj.optString("apk");
			iconUrl = obj.optString("icon");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public String getApkPath() {
		return apkPath;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	/**
	 * The boxed argument is unboxed into the primitive field, so callers must pass a non-null
	 * value.
	 */
	public void setSize(Long size) {
		this.size = size;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public void setVersionCode(int code) {
	    this.versionCode = code;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}


	public String getName() {
		return name;
	}

	public String getPubtime() {
		return pubtime;
	}

	public String getPkg() {
		return pkg;
	}

	public long getSize() {
		return size;
	}

	public String getVersion() {
		return version;
	}

	public int getVersionCode() { 
	    return versionCode;
	}

	public String getDownloadCount() {
		return downloadCount;
	}

	public String getLang() {
		return lang;
	}

	public String getCategory() {
		return category;
	}

	public String getSpec() {
		return spec;
	}

	public String getIntro() {
		return intro;
	}
	
	public ArrayList getSnapshots() {
		return snapshots;
	}

	public String getApkUrl() {
		return apkUrl;
	}


	public String getShowSize() {
		return showSize;
	}


	public String getRefer() {
		return refer;
	}


	public String getDomain() {
		return domain;
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * Builds a new list with each element read as a string; an element getString rejects is logged
	 * and skipped, so three elements with one failure give a list of two.
	 */
	private static ArrayList parseSnapshots(JSONArray array) {
		ArrayList snapshots = new ArrayList();
		for (int i = 0; i < array.length(); ++i) {
			try {
				String snapshot = array.getString(i);
				snapshots.add(snapshot);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return snapshots;
	}
}
