/*
 * Encodes and decodes the sendGeterDeviceInfo arguments as tagged fields. write emits the nested
 * struct only when present, followed by a stop marker. read loops over incoming fields until it
 * reaches that marker.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SendGeterDeviceInfoArgsStandardScheme extends StandardScheme {
    public final void read(TProtocol iprot, TBase struct) throws TException {
        SendGeterDeviceInfoArgs structx = (SendGeterDeviceInfoArgs) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            // Dispatch is by field id, not position, so fields may arrive in any order.
            switch (schemeField.id) {
                case 1:
                    // A field 1 of the wrong type is skipped, leaving geterDeviceInfo as it was
                    // instead of failing.
                    if (schemeField.type != TType.STRUCT) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    // A fresh nested struct replaces any earlier one before reading, so old values
                    // are not merged in.
                    structx.geterDeviceInfo = new WifiDirectDeviceInfo();
                    structx.geterDeviceInfo.read(iprot);
                    SendGeterDeviceInfoArgs.validateGeterDeviceInfo();
                    break;
                default:
                    // Unknown ids are skipped whole, so extra fields from a peer do not break this
                    // reader.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        SendGeterDeviceInfoArgs.validate();
    }

    public final void write(TProtocol oprot, TBase struct) throws TException {
        SendGeterDeviceInfoArgs structx = (SendGeterDeviceInfoArgs) struct;
        SendGeterDeviceInfoArgs.validate();
        oprot.writeStructBegin(SendGeterDeviceInfoArgs.STRUCT_DESC);
        // A null field is left out entirely, and the reader then leaves geterDeviceInfo null.
        if (structx.geterDeviceInfo != null) {
            oprot.writeFieldBegin(SendGeterDeviceInfoArgs.GETER_DEVICE_INFO_FIELD_DESC);
            structx.geterDeviceInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
