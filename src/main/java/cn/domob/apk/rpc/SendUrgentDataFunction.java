/*
 * Handles sendUrgentData on the server side: the decoded string goes to the service, and its
 * boolean reply is returned inside a result struct.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

final class SendUrgentDataFunction extends ProcessFunction {
    public SendUrgentDataFunction() {
        super("sendUrgentData");
    }

    protected final TBase getEmptyArgsInstance() {
        return new SendUrgentDataArgs();
    }

    protected final TBase getResult(Object iface, TBase args) throws TException {
        DeviceInfoService service = (DeviceInfoService) iface;
        SendUrgentDataArgs sendUrgentDataArgs = (SendUrgentDataArgs) args;
        SendUrgentDataResult result = new SendUrgentDataResult();
        result.success = service.sendUrgentData(sendUrgentDataArgs.urgentData);
        // Marks the boolean as present; the client's sendUrgentData checks isSuccessSet and throws
        // MISSING_RESULT without it.
        result.setSuccessSet(true);
        return result;
    }

}
