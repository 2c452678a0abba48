/*
 * Encodes SenderSendUrgentDataResult in tuple form: a one-bit presence mask, then the boolean only
 * when that bit is set. read mirrors this exactly, so an unset result stays unset after the round
 * trip.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

  class SenderSendUrgentDataResultTupleScheme extends TupleScheme<SenderSendUrgentDataResult>
  {
    private SenderSendUrgentDataResultTupleScheme()
    {
    }

    SenderSendUrgentDataResultTupleScheme(byte marker)
    {
      this();
    }

    public void write(TProtocol prot, SenderSendUrgentDataResult struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetSuccess()) {
        optionals.set(0);
      }
      // The width 1 must equal the width in readBitSet below, because the mask carries no length
      // of its own.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetSuccess())
        oprot.writeBool(struct.success);
    }

    public void read(TProtocol prot, SenderSendUrgentDataResult struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.success = iprot.readBool();
        // The flag is set alongside the value so that isSetSuccess reports the field as received.
        struct.setSuccessIsSet(true);
      }
    }
  }
