/*
 * Implements the apk-transfer RPC service on the receiving device. It stores the announced apk
 * info in the downloader, passes each incoming chunk to FileDownloader.receive, and maps the
 * returned status to listener callbacks. The busy flag marks a transfer in progress: it is set on
 * the first chunk and cleared on finish, failure or error. It is not cleared on the sender's stop
 * marker. Heartbeat strings are answered with true only when they match the expected constant.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.ApkGetStatus;
import cn.domob.apk.rpc.ApkInfo;
import cn.domob.apk.rpc.ApkService;

import java.nio.ByteBuffer;

final class ServiceHandler implements ApkService {
	final HotspotManager manager;
	public ServiceHandler(HotspotManager manager)	{
		this.manager=manager;	
		this.manager.busy = false;
	}
	
	@Override
	public final boolean sendAPKInfo(ApkInfo apkInfo) {
		// sendAPKInfo must arrive before the first chunk. Otherwise receive has no size or name
		// for checkStorage.
		this.manager.downloader.setApkInfo(apkInfo);
		this.manager.listener.onFileInfo(apkInfo);
		return true;
	}

	@Override
	public final ApkGetStatus sendAPK(ByteBuffer buffer) {
		ApkGetStatus status = ApkGetStatus.APK_Get_Failed;
		try {
            // onReceiveStarted fires once per transfer, because busy stays set until the transfer
            // ends.
            if (!this.manager.busy) {
            	this.manager.listener.onReceiveStarted();
                this.manager.busy = true;
            }

            try {
            	// 将接收到的字段，转换成字符串
                String s = new String(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                // 是否为停止发送的标记
                if (s.equals(Constants.TRANSFER_STOP)) {
                    this.manager.listener.onSenderStopped();
                    status = ApkGetStatus.APK_Get_Stoped;
                } else { 
                    // 接收文件（保存到本地）
                    status = this.manager.downloader.receive(buffer);
                    String message = "status:" + status;
                    if (status == ApkGetStatus.APK_Get_Finished) {
                        // 通知完成文件接收
                    	this.manager.listener.onFileReceived(this.manager.downloader.getApkInfo());
                        this.manager.busy = false;
                    } else if (status == ApkGetStatus.APK_Get_Failed) {
                        // 通知文件接收失败
                    	this.manager.listener.onReceiveFailed();
                        this.manager.busy = false;
                    } else if (status == ApkGetStatus.APK_Get_Geting) {
                    }
                }
            } catch (Exception e) {
                // Any failure here clears busy, so the next chunk reports a new start. The status
                // returned is whatever was assigned before the exception.
                this.manager.busy = false;
            }

        } catch (Exception e) {
        	e.getMessage();
        }
        return status;
	}

	@Override
	public final boolean senderSendUrgentData(String data){
		return Constants.HEARTBEAT.equals(data);
	}
}
