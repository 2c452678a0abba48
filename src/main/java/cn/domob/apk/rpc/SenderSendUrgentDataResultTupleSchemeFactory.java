/*
 * Supplies a new SenderSendUrgentDataResultTupleScheme on each request. The struct registers this
 * factory under TupleScheme for tuple-protocol reads and writes.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  class SenderSendUrgentDataResultTupleSchemeFactory
    implements SchemeFactory
  {
    private SenderSendUrgentDataResultTupleSchemeFactory()
    {
    }

    SenderSendUrgentDataResultTupleSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new SenderSendUrgentDataResultTupleScheme((byte) 0);
    }
  }
