package cn.domob.wifi.callback;

import cn.domob.apk.rpc.ApkInfo;

/**
 * 接收端的回调
 */
public interface ReceiverListener {

	// 已连接发送端
	void onReceiveReady();

	// 发送端回复的名称
	void onPeerName(String peerName);

	// 获取发送端设备信息失败
	void onSenderInfoFailed();

	// 心跳失败，连接断开
	void onSenderDisconnected();

	// 搜索热点超时
	void onSearchTimeout();

	// 收到文件信息
	void onFileInfo(ApkInfo apkInfo);

	// 开始接收文件
	void onReceiveStarted();

	// 发送端停止了发送
	void onSenderStopped();

	// 文件接收完成
	void onFileReceived(ApkInfo apkInfo);

	// 文件接收失败
	void onReceiveFailed();

	// 接收进度（百分数）
	void onReceiveProgress(String progress);
}
