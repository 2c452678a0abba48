/*
 * Server handler for the senderSendUrgentData call. It decodes into an empty args struct, passes
 * the urgent string to the service and returns the boolean answer in a result marked as set, so
 * the client accepts the value rather than raising an exception.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

final class SenderSendUrgentDataProcessFunction extends ProcessFunction {
	public SenderSendUrgentDataProcessFunction() {
		super("senderSendUrgentData");
	}

	@Override
	protected final TBase getEmptyArgsInstance() {
		return new SenderSendUrgentDataArgs();
	}

	@Override
	protected final TBase getResult(Object o, TBase args) throws TException {
		ApkService service = (ApkService) o;
		SenderSendUrgentDataArgs senderSendUrgentDataArgs = (SenderSendUrgentDataArgs) args;
		SenderSendUrgentDataResult result = new SenderSendUrgentDataResult();
		result.success = service.senderSendUrgentData(senderSendUrgentDataArgs.urgentData);
		result.setSuccessIsSet(true);
		return result;
	}
}
