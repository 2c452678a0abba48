/*
 * Hands out a new standard-scheme serializer for the urgent-data args on every call; the byte
 * constructor argument is ignored.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendUrgentDataArgsStandardSchemeFactory implements SchemeFactory {
	private SendUrgentDataArgsStandardSchemeFactory() {
	}

	SendUrgentDataArgsStandardSchemeFactory(byte b) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new SendUrgentDataArgsStandardScheme((byte) 0);
	}
}
