/*
 * Reads and writes SenderSendUrgentDataResult in Thrift's field-tagged form. read loops over
 * tagged fields until STOP and fills success only when id 0 arrives with BOOL type. write emits
 * that one field and the stop marker.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

	class SenderSendUrgentDataResultStandardScheme extends StandardScheme<SenderSendUrgentDataResult>
	{
		private SenderSendUrgentDataResultStandardScheme() {
		}

		SenderSendUrgentDataResultStandardScheme(byte marker) {
			this();
		}

		public void read(TProtocol iprot, SenderSendUrgentDataResult struct)
				throws TException {
			iprot.readStructBegin();
			// The loop ends only on a STOP field. A field with an unknown id, or id 0 with a type
			// other than BOOL, is skipped whole, so peers with a different field set still parse.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP)
					break;
				switch (schemeField.id) {
				case 0:
					if (schemeField.type == TType.BOOL) {
						struct.success = iprot.readBool();
						struct.setSuccessIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Every field, kept or skipped, must be closed with readFieldEnd before the next
				// readFieldBegin.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			SenderSendUrgentDataResult.validate();
		}

		public void write(TProtocol oprot, SenderSendUrgentDataResult struct) throws TException {
			SenderSendUrgentDataResult.validate();

			oprot.writeStructBegin(SenderSendUrgentDataResult.STRUCT_DESC);
			// success is written even when its flag is unset, so the peer always receives a value,
			// false by default. The tuple scheme, by contrast, omits an unset value.
			oprot.writeFieldBegin(SenderSendUrgentDataResult.SUCCESS_FIELD_DESC);
			oprot.writeBool(struct.success);
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
