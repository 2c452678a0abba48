package cn.domob.app.gamecenter.appinfo;

import android.widget.ListView;

import cn.domob.app.gamecenter.uihelper.ListCallback;

/**
 * Plain holder for one list row's state. position starts at -1 and helper and tag start at null
 * until their setters run.
 */
public final class ListState {

	private ListCallback helper = null;
    private int position = -1;
    private RequestParams detail;
    private ListView listView;
	private String tag = null;

    public final ListCallback getHelper() {
		return helper;
	}

	public final void setHelper(ListCallback helper) {
		this.helper = helper;
	}

	public final int getPosition() {
		return position;
	}
	
	public final void setPosition(int position) {
        this.position = position;
    }

	public final RequestParams getDetail() {
		return detail;
	}

	public final void setDetail(RequestParams detail) {
		this.detail = detail;
	}

	public final ListView getListView() {
		return listView;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

}
