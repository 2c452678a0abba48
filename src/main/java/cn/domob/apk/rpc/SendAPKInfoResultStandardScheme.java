/*
 * Reads and writes SendAPKInfoResult in the field-tagged standard format. read scans headers until
 * STOP, takes id 0 as a boolean and marks it set. write emits the success field unconditionally,
 * followed by STOP.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SendAPKInfoResultStandardScheme extends StandardScheme {
    private SendAPKInfoResultStandardScheme() {
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoResult result = (SendAPKInfoResult) base;
        protocol.readStructBegin();

        for (; ; ) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }

            switch (field.id) {
      case 0:
          // A wrong wire type for id 0 is skipped, leaving success and its set bit as they were.
          if (field.type == TType.BOOL) {
              result.success = protocol.readBool();
              result.setIsSet(true);
              break;
          }
          TProtocolUtil.skip(protocol, field.type);
          break;
      default:
          TProtocolUtil.skip(protocol, field.type);
          break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();

        SendAPKInfoResult.validate();
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoResult result = (SendAPKInfoResult) base;
        SendAPKInfoResult.validate();

        protocol.writeStructBegin(SendAPKInfoResult.structDesc);
        // Written even when the set bit is clear, so an unset result reaches the reader as a set
        // value carrying whatever success holds.
        protocol.writeFieldBegin(SendAPKInfoResult.successFieldDesc);
        protocol.writeBool(result.success);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    SendAPKInfoResultStandardScheme(byte ignored) {
        this();
    }
}
