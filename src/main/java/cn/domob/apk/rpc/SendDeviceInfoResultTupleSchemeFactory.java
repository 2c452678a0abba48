/*
 * Holds no state; the private constructor and the byte-taking package constructor allow creation
 * only from package code.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new SendDeviceInfoResultTupleScheme on each getScheme call.
 */
final class SendDeviceInfoResultTupleSchemeFactory implements SchemeFactory {
	private SendDeviceInfoResultTupleSchemeFactory() {
	}

	/**
	 * The byte is ignored; it only picks this constructor.
	 */
	SendDeviceInfoResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SendDeviceInfoResultTupleScheme((byte) 0);
	}
}
