/*
 * Field-tagged serializer for the urgent-data args. Reading loops over tagged fields until STOP,
 * keeps a string found under id 1 and skips everything else; writing emits the field only when it
 * is non-null, then the stop marker.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SendUrgentDataArgsStandardScheme extends StandardScheme {
	private SendUrgentDataArgsStandardScheme() {
	}

	SendUrgentDataArgsStandardScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase tBase) throws TException {
		SendUrgentDataArgs args = (SendUrgentDataArgs) tBase;
		protocol.readStructBegin();
		TField field;
		// Unknown ids, and id 1 with a non-string type, are skipped rather than rejected, so input
		// that carries extra fields still decodes.
		while ((field = protocol.readFieldBegin()).type != TType.STOP) {
			switch (field.id) {
			case 1:
				if (field.type == TType.STRING) {
					args.urgentData = protocol.readString();
					args.validateField();
				} else {
					TProtocolUtil.skip(protocol, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(protocol, field.type);
				break;
			}
			// Each field must be closed before the next readFieldBegin, or the protocol loses its
			// place in the stream.
			protocol.readFieldEnd();
		}
		protocol.readStructEnd();
		args.validate();
	}

	@Override
	public final void write(TProtocol protocol, TBase tBase) throws TException {
		SendUrgentDataArgs args = (SendUrgentDataArgs) tBase;
		args.validate();
		protocol.writeStructBegin(SendUrgentDataArgs.structDesc);
		// Leaving out a null field means the reader also leaves urgentData null, so the unset
		// state survives a round trip.
		if (args.urgentData != null) {
			protocol.writeFieldBegin(SendUrgentDataArgs.urgentDataField);
			protocol.writeString(args.urgentData);
			protocol.writeFieldEnd();
		}
		// This stop marker is what ends the loop in read.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
