package cn.domob.app.gamecenter.e;

//下载回调接口
public interface DownloadCallback {
	//下载过程中，进度数据回调
    void onProgress(int progress);
    //下载时出现异常，回调
    void onError(String message);
    //若下载过程还未完成，点击取消按钮，回调接口
    void onCancel();
}
