/*
 * Runs on a client thread to open a Thrift binary connection to the peer's device-info service. It
 * sends this device's SSID and IP and reports the peer's returned name. It then keeps the link
 * alive with a heartbeat every heartbeatMs until a stop or an error. All of its state lives in the
 * shared HotspotManager. Because stopping is set by StopTask, exceptions caused by a deliberate
 * shutdown do not trigger a rescan, while unexpected failures close everything and start one.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.DeviceInfoServiceClient;
import cn.domob.apk.rpc.WifiDirectDeviceInfo;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

final class ClientConnector implements Runnable {
	final HotspotManager manager;
	ClientConnector(HotspotManager manager){
		this.manager=manager;
	}
	@Override
	public final void run() {
        String deviceInfo = "";

        try 
        {
        	// The socket and client are stored on the manager so that closeConnections and
        	// StopTask can close them from other threads.
        	manager.socket = new TSocket(manager.host, Constants.REMOTE_PORT);
        	manager.socket.open();
        	TBinaryProtocol protocol = new TBinaryProtocol(manager.socket);
        	manager.protocolClient = new DeviceInfoServiceClient(protocol);
            WifiDirectDeviceInfo wifiDirectDeviceInfo = new WifiDirectDeviceInfo();
            wifiDirectDeviceInfo.deviceName = manager.getSsid();
            wifiDirectDeviceInfo.ip = manager.clientIp;
            
            // 向服务端发送自己的设备信息，并获取返回的设备信息
            deviceInfo = manager.protocolClient.sendGeterDeviceInfo(wifiDirectDeviceInfo);
            
            // 如果返回为空
            if("".equals(deviceInfo) || deviceInfo == null){
            	// A null or empty reply counts as a failed exchange. The socket stays open and no
            	// rescan starts on this path.
            	manager.listener.onSenderInfoFailed();
            }else{
	            // 表示已经连接
	            manager.listener.onReceiveReady();
	            manager.listener.onPeerName(deviceInfo);
	            
	            try 
	            {
	            	// Clearing failed here allows onScanResults to reconnect later if this link
	            	// drops.
	            	manager.failed = false;
	            	manager.heartbeatRunning = true;
	            	while (manager.heartbeatRunning) {	
	            		Thread.sleep(manager.heartbeatMs);
	            		boolean flag = manager.protocolClient.sendUrgentData(Constants.HEARTBEAT);
	            		String message = "发送心跳包，isSendUrgentDataSuccess：" + flag;
	            		// 如果发送失败，则表示服务端关闭了，则客户端也关闭
	            		if (!flag) {
	            			// closeConnections leaves heartbeatRunning unchanged. The loop
	            			// therefore ends only when StopTask clears the flag or when a call
	            			// throws.
	            			manager.closeConnections();
	            		} 
	            	}
	            }catch (Exception e) {
	            	// When StopTask has set stopping, the exception comes from the shutdown
	            	// itself, so no failure or rescan is reported.
	            	if(!manager.stopping){
		            	String message = "来自心跳包的异常：" + e.getMessage();  
		                manager.failed = true;
		        	    manager.closeConnections();
		
		                // heartbeatRunning is still true only when the loop was not ended by
		                // StopTask. Only then is the drop reported as a disconnect.
		                if(manager.heartbeatRunning){
		                	manager.listener.onSenderDisconnected();
		                }
		                
		                manager.connected = false;
		                manager.startRescan();
	            	}
	            }
            }
            
        } catch (Exception e) {
        	String message = "GeterClient:" + e.getMessage();
        	manager.closeConnections();
        	manager.connected = false;
        	manager.startRescan();
        } 
    }
}
