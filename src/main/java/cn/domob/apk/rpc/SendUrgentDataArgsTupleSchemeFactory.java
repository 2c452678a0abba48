package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new tuple-scheme serializer for the urgent-data args on every call; the byte
 * constructor argument is ignored.
 */
final class SendUrgentDataArgsTupleSchemeFactory implements SchemeFactory {
	private SendUrgentDataArgsTupleSchemeFactory() {
	}

	SendUrgentDataArgsTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SendUrgentDataArgsTupleScheme((byte) 0);
	}
}
