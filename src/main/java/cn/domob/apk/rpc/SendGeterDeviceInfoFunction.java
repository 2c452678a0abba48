package cn.domob.apk.rpc;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

final class SendGeterDeviceInfoFunction extends ProcessFunction {

    public SendGeterDeviceInfoFunction() {
        super("sendGeterDeviceInfo");
    }

    /**
     * A fresh instance per call, into which the incoming arguments are read.
     */
    protected final TBase getEmptyArgsInstance() {
        return new SendGeterDeviceInfoArgs();
    }

    /**
     * The argument is passed through even when unset, so the handler may receive null.
     */
    protected final TBase getResult(Object iface, TBase args) throws TException {
        DeviceInfoService iface2 = (DeviceInfoService) iface;
        SendGeterDeviceInfoArgs argsx = (SendGeterDeviceInfoArgs) args;
        SendDeviceInfoResult result = new SendDeviceInfoResult();
        result.success = iface2.sendGeterDeviceInfo(argsx.geterDeviceInfo);
        return result;
    }

}
