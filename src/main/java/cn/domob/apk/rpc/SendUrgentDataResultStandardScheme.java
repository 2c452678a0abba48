/*
 * Field-tagged serializer for the urgent-data result. Reading loops until STOP, accepts a bool
 * under id 0 and marks it set, and skips every other field; writing always emits the bool field
 * and then the stop marker.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SendUrgentDataResultStandardScheme extends StandardScheme {
	private SendUrgentDataResultStandardScheme() {
	}

	SendUrgentDataResultStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase tBase) throws TException {
		SendUrgentDataResult result = (SendUrgentDataResult) tBase;
		protocol.readStructBegin();
		TField field;
		while ((field = protocol.readFieldBegin()).type != TType.STOP) {
			switch (field.id) {
			case 0:
				if (field.type == TType.BOOL) {
					result.success = protocol.readBool();
					// Setting the bit is what lets callers tell a received false apart from a
					// missing value.
					result.setSuccessSet(true);
				} else {
					// A field with id 0 but a different type is skipped, so success stays unset.
					TProtocolUtil.skip(protocol, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(protocol, field.type);
				break;
			}
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
		result.validate();
	}

	@Override
	public final void write(TProtocol protocol, TBase tBase) throws TException {
		SendUrgentDataResult result = (SendUrgentDataResult) tBase;
		result.validate();
		protocol.writeStructBegin(SendUrgentDataResult.structDesc);
		// The field is written even when its set bit is clear, so any reader of this output sees
		// success as set.
		protocol.writeFieldBegin(SendUrgentDataResult.successField);
		protocol.writeBool(result.success);
		protocol.writeFieldEnd();
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
