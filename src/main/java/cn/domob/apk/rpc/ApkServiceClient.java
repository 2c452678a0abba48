/*
 * Client-side stub that turns each service call into a Thrift request and then blocks for the
 * reply on the same protocol. Each method fills an args struct, sends it under the method name,
 * reads a result struct back and returns that struct's success value. A reply without that value
 * raises an application exception instead of returning a default.
 */
package cn.domob.apk.rpc;

import java.nio.ByteBuffer;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class ApkServiceClient extends TServiceClient implements ApkService {
	public ApkServiceClient(final TProtocol tProtocol) {
		// The one protocol serves as both input and output, so requests and replies share the same
		// transport.
		super(tProtocol, tProtocol);
	}

	@Override
	public final boolean sendAPKInfo(final ApkInfo apkInfo) throws TException {
		final SendAPKInfoArgs sendAPKInfoArgs = new SendAPKInfoArgs();
		sendAPKInfoArgs.setApkInfo(apkInfo);
		// The name passed here must match a key in the server's process map, or the server finds
		// no handler for the call.
		sendBase("sendAPKInfo", sendAPKInfoArgs);
		final SendAPKInfoResult sendAPKInfoResult = new SendAPKInfoResult();
		receiveBase(sendAPKInfoResult, "sendAPKInfo");
		// A reply that lacks the success field fails the call rather than returning false, so
		// callers can tell a real false from an empty reply.
		if (sendAPKInfoResult.isSetSuccess())
			return sendAPKInfoResult.success;
		throw new TApplicationException(5, "sendAPKInfo failed: unknown result");
	}

	@Override
	public final ApkGetStatus sendAPK(final ByteBuffer byteBuffer) throws TException {
		final SendApkArgs sendApkArgs = new SendApkArgs();
		sendApkArgs.setApkData(byteBuffer);
		sendBase("sendAPK", sendApkArgs);
		final SendApkResult sendApkResult = new SendApkResult();
		receiveBase(sendApkResult, "sendAPK");
		// Same rule as above: the status is returned only when the reply marks it as set.
		if (sendApkResult.isSetSuccess())
			return sendApkResult.success;
		throw new TApplicationException(5, "sendAPK failed: unknown result");
	}

	@Override
	public final boolean senderSendUrgentData(final String urgentData) throws TException {
		final SenderSendUrgentDataArgs sendUrgentDataArgs = new SenderSendUrgentDataArgs();
		sendUrgentDataArgs.setUrgentData(urgentData);
		sendBase("senderSendUrgentData", sendUrgentDataArgs);
		final SenderSendUrgentDataResult sendUrgentDataResult = new SenderSendUrgentDataResult();
		receiveBase(sendUrgentDataResult, "senderSendUrgentData");
		if (sendUrgentDataResult.isSetSuccess())
			return sendUrgentDataResult.success;
		throw new TApplicationException(5, "senderSendUrgentData failed: unknown result");
	}
}
