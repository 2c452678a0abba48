package cn.domob.app.gamecenter.function;

/**
* 开放给SDK用来获取下载状态的回调接口。
 */
public interface DownloadCallback {
	/**
	* 下载开始时的回调接口
	*/
	void onStart();

	/**
	 * 下载出错的回调接口
	 */
	void onError(String s);
	/**
	 * 下载结束的回调接口
	 */
	void onComplete();
}
