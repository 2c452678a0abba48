/*
 * Supplies a new ApkInfoTupleScheme each time Thrift asks for ApkInfo's tuple encoding. The marker
 * byte passed on is ignored.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  class ApkInfoTupleSchemeFactory
    implements SchemeFactory
  {
    private ApkInfoTupleSchemeFactory()
    {
    }

    ApkInfoTupleSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new ApkInfoTupleScheme((byte) 0);
    }
  }
