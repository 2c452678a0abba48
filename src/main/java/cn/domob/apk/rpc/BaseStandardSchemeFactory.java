package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  /**
   * Returns a new ApkInfoStandardScheme on every call. No instance is shared.
   */
  class BaseStandardSchemeFactory
    implements SchemeFactory
  {
    private BaseStandardSchemeFactory()
    {
    }

    BaseStandardSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new ApkInfoStandardScheme((byte) 0);
    }
  }
