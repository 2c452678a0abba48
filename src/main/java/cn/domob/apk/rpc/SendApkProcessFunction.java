/*
 * Server handler for the sendAPK call: the framework decodes the request into an empty args
 * struct, and getResult passes the APK bytes to the service and stores the returned status in a
 * new result.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

final class SendApkProcessFunction extends ProcessFunction {
	public SendApkProcessFunction() {
		super("sendAPK");
	}

	@Override
	protected final TBase getEmptyArgsInstance() {
		return new SendApkArgs();
	}

	@Override
	protected final TBase getResult(Object o, TBase args) throws TException {
		ApkService service = (ApkService) o;
		SendApkArgs sendApkArgs = (SendApkArgs) args;
		SendApkResult result = new SendApkResult();
		result.success = service.sendAPK(sendApkArgs.apkData);
		return result;
	}
}
