/*
 * read walks the tagged fields until STOP, stores a string field 1 as urgentData and then
 * validates the whole struct. write validates first, then sends the field only when urgentData is
 * non-null, followed by STOP.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

  /**
   * Field-tagged codec for SenderSendUrgentDataArgs. Fields may arrive in any order, and unknown
   * ids are skipped.
   */
  class SenderSendUrgentDataArgsStandardScheme extends StandardScheme<SenderSendUrgentDataArgs>
  {
    private SenderSendUrgentDataArgsStandardScheme()
    {
    }

    SenderSendUrgentDataArgsStandardScheme(byte marker)
    {
      this();
    }

    public void read(TProtocol iprot, SenderSendUrgentDataArgs struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is Thrift's STOP marker, which ends the struct.
        if (schemeField.type == TType.STOP) {
          // Breaking out instead of returning lets readStructEnd and the final validate run
          // exactly once, after all fields.
          break;
        }
        switch (schemeField.id) {
        case 1:
          // Type 11 is STRING. A field 1 of any other type is skipped rather than misread.
          if (schemeField.type == TType.STRING) {
            struct.urgentData = iprot.readString();
            // The per-field check runs as soon as the value is stored, before later fields are
            // read; the whole-struct validate follows after the loop.
            SenderSendUrgentDataArgs.validateUrgentData();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every case, skips included, ends here, so the next readFieldBegin starts at a field
        // header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      SenderSendUrgentDataArgs.validate();
    }

    public void write(TProtocol oprot, SenderSendUrgentDataArgs struct)
      throws TException
    {
      // Validation comes before writeStructBegin, so if it throws, nothing has been partly
      // written.
      SenderSendUrgentDataArgs.validate();

      oprot.writeStructBegin(SenderSendUrgentDataArgs.structDesc);
      // A null string is left out entirely, so a reader sees the field as unset.
      if (struct.urgentData != null) {
        oprot.writeFieldBegin(SenderSendUrgentDataArgs.urgentDataField);
        oprot.writeString(struct.urgentData);
        oprot.writeFieldEnd();
      }
      // STOP is always written, so an unset urgentData still yields a valid empty struct that a
      // reader ends at once.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
