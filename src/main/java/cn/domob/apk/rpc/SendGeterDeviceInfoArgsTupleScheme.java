/*
 * Encodes the sendGeterDeviceInfo arguments for the tuple protocol: a one-bit presence set
 * precedes the nested struct, which is written only when that bit is on.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SendGeterDeviceInfoArgsTupleScheme extends TupleScheme {
    public final void write(TProtocol prot, TBase struct) throws TException {
        SendGeterDeviceInfoArgs structx = (SendGeterDeviceInfoArgs) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (structx.isGeterDeviceInfoSet()) {
            optionals.set(0);
        }
        // No field ids are written, so reader and writer must agree on this bit and the order of
        // values.
        oprot.writeBitSet(optionals, 1);
        if (structx.isGeterDeviceInfoSet()) {
            structx.geterDeviceInfo.write(oprot);
        }
    }

    public final void read(TProtocol prot, TBase struct) throws TException {
        SendGeterDeviceInfoArgs structx = (SendGeterDeviceInfoArgs) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // A clear bit leaves geterDeviceInfo untouched.
        if (iprot.readBitSet(1).get(0)) {
            structx.geterDeviceInfo = new WifiDirectDeviceInfo();
            structx.geterDeviceInfo.read(iprot);
            SendGeterDeviceInfoArgs.validateGeterDeviceInfo();
        }
    }
}
