package cn.domob.apk.rpc;

import java.nio.ByteBuffer;

import org.apache.thrift.TException;

/**
 * Service contract, implemented by ApkServiceClient and served through ApkServiceProcessor.
 */
public interface ApkService {
	ApkGetStatus sendAPK(final ByteBuffer p0) throws TException;
	
	boolean sendAPKInfo(final ApkInfo p0) throws TException;
	
	boolean senderSendUrgentData(final String p0) throws TException;
}
