/*
 * Keeps a heartbeat link to the peer on a second socket, to the same host and port as ConnectTask.
 * It calls senderSendUrgentData every timeout milliseconds until urgentRunning is cleared or a
 * call throws. A throw is treated as both sides having disconnected, so the task clears the
 * owner's flags and tells the listener.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.ApkServiceClient;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

final class UrgentDataTask implements Runnable {
    final ApService owner;
    UrgentDataTask(ApService o) {
        owner = o;
    }
    @Override
    public final void run() {
        try {
            owner.urgentSocket = new TSocket(owner.remoteHost, Constants.CLIENT_PORT);
            // The read timeout equals the sleep interval. With the default 2000 ms, a peer that
            // stops answering makes a call throw 2000 ms after it is sent.
            owner.urgentSocket.setTimeout(owner.timeout);
            owner.urgentSocket.open();
            owner.urgentProtocol = new TBinaryProtocol(owner.urgentSocket);
            owner.urgentClient = new ApkServiceClient(owner.urgentProtocol);
            try {
                owner.urgentRunning = true;
                // Clearing urgentRunning from another thread ends the loop only after the current
                // sleep and call, and that exit skips the disconnect callback.
                while(owner.urgentRunning){
                    Thread.sleep(owner.timeout);
                    boolean result = owner.urgentClient.senderSendUrgentData(Constants.HEARTBEAT_MESSAGE);
                    owner.logger.d(  "发送端发送心跳包，isSendUrgentDataSuccess："+result);
                    if(!result){
                        // 心跳失败时不中断循环
                    }
                }
            } catch (Exception e) {
                owner.logger.d(  "sendUrgentDataTest::::"+e.getMessage());
                owner.logger.d(  "双方互相断开");
                owner.urgentRunning = false;
                owner.connected = false;
                owner.urgentThread = null;
                // Skips the callback if StopApTask has already cleared urgentClient.
                if(owner.urgentClient != null){
                    owner.listener.onReceiverDisconnected();
                }
            }

        } catch (Exception e) {
            owner.logger.d(  "UrgentDataService:"+e.getMessage() );
        }
    }
}
