/*
 * Implements the service on the calling side. Each method wraps its argument in an args struct and
 * sends it as a named call. It then reads the reply into a result struct and either returns the
 * success value or throws.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class DeviceInfoServiceClient extends TServiceClient implements DeviceInfoService {

    public DeviceInfoServiceClient(TProtocol prot) {
        // One protocol serves as both input and output, so requests and replies share a transport.
        super(prot, prot);
    }

    public final String sendGeterDeviceInfo(WifiDirectDeviceInfo geterDeviceInfo) throws TException {
        SendGeterDeviceInfoArgs args = new SendGeterDeviceInfoArgs();
        args.setGeterDeviceInfo(geterDeviceInfo);
        sendBase("sendGeterDeviceInfo", args);
        SendDeviceInfoResult result = new SendDeviceInfoResult();
        // receiveBase blocks for the reply, rethrows any exception message from the server and
        // fills result.
        receiveBase(result, "sendGeterDeviceInfo");
        if (result.isSetSuccess()) {
            return result.success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "sendGeterDeviceInfo failed: unknown result");
    }

    public final boolean sendUrgentData(String urgentData) throws TException {
        SendUrgentDataArgs args = new SendUrgentDataArgs();
        args.setUrgentData(urgentData);
        sendBase("sendUrgentData", args);
        SendUrgentDataResult result = new SendUrgentDataResult();
        receiveBase(result, "sendUrgentData");
        // The boolean reply counts only when its set flag is on; otherwise MISSING_RESULT is
        // thrown.
        if (result.isSuccessSet()) {
            return result.success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "sendUrgentData failed: unknown result");
    }

}
