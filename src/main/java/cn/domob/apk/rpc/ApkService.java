/*
 * Declares the three remote calls the APK service offers; each one can fail with a Thrift
 * TException.
 */
package cn.domob.apk.rpc;

import java.nio.ByteBuffer;

import org.apache.thrift.TException;

public interface ApkService {
	ApkGetStatus sendAPK(final ByteBuffer apkData) throws TException;
	
	boolean sendAPKInfo(final ApkInfo apkInfo) throws TException;
	
	boolean senderSendUrgentData(final String urgentData) throws TException;
}
