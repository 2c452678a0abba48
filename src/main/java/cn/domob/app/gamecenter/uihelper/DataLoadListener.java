/*
 * Success and failure arrive through separate methods that carry no data.
 */
package cn.domob.app.gamecenter.uihelper;

/**
 * 分类页数据加载结果的回调
 */
public interface DataLoadListener {
	void onDataLoaded();

	void onDataLoadFailed();
}
