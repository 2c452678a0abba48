/*
 * Handles sendGeterDeviceInfo on the server side. TBaseProcessor reads the call into the empty
 * args instance. getResult then passes the nested device info to the service and wraps its string
 * reply.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

final class SendGeterDeviceInfoFunction extends ProcessFunction {

    public SendGeterDeviceInfoFunction() {
        super("sendGeterDeviceInfo");
    }

    protected final TBase getEmptyArgsInstance() {
        return new SendGeterDeviceInfoArgs();
    }

    protected final TBase getResult(Object iface, TBase args) throws TException {
        DeviceInfoService service = (DeviceInfoService) iface;
        SendGeterDeviceInfoArgs sendGeterDeviceInfoArgs = (SendGeterDeviceInfoArgs) args;
        SendDeviceInfoResult result = new SendDeviceInfoResult();
        // A null nested struct is passed to the service as is.
        result.success = service.sendGeterDeviceInfo(sendGeterDeviceInfoArgs.geterDeviceInfo);
        return result;
    }

}
