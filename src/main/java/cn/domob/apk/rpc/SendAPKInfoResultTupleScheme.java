/*
 * Encodes SendAPKInfoResult in Thrift's tuple format: a one-bit presence mask, followed by the
 * boolean only when the bit is set. Unlike in the standard scheme, an unset result stays unset
 * across the wire.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

final class SendAPKInfoResultTupleScheme extends TupleScheme {
    private SendAPKInfoResultTupleScheme() {
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoResult result = (SendAPKInfoResult) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // When bit 0 is clear, nothing more is read, and success and its set bit keep their prior
        // state.
        BitSet incoming = tupleProtocol.readBitSet(1);
        if (incoming.get(0)) {
            result.success = tupleProtocol.readBool();
            result.setIsSet(true);
        }
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoResult result = (SendAPKInfoResult) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        BitSet optionals = new BitSet();
        if (result.isSetSuccess()) {
            optionals.set(0);
        }
        // Writes exactly one bit, matching readBitSet(1) when decoding.
        tupleProtocol.writeBitSet(optionals, 1);
        if (result.isSetSuccess()) {
            tupleProtocol.writeBool(result.success);
        }
    }

    SendAPKInfoResultTupleScheme(byte ignored) {
        this();
    }
}
