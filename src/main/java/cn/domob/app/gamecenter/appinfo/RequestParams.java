/*
 * Mutable holder for one request's parameters, read by AppInfoRequest.toQuery, which skips null
 * strings and numbers equal to unset. Strings start null, and versionStatus, size and topicId
 * start at unset.
 */
package cn.domob.app.gamecenter.appinfo;

/**
 * The query parameters of one server request, by their wire names. Numeric fields start at the
 * unset sentinel until they are set.
 */
public final class RequestParams {
    private String categoryId = null;
    private String content = null;
    /**
     * apps has no initializer but starts null like the other strings, so it stays out of the query
     * until it is set.
     */
    private String apps;
    private String id = null;
    private String offset = null;

    /**
     * Sentinel for "no value" in versionStatus, size and topicId. It is not final, so
     * reassigning it changes the start value only for objects created afterwards.
     */
    public static int unset = -32767;
    private int versionStatus = unset;

    private String refer;
    /**
     * There is no setter for size; resetSize is the only change, so size is either unset or 20.
     */
    private int size = unset;
    private String keyword = null;


    private String contact = null;
    /**
     * topicId is a long but starts at the int sentinel widened to -32767, which toQuery compares
     * against unset.
     */
    private long topicId = unset;

    public final long getTopicId() {
        return topicId;
    }

    /**
     * Passing -32767 makes the topic count as unset again and drops tid from the query.
     */
    public final void setTopicId(long topicId) {
        this.topicId = topicId;
    }
    
    public final String getOffset() {
        return offset;
    }

    /**
     * The offset is kept as text, and toQuery URL-encodes it exactly as given.
     */
    public final void setOffset(String offset) {
        this.offset = offset;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    
    public final int getVersionStatus() {
        return versionStatus;
    }

    public final void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }

    public final int getSize() {
        return size;
    }
    
    /**
     * Sets size to 20, not back to unset.
     */
    public final void resetSize() {
        // After this call toQuery sends size=20.
        size = 20;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getContact() {
        return contact;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getApps() {
        return apps;
    }

    public final void setApps(String apps) {
        this.apps = apps;
    }

    public final String getRefer() {
        return refer;
    }

    public final void setRefer(String refer) {
        this.refer = refer;
    }
    
}
