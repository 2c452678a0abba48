/*
 * Declares the two remote calls shared by the client stub and the server processor.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TException;

public interface DeviceInfoService {
    public String sendGeterDeviceInfo(WifiDirectDeviceInfo geterDeviceInfo) throws TException;

    public boolean sendUrgentData(String urgentData) throws TException;
}
