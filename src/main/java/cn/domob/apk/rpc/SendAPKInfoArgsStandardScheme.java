/*
 * Reads and writes SendAPKInfoArgs in the field-tagged standard format. read scans field headers
 * until STOP, decodes id 1 as a nested ApkInfo and skips everything else. write emits the apkInfo
 * field only when it is non-null, then the STOP marker.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class SendAPKInfoArgsStandardScheme extends StandardScheme {

    private SendAPKInfoArgsStandardScheme() {
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoArgs args = (SendAPKInfoArgs) base;
        protocol.readStructBegin();

        for (; ; ) {
            TField field = protocol.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }

            switch (field.id) {
      case 1:
          if (field.type == TType.STRUCT) {
              // A fresh ApkInfo is created for each occurrence, so a repeated field 1 replaces the
              // earlier value instead of merging into it.
              args.apkInfo = new ApkInfo();
              // Delegates to ApkInfo.read, which decodes the nested struct through the same
              // protocol.
              args.apkInfo.read(protocol);
              SendAPKInfoArgs.validateApkInfo();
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

        SendAPKInfoArgs.validate();
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        SendAPKInfoArgs args = (SendAPKInfoArgs) base;
        SendAPKInfoArgs.validate();

        protocol.writeStructBegin(SendAPKInfoArgs.structDesc);
        // A null apkInfo is omitted, and the reader then leaves its field null.
        if (args.apkInfo != null) {
            protocol.writeFieldBegin(SendAPKInfoArgs.apkInfoFieldDesc);
            args.apkInfo.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    SendAPKInfoArgsStandardScheme(byte ignored) {
        this();
    }
}
