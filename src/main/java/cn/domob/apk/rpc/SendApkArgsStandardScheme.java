/*
 * Decodes and encodes SendApkArgs in Thrift's field-tagged form. Each field carries its id and
 * type, and a STOP marker ends the struct, so a reader can step past fields it does not know.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class SendApkArgsStandardScheme extends StandardScheme {
    public void read(TProtocol iprot, TBase struct) throws TException {
	TField schemeField;
	SendApkArgs sendAPKArgs = (SendApkArgs) struct;
	iprot.readStructBegin();
	// Reads fields until STOP. Unknown ids, and id 1 arriving with a type other than STRING, are
	// skipped, so input with extra or mismatched fields still parses.
	while (true) {
	    schemeField = iprot.readFieldBegin();
	    if (schemeField.type == TType.STOP) {
		break;
	    }
	    switch (schemeField.id) {
	    case 1:
		if (schemeField.type == TType.STRING) {
		    sendAPKArgs.apkData = iprot.readBinary();
		    SendApkArgs.validateApkData();
		} else {
		    TProtocolUtil.skip(iprot, schemeField.type);
		}
		break;
	    default:
		TProtocolUtil.skip(iprot, schemeField.type);
	    }

	    // Each field's end is consumed before the next begin, which keeps the protocol's nesting
	    // state in step.
	    iprot.readFieldEnd();
	}

	iprot.readStructEnd();

	SendApkArgs.validate();
    }

    public void write(TProtocol oprot, TBase struct) throws TException {
	SendApkArgs sendAPKArgs = (SendApkArgs) struct;
	SendApkArgs.validate();

	oprot.writeStructBegin(SendApkArgs.structDesc);
	// A null apkData writes no field at all, so the reading side leaves apkData null.
	if (sendAPKArgs.apkData != null) {
	    oprot.writeFieldBegin(SendApkArgs.apkDataField);
	    oprot.writeBinary(sendAPKArgs.apkData);
	    oprot.writeFieldEnd();
	}
	// This STOP marker is what ends the reader's loop.
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
