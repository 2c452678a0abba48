/*
 * Holds no state; Thrift calls getScheme to get a standard-protocol codec for
 * SenderSendUrgentDataArgs.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  /**
   * Creates a new field-tagged scheme for the urgent-data arguments on each call.
   */
  class SenderSendUrgentDataArgsStandardSchemeFactory
    implements SchemeFactory
  {
    private SenderSendUrgentDataArgsStandardSchemeFactory()
    {
    }

    /**
     * The byte is ignored; this is how package code gets past the private constructor.
     */
    SenderSendUrgentDataArgsStandardSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new SenderSendUrgentDataArgsStandardScheme((byte) 0);
    }
  }
