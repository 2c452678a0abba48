/*
 * Encodes SendApkArgs in Thrift's tuple form, which carries no field ids: a one-bit presence set,
 * then the value only when it is present.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

class SendApkArgsTupleScheme extends TupleScheme {
    public void write(TProtocol prot, TBase struct) throws TException {
	SendApkArgs sendAPKArgs = (SendApkArgs) struct;
	TTupleProtocol oprot = (TTupleProtocol) prot;
	BitSet optionals = new BitSet();
	if (sendAPKArgs.isSetApkData()) {
	    optionals.set(0);
	}
	// Bit 0 marks apkData as present. A set field writes bit 0 = 1 followed by the bytes, and an
	// unset field writes only the zero bit.
	oprot.writeBitSet(optionals, 1);
	if (sendAPKArgs.isSetApkData())
	    oprot.writeBinary(sendAPKArgs.apkData);
    }

    public void read(TProtocol prot, TBase struct) throws TException {
	SendApkArgs sendAPKArgs = (SendApkArgs) struct;
	TTupleProtocol iprot = (TTupleProtocol) prot;
	// The reader must use the same one-bit width as the writer, or the stream falls out of step.
	BitSet incoming = iprot.readBitSet(1);
	if (incoming.get(0)) {
	    sendAPKArgs.apkData = iprot.readBinary();
	    SendApkArgs.validateApkData();
	}
    }
}
