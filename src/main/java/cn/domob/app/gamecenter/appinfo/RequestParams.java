package cn.domob.app.gamecenter.appinfo;

/**
 * Per-item detail state. Numeric fields start at the unset sentinel until they are set.
 */
public final class RequestParams {
    private String url = null;
    private String refUrl = null;
    private String extra;
    private String thumb = null;
    private String cookie = null;

    /**
     * Sentinel for "no value" in versionStatus, progress and timeout. It is not final, so
     * reassigning it changes the start value only for objects created afterwards.
     */
    public static int unset = -32767;
    private int versionStatus = unset;

    private String notes;
    private int progress = unset;
    private String errorText = null;


    private String msg = null;
    private long timeout = unset;

    public final long getTimeout() {
        return timeout;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }
    
    public final String getCookie() {
        return cookie;
    }

    public final void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
    
    public final int getVersionStatus() {
        return versionStatus;
    }

    public final void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }

    public final int getProgress() {
        return progress;
    }
    
    /**
     * Sets progress to 20, not back to unset.
     */
    public final void resetProgress() {
        progress = 20;
    }

    public final String getErrorText() {
        return errorText;
    }

    public final void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getRefUrl() {
        return refUrl;
    }

    public final void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getNotes() {
        return notes;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }
    
}
