/*
 * Runs one send attempt on its own thread. It opens a Thrift binary connection to the peer and
 * announces the APK through sendAPKInfo. If the peer accepts, it streams the file with
 * FileDownloader.sendFile. Results reach the caller only through ServiceListener callbacks.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.ApkServiceClient;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;

final class ConnectTask implements Runnable {
    final ApService owner;
    ConnectTask(ApService o) {
        owner = o;
    }
    @Override
    public final void run() {
        try {
            owner.clientSocket = new TSocket(owner.remoteHost, Constants.CLIENT_PORT);
            owner.clientSocket.open();
            protocol = new TBinaryProtocol(owner.clientSocket);
            owner.client = new ApkServiceClient(protocol);
            try {
                // owner.server is set only by ServerTask after the hotspot is up, so a null here
                // means startAp has not finished or failed; the attempt then ends without any
                // listener callback.
                if(owner.server != null && owner.client != null){
                    owner.logger.d(  "try send files...");
                    boolean result = owner.client.sendAPKInfo(owner.apkInfo);
                    // A false reply from the peer ends the attempt with no listener callback.
                    if(result){
                        owner.logger.d(  "sendAPKInfo...");
                        owner.listener.onSendStarted();
                        // connected is true only while the file is being sent. The finally clears
                        // it even on failure, so send can run again.
                        owner.connected = true;
                        try {
                            if(owner.connectionHandler.sendFile(owner.client, owner.apkInfo.apkPath)){
                                owner.logger.d(  "onSendSuccess....");
                                owner.listener.onSendEnded();
                            }else{
                                owner.logger.d(  "onSendFailed....");
                                owner.listener.onSendFailed();
                            }
                        } catch (Exception e) {
                            // An exception from sendFile is only logged, so the listener hears
                            // neither onSendEnded nor onSendFailed.
                            owner.logger.d(  "sendFile");
                        }finally{
                            owner.logger.d(  "disconnected...");
                            owner.connected = false;
                        }
                    }
                 }else{
                    owner.logger.d(  "try fail:"+" ap创建失败");
                }
            } catch (Exception e) {
                owner.logger.d(  e.getMessage());
                owner.listener.onSendFailed();
            }
        } catch (Exception e) {
            owner.logger.d(  e.getMessage());
            owner.listener.onSendFailed();
        }
    }

    /**
     * Holds the binary protocol that wraps clientSocket for the client.
     */
    TProtocol protocol;
}
