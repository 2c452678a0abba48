/*
 * Gives Thrift the standard-protocol codec for ApkInfo; the factory holds no state of its own.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

  /**
   * Returns a new ApkInfoStandardScheme on every call. No instance is shared.
   */
  class ApkInfoStandardSchemeFactory
    implements SchemeFactory
  {
    private ApkInfoStandardSchemeFactory()
    {
    }

    /**
     * The byte argument is ignored; it lets package code create the factory past the private
     * constructor.
     */
    ApkInfoStandardSchemeFactory(byte marker)
    {
      this();
    }

    public IScheme getScheme()
    {
      return new ApkInfoStandardScheme((byte) 0);
    }
  }
