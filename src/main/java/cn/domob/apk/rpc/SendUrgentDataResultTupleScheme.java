/*
 * Compact serializer for the urgent-data result. It writes a one-bit presence bitset and then the
 * boolean only when that bit is set; reading follows the same order.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

final class SendUrgentDataResultTupleScheme extends TupleScheme {
	private SendUrgentDataResultTupleScheme() {
	}

	SendUrgentDataResultTupleScheme(byte b) {
		this();
	}

	@Override
	public final void read(final TProtocol protocol, final TBase tBase)
			throws TException {
		final SendUrgentDataResult result = (SendUrgentDataResult) tBase;
		final TTupleProtocol tTupleProtocol = (TTupleProtocol) protocol;
		// When the bit is clear, both success and its set bit keep their current values.
		if (tTupleProtocol.readBitSet(1).get(0)) {
			result.success = tTupleProtocol.readBool();
			result.setSuccessSet(true);
		}
	}

	@Override
	public final void write(final TProtocol protocol, final TBase tBase)
			throws TException {
		final SendUrgentDataResult result = (SendUrgentDataResult) tBase;
		final TTupleProtocol tTupleProtocol = (TTupleProtocol) protocol;
		final BitSet bitSet = new BitSet();
		// The bit copies isSuccessSet, so an unset result sends only the bitset and no value.
		if (result.isSuccessSet())
			bitSet.set(0);
		tTupleProtocol.writeBitSet(bitSet, 1);
		if (result.isSuccessSet())
			tTupleProtocol.writeBool(result.success);
	}
}
