/*
 * Encodes and decodes the device-info struct as tagged fields. write emits each non-null string
 * with its id, followed by a stop marker. read loops over fields until that marker, matching them
 * by id.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class WifiDirectDeviceInfoStandardScheme extends StandardScheme {
    public final void read(TProtocol iprot, TBase struct) throws TException {
        WifiDirectDeviceInfo structx = (WifiDirectDeviceInfo) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            // Matching by id lets the two fields arrive in either order.
            switch (schemeField.id) {
                case 1:
                    // A field with a known id but a non-string type is skipped, leaving the old
                    // value in place.
                    if (schemeField.type != TType.STRING) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    // Reading into an existing object overwrites only the fields present; any
                    // field absent from the input keeps its earlier value.
                    structx.deviceName = iprot.readString();
                    WifiDirectDeviceInfo.validateDeviceName();
                    break;
                case 2:
                    if (schemeField.type != TType.STRING) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    structx.ip = iprot.readString();
                    WifiDirectDeviceInfo.validateIp();
                    break;
                default:
                    // Unknown ids are skipped whole, so extra fields from a peer do not break
                    // decoding.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        WifiDirectDeviceInfo.validate();
    }

    public final void write(TProtocol oprot, TBase struct) throws TException {
        WifiDirectDeviceInfo structx = (WifiDirectDeviceInfo) struct;
        WifiDirectDeviceInfo.validate();
        oprot.writeStructBegin(WifiDirectDeviceInfo.STRUCT_DESC);
        // A null string is omitted, so the reader sees that field as absent.
        if (structx.deviceName != null) {
            oprot.writeFieldBegin(WifiDirectDeviceInfo.DEVICE_NAME_FIELD_DESC);
            oprot.writeString(structx.deviceName);
            oprot.writeFieldEnd();
        }
        if (structx.ip != null) {
            oprot.writeFieldBegin(WifiDirectDeviceInfo.IP_FIELD_DESC);
            oprot.writeString(structx.ip);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
