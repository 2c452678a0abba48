/*
 * Encodes SendAPKInfoArgs in Thrift's tuple format: a one-bit presence mask, followed by the
 * ApkInfo only when the bit is set. There are no field headers, so reader and writer must agree on
 * field order and count.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SendAPKInfoArgsTupleScheme extends TupleScheme {
    private SendAPKInfoArgsTupleScheme() {
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoArgs args = (SendAPKInfoArgs) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Bit 0 marks apkInfo. When it is clear, nothing more is read and apkInfo keeps its prior
        // value.
        BitSet incoming = tupleProtocol.readBitSet(1);
        if (incoming.get(0)) {
            args.apkInfo = new ApkInfo();
            args.apkInfo.read(tupleProtocol);
            SendAPKInfoArgs.validateApkInfo();
        }
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoArgs args = (SendAPKInfoArgs) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        BitSet optionals = new BitSet();
        if (args.isSetApkInfo()) {
            optionals.set(0);
        }
        // Writes exactly one bit, matching readBitSet(1) on the reading side.
        tupleProtocol.writeBitSet(optionals, 1);
        if (args.isSetApkInfo()) {
            args.apkInfo.write(tupleProtocol);
        }
    }

    SendAPKInfoArgsTupleScheme(byte ignored) {
        this();
    }
}
