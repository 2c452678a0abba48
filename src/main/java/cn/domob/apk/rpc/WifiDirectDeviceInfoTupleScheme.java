/*
 * Encodes the device-info struct for the tuple protocol: a two-bit presence set comes first, then
 * the set strings in fixed order, name before address.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class WifiDirectDeviceInfoTupleScheme extends TupleScheme {
    public final void write(TProtocol prot, TBase struct) throws TException {
        WifiDirectDeviceInfo structx = (WifiDirectDeviceInfo) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (structx.isDeviceNameSet()) {
            optionals.set(0);
        }
        if (structx.isIpSet()) {
            optionals.set(1);
        }
        // Bit 0 stands for deviceName and bit 1 for ip; with only ip set, just bit 1 is on and one
        // string follows.
        oprot.writeBitSet(optionals, 2);
        if (structx.isDeviceNameSet()) {
            oprot.writeString(structx.deviceName);
        }
        if (structx.isIpSet()) {
            oprot.writeString(structx.ip);
        }
    }

    public final void read(TProtocol prot, TBase struct) throws TException {
        WifiDirectDeviceInfo structx = (WifiDirectDeviceInfo) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // The reader must take bits and strings in the writer's order, because no ids are sent; a
        // clear bit leaves that field untouched.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            structx.deviceName = iprot.readString();
            WifiDirectDeviceInfo.validateDeviceName();
        }
        if (incoming.get(1)) {
            structx.ip = iprot.readString();
            WifiDirectDeviceInfo.validateIp();
        }
    }
}
