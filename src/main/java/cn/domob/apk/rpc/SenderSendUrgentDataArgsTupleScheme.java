/*
 * write sends a presence mask and then urgentData when it is set; read mirrors this with
 * readBitSet(1) before reading the string. Both methods cast the protocol to TTupleProtocol, so
 * they work only when Thrift passes a tuple protocol.
 */
package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

  /**
   * Compact tuple encoding with no field tags. A presence bitmap comes before the values, so both
   * sides must agree on bit count and order.
   */
  class SenderSendUrgentDataArgsTupleScheme extends TupleScheme<SenderSendUrgentDataArgs>
  {
    private SenderSendUrgentDataArgsTupleScheme()
    {
    }

    SenderSendUrgentDataArgsTupleScheme(byte marker)
    {
      this();
    }

    public void write(TProtocol prot, SenderSendUrgentDataArgs struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetUrgentData()) {
        optionals.set(0);
      }
      // The bitmap is one bit wide, and bit 0 flags urgentData. The reader must use readBitSet(1)
      // to stay aligned.
      oprot.writeBitSet(optionals, 1);
      // The same isSetUrgentData test gates both the bit and the string, so a set bit always has a
      // string after it, and read depends on that.
      if (struct.isSetUrgentData())
        oprot.writeString(struct.urgentData);
    }

    public void read(TProtocol prot, SenderSendUrgentDataArgs struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(1);
      // If the bit is clear, the struct is left untouched.
      if (incoming.get(0)) {
        struct.urgentData = iprot.readString();
        // Only the per-field validateUrgentData runs on this path; the whole-struct validate that
        // the standard scheme calls after reading is not called here.
        SenderSendUrgentDataArgs.validateUrgentData();
      }
    }
  }
