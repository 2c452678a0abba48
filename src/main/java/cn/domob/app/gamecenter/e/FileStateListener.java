package cn.domob.app.gamecenter.e;

/**
 * 文件状态回调接口
 * */
interface FileStateListener {

	/**
	 * 已存在可用文件
	 * */
	void onFileExists(String filePath);

	/**
	 * 存在但未完成的文件
	 * */
	void onFileIncomplete(String filePath);

	/**
	 * 文件不存在
	 * */
	void onFileMissing(String filePath);
	
	/**
	 * 空间不足
	 * */
	void onSpaceInsufficient(long sdsize, long romsize);

	/**
	 * sd卡不存在
	 * */
	void onSdCardUnavailable();
	
	/*
	 * 错误回调
	 */
	void onError(String errorMessage);
}
