/*
 * Groups what one list needs, its view, request parameters, source URL, type and load callback,
 * behind getters and setters with no logic of their own.
 */
package cn.domob.app.gamecenter.appinfo;

import android.widget.ListView;

import cn.domob.app.gamecenter.uihelper.ListCallback;

/**
 * Plain holder for one list row's state. listType starts at -1 and loadCallback and url start
 * at null until their setters run.
 */
public final class ListState {

	private ListCallback loadCallback = null;
    private int listType = -1;
    /**
     * Has no explicit initializer, like listView, and so also starts as null until its setter
     * runs.
     */
    private RequestParams requestParams;
    private ListView listView;
	private String url = null;

    public final ListCallback getLoadCallback() {
		return loadCallback;
	}

	public final void setLoadCallback(ListCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	public final int getListType() {
		return listType;
	}
	
	public final void setListType(int listType) {
        this.listType = listType;
    }

	public final RequestParams getRequestParams() {
		return requestParams;
	}

	public final void setRequestParams(RequestParams requestParams) {
		this.requestParams = requestParams;
	}

	public final ListView getListView() {
		return listView;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

}
