package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new tuple-scheme serializer for the urgent-data result on every call; the byte
 * constructor argument is ignored.
 */
final class SendUrgentDataResultTupleSchemeFactory implements SchemeFactory {
	private SendUrgentDataResultTupleSchemeFactory() {
	}

	SendUrgentDataResultTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SendUrgentDataResultTupleScheme((byte) 0);
	}
}
