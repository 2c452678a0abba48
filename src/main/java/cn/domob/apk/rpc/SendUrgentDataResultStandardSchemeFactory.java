package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new standard-scheme serializer for the urgent-data result on every call; the byte
 * constructor argument is ignored.
 */
final class SendUrgentDataResultStandardSchemeFactory implements SchemeFactory {
	private SendUrgentDataResultStandardSchemeFactory() {
	}

	SendUrgentDataResultStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SendUrgentDataResultStandardScheme((byte) 0);
	}
}
