/*
 * Serves the receiver's calls on the sending side. A device report stores the receiver's ip as
 * remoteHost, which StopSendTask later dials, notifies the listener, starts the heartbeat task and
 * answers with the listener's device name. A null device gets null back and changes nothing.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.DeviceInfoService;
import cn.domob.apk.rpc.WifiDirectDeviceInfo;

final class DeviceInfoServiceHandler implements DeviceInfoService {
    final ApService owner;
    DeviceInfoServiceHandler(ApService o) {
        owner = o;
    }
    @Override
    public final String sendGeterDeviceInfo(WifiDirectDeviceInfo device) {
        owner.logger.d(  "接收端设备信息:"+device);
        if(device != null){
            owner.remoteHost = device.ip;
            owner.listener.onConnected(device);
            // Only one heartbeat thread is started per connection. StopApTask sets this field back
            // to null, so the next connection starts a new one.
            if(owner.urgentThread == null){
                owner.urgentThread = new Thread(new UrgentDataTask(owner));
                owner.urgentThread.start();
            }

            return owner.listener.getDeviceName();
        }else{
            return null;
        }
    }

    @Override
    public final boolean sendUrgentData(String data) {
        // Accepts only the heartbeat message; anything else returns false.
        return Constants.HEARTBEAT_MESSAGE.equals(data);
    }

}
