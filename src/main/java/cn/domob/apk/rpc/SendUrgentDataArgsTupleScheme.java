/*
 * Compact serializer for the urgent-data args. It writes a one-bit presence bitset and then the
 * string only when that bit is set; reading follows the same order.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SendUrgentDataArgsTupleScheme extends TupleScheme {
	private SendUrgentDataArgsTupleScheme() {
	}

	SendUrgentDataArgsTupleScheme(byte b) {
		this();
	}

	@Override
	public final void read(final TProtocol tProtocol, final TBase tBase) throws TException {
		final SendUrgentDataArgs sendUrgentDataArgs = (SendUrgentDataArgs) tBase;
		TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
		// With no field tags in this format, the bit is the only sign that a string follows; when
		// it is clear, urgentData keeps its current value.
		if (tTupleProtocol.readBitSet(1).get(0)){
			sendUrgentDataArgs.urgentData = tTupleProtocol.readString();
			sendUrgentDataArgs.validateField();
		}
	}

	@Override
	public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
		final SendUrgentDataArgs sendUrgentDataArgs = (SendUrgentDataArgs) tBase;
		final TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
		final BitSet bitSet = new BitSet();
		if (sendUrgentDataArgs.isUrgentDataSet())
			bitSet.set(0);
		// Writer and reader must agree on a bitset width of 1 and on the field order, or the
		// stream loses alignment.
		tTupleProtocol.writeBitSet(bitSet, 1);
		if (sendUrgentDataArgs.isUrgentDataSet())
			tTupleProtocol.writeString(sendUrgentDataArgs.urgentData);
	}
}
