package cn.domob.wifi.callback;

import cn.domob.apk.rpc.WifiDirectDeviceInfo;

/**
 * 发送端（热点一方）的回调
 */
public interface ServiceListener {

	// 接收端连上并送来设备信息
	void onConnected(WifiDirectDeviceInfo peer);

	// 回复给接收端的本机名称
	String getDeviceName();

	// 开始发送文件
	void onSendStarted();

	// 发送进度（百分数）
	void onSendProgress(String progress);

	// 发送成功
	void onSendEnded();

	// 发送失败
	void onSendFailed();

	// 上次连接未断开
	void onSendBusy();

	// 停止发送的消息已送达
	void onStopDelivered();

	// 心跳失败，双方断开
	void onReceiverDisconnected();
}
