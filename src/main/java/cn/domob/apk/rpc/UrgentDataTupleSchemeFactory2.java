package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  /**
   * Creates a new tuple scheme for the urgent-data arguments on every call.
   */
  class UrgentDataTupleSchemeFactory2
    implements SchemeFactory
  {
    private UrgentDataTupleSchemeFactory2()
    {
    }

    UrgentDataTupleSchemeFactory2(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new UrgentDataTupleScheme2((byte) 0);
    }
  }
