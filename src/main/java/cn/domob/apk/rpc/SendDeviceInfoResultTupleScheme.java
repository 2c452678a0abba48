/*
 * Both methods cast the protocol to TTupleProtocol, so they work only when Thrift passes a tuple
 * protocol; any other protocol throws ClassCastException. No field ids or STOP marker are written,
 * so reader and writer must agree on the layout exactly. read leaves success untouched when the
 * bit is clear.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple-protocol codec for SendDeviceInfoResult. A one-bit presence mask comes first, and the
 * success string follows only when bit 0 is set.
 */
final class SendDeviceInfoResultTupleScheme extends TupleScheme {
	private SendDeviceInfoResultTupleScheme() {
	}

	SendDeviceInfoResultTupleScheme(byte b) {
		this();
	}

	@Override
	public final void read(TProtocol protocol, TBase tBase) throws TException {
		SendDeviceInfoResult result = (SendDeviceInfoResult) tBase;
		TTupleProtocol tTupleProtocol = (TTupleProtocol) protocol;
		// The width of 1 must match the writer's writeBitSet width, or every later read is
		// misaligned.
		if (tTupleProtocol.readBitSet(1).get(0)) {
			// validate runs only after a string has been read; a clear bit skips both the read and
			// the check.
			result.success = tTupleProtocol.readString();
			SendDeviceInfoResult.validate();
		}
	}

	@Override
	public final void write(TProtocol protocol, TBase tBase) throws TException {
		SendDeviceInfoResult result = (SendDeviceInfoResult) tBase;
		TTupleProtocol tTupleProtocol = (TTupleProtocol) protocol;
		BitSet bitSet = new BitSet();
		// The same isSetSuccess test decides both the bit and the string write, so a set bit
		// always has a string behind it, and read relies on that.
		if (result.isSetSuccess())
			bitSet.set(0);
		tTupleProtocol.writeBitSet(bitSet, 1);
		if (result.isSetSuccess())
			tTupleProtocol.writeString(result.success);
	}
}
