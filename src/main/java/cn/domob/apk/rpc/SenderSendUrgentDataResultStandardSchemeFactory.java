/*
 * Supplies a new SenderSendUrgentDataResultStandardScheme each time Thrift asks for the result's
 * field-tagged encoding. The struct registers this factory under StandardScheme.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  class SenderSendUrgentDataResultStandardSchemeFactory
    implements SchemeFactory
  {
    private SenderSendUrgentDataResultStandardSchemeFactory()
    {
    }

    SenderSendUrgentDataResultStandardSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new SenderSendUrgentDataResultStandardScheme((byte) 0);
    }
  }
