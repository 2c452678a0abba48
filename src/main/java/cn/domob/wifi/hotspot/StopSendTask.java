/*
 * Stops an APK transfer from the sending side. It raises FileDownloader's stop flag locally, then
 * opens a Thrift binary connection to the receiver at remoteHost, the address stored when the
 * receiver sent its device info, and passes the stop marker through sendAPK. A failure at any step
 * is only logged, so the listener gets no call for it.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.ApkServiceClient;

import java.nio.ByteBuffer;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

final class StopSendTask implements Runnable {
    final ApService owner;
    StopSendTask(ApService o) {
        owner = o;
    }
    @Override
    public final void run() {
        try {
            owner.logger.d(  "停止发送apk");
            // Static flag, so it stops every FileDownloader transfer in the process.
            FileDownloader.stopped = true;
            TSocket socket = new TSocket(owner.remoteHost, Constants.CLIENT_PORT);
            // owner.timeout bounds both the connect and the call, so an unreachable receiver ends
            // in the catch instead of hanging.
            socket.setTimeout(owner.timeout);
            socket.open();
            TBinaryProtocol protocol  = new TBinaryProtocol(socket);
            ApkServiceClient client = new ApkServiceClient(protocol);
            // A separate connection sends the stop message so the receiving side stops too.
            // getBytes uses the platform default charset.
            client.sendAPK(ByteBuffer.wrap(Constants.STOP_SEND_MESSAGE.getBytes()));
            // Reached only if the stop message was sent without an exception.
            owner.listener.onStopDelivered();
            owner.logger.d(  "apk发送完成");
        }catch (Exception e) {
            owner.logger.d(  "stopSendAPK:"+e.getMessage());
        }

    }
}
