/*
 * Plain mutable record of an app's id, label, file path, package and status.
 */
package cn.domob.app.gamecenter.appinfo;

public final class AppRecord {
    public int id;
	public String label;
    public String path;
    public String pkg;
    public int status;
}
