/*
 * Decodes and encodes SendApkResult in Thrift's field-tagged form, turning the ApkGetStatus into
 * its integer value on write and back on read. A STOP marker closes the struct.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class SendApkResultStandardScheme extends StandardScheme {
    public void read(TProtocol iprot, TBase struct) throws TException {
	TField schemeField;
	SendApkResult sendAPKResult = (SendApkResult) struct;
	iprot.readStructBegin();
	// Loops until STOP. Unknown ids, and id 0 arriving with a type other than I32, are skipped
	// rather than rejected.
	while (true) {
	    schemeField = iprot.readFieldBegin();
	    if (schemeField.type == TType.STOP) {
		break;
	    }
	    switch (schemeField.id) {
	    case 0:
		if (schemeField.type == TType.I32) {
		    // The status becomes whatever ApkGetStatus.findByValue maps the integer to. If that is
		    // null, success reads as unset.
		    sendAPKResult.success = ApkGetStatus.findByValue(iprot
			    .readI32());
		    SendApkResult.validateSuccess();
		} else {
		    TProtocolUtil.skip(iprot, schemeField.type);
		}
		break;
	    default:
		TProtocolUtil.skip(iprot, schemeField.type);
	    }

	    iprot.readFieldEnd();
	}

	iprot.readStructEnd();

	SendApkResult.validate();
    }

    public void write(TProtocol oprot, TBase struct) throws TException {
	SendApkResult sendAPKResult = (SendApkResult) struct;
	SendApkResult.validate();

	oprot.writeStructBegin(SendApkResult.structDesc);
	// An unset success writes no field, so the struct contains only the STOP marker.
	if (sendAPKResult.success != null) {
	    oprot.writeFieldBegin(SendApkResult.successField);
	    // Writes getValue(), the integer that findByValue turns back into a status on the reading
	    // side.
	    oprot.writeI32(sendAPKResult.success.getValue());
	    oprot.writeFieldEnd();
	}
	oprot.writeFieldStop();
	oprot.writeStructEnd();
    }
}
