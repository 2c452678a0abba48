/*
 * Encodes and decodes SendDeviceInfoResult with Thrift's field-tagged standard protocol. read
 * loops over tagged fields until STOP and keeps only a string field 0 as success; write sends that
 * field only when success is non-null. Both directions call the static
 * SendDeviceInfoResult.validate. The cast of the TBase argument makes any other struct type fail
 * with ClassCastException.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes SendDeviceInfoResult with the standard scheme.
 */
final class SendDeviceInfoResultStandardScheme extends StandardScheme
{
  @Override
  public final void read(TProtocol protocol, TBase base)
    throws TException
  {
    SendDeviceInfoResult result = (SendDeviceInfoResult)base;
    // readStructBegin must come before the first readFieldBegin, matching writeStructBegin on the
    // writing side.
    protocol.readStructBegin();
    while (true)
    {
      TField field = protocol.readFieldBegin();
      // Type 0 is TType.STOP, which ends the struct.
      if (field.type == TType.STOP)
      {
        protocol.readStructEnd();
        SendDeviceInfoResult.validate();
        return;
      }
      switch (field.id)
      {
      // Unknown field ids are skipped, so a peer sending extra fields is still readable.
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 0:
        // Type 11 is TType.STRING. A field 0 of any other type is skipped rather than failing.
        if (field.type == TType.STRING)
        {
          result.success = protocol.readString();
          SendDeviceInfoResult.validate();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
      // Every handled or skipped field is closed here before the next readFieldBegin; the STOP
      // branch returns before it reaches this call.
      protocol.readFieldEnd();
    }
  }

  @Override
  public final void write(TProtocol protocol, TBase base)
    throws TException
  {
    SendDeviceInfoResult result = (SendDeviceInfoResult)base;
    // Validation runs before anything is written, so if it throws, the protocol has received no
    // bytes for this struct.
    SendDeviceInfoResult.validate();
    protocol.writeStructBegin(SendDeviceInfoResult.STRUCT_DESC);
    // When success is null, the field is left out of the output entirely.
    if (result.success != null)
    {
      protocol.writeFieldBegin(SendDeviceInfoResult.SUCCESS_FIELD_DESC);
      protocol.writeString(result.success);
      protocol.writeFieldEnd();
    }
    // The STOP marker ends the reader's loop and is written even when no field was, so an empty
    // result is a struct header plus STOP.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  private SendDeviceInfoResultStandardScheme()
  {
  }

  /**
   * The byte argument is ignored; the factories use this package-level constructor because the
   * no-arg one is private.
   */
  SendDeviceInfoResultStandardScheme(byte unused)
  {
    this();
  }
}
