/*
 * Holds no state; Thrift calls getScheme to get the tuple-protocol codec for
 * SenderSendUrgentDataArgs.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  /**
   * Creates a new tuple scheme for the urgent-data arguments on every call.
   */
  class SenderSendUrgentDataArgsTupleSchemeFactory
    implements SchemeFactory
  {
    private SenderSendUrgentDataArgsTupleSchemeFactory()
    {
    }

    /**
     * The byte is ignored; it gives package code a way past the private constructor.
     */
    SenderSendUrgentDataArgsTupleSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new SenderSendUrgentDataArgsTupleScheme((byte) 0);
    }
  }
