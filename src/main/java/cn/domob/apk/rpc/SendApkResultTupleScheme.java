/*
 * Encodes SendApkResult in Thrift's tuple form: a one-bit presence set, followed by the status's
 * integer only when success is set.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

class SendApkResultTupleScheme extends TupleScheme {
    public void write(TProtocol prot, TBase struct) throws TException {
	SendApkResult sendAPKResult = (SendApkResult) struct;
	TTupleProtocol oprot = (TTupleProtocol) prot;
	BitSet optionals = new BitSet();
	if (sendAPKResult.isSetSuccess()) {
	    optionals.set(0);
	}
	// Bit 0 set means an I32 follows. For example, a set status writes bit 0 = 1 and then its
	// value, while an unset one writes just the zero bit.
	oprot.writeBitSet(optionals, 1);
	if (sendAPKResult.isSetSuccess())
	    oprot.writeI32(sendAPKResult.success.getValue());
    }

    public void read(TProtocol prot, TBase struct) throws TException {
	SendApkResult sendAPKResult = (SendApkResult) struct;
	TTupleProtocol iprot = (TTupleProtocol) prot;
	BitSet incoming = iprot.readBitSet(1);
	if (incoming.get(0)) {
	    // Turns the integer back into a status through findByValue, as the standard reader does.
	    sendAPKResult.success = ApkGetStatus.findByValue(iprot.readI32());
	    SendApkResult.validateSuccess();
	}
    }
}
