/*
 * Mutable bean for one report, with event, action, app id, version, channel and time all kept as
 * strings. In recordInstallRequest the time is epoch milliseconds written as decimal text and the
 * channel holds the device id, while appId and version are set only when an AppInfo is given.
 */
package cn.domob.app.gamecenter.appinfo;

public final class ReportEvent {
    private String event;
    private String action;
    private String appId;
    private String version;
    private String channel;
    private String time;
    public final String getEvent() {
        return event;
    }
    public final void setEvent(String event) {
        this.event = event;
    }
    public final String getAction() {
        return action;
    }
    public final void setAction(String action) {
        this.action = action;
    }
    public final String getAppId() {
        return appId;
    }
    public final void setAppId(String appId) {
        this.appId = appId;
    }
    public final String getVersion() {
        return version;
    }
    public final void setVersion(String version) {
        this.version = version;
    }
    public final String getChannel() {
        return channel;
    }
    public final void setChannel(String channel) {
        this.channel = channel;
    }
    public final String getTime() {
        return time;
    }
    public final void setTime(String time) {
        this.time = time;
    }
}
