package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new UrgentDataTupleScheme on each getScheme call.
 */
final class UrgentDataTupleSchemeFactory implements SchemeFactory {
	private UrgentDataTupleSchemeFactory() {
	}

	UrgentDataTupleSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new UrgentDataTupleScheme((byte) 0);
	}
}
