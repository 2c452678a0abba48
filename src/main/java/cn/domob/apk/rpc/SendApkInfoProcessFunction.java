/*
 * Server handler for the sendAPKInfo call. It supplies an empty args struct for the framework to
 * decode into, then passes the decoded info to the service and wraps the boolean answer in a
 * result.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

final class SendApkInfoProcessFunction extends ProcessFunction {
	public SendApkInfoProcessFunction() {
		super("sendAPKInfo");
	}

	@Override
	protected final TBase getEmptyArgsInstance() {
		return new SendAPKInfoArgs();
	}

	@Override
	protected final TBase getResult(Object o, TBase args) throws TException {
		ApkService service = (ApkService) o;
		SendAPKInfoArgs sendAPKInfoArgs = (SendAPKInfoArgs) args;
		SendAPKInfoResult result = new SendAPKInfoResult();
		result.success = service.sendAPKInfo(sendAPKInfoArgs.apkInfo);
		// Marking the result as set lets the client return this value instead of raising an
		// exception.
		result.setIsSet(true);
		return result;
	}
}
