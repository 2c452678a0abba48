/*
 * Holds what both ends of the hotspot transfer must agree on: the access point's name and
 * password, each end's port, the timeout and the text markers sent between them. A peer built with
 * different values cannot join or understand the other end. StopSendTask reaches the receiver on
 * CLIENT_PORT.
 */
package cn.domob.wifi.common;

/**
 * 热点互传双方共用的常量，每对名称取同一个值
 */
public final class Constants {
	// 发送端热点的名称和密码（WPA密码至少8位）
	public static final String AP_SSID = "GameShareAP";
	public static final String HOTSPOT_SSID = AP_SSID;
	public static final String AP_PASSWORD = "gameshare2013";
	public static final String HOTSPOT_PASSWORD = AP_PASSWORD;

	// 发送端监听的端口
	public static final int SERVER_PORT = 9901;
	public static final int REMOTE_PORT = SERVER_PORT;
	// 接收端监听的端口
	public static final int LISTEN_PORT = 9902;
	public static final int CLIENT_PORT = LISTEN_PORT;
	// 服务端连接超时（毫秒），大于2秒的心跳间隔
	public static final int SERVER_TIMEOUT_MS = 10000;
	public static final int SERVER_TIMEOUT = SERVER_TIMEOUT_MS;

	// 心跳包
	public static final String HEARTBEAT_MESSAGE = "heartbeat";
	public static final String HEARTBEAT = HEARTBEAT_MESSAGE;
	// 停止发送的标记
	public static final String STOP_SEND_MESSAGE = "apk_transfer_stop";
	public static final String TRANSFER_STOP = STOP_SEND_MESSAGE;
	// 文件发送结束的标记
	public static final String TRANSFER_END = "apk_transfer_end";
}
