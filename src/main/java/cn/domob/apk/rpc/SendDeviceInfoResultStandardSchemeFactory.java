/*
 * Thrift asks this stateless factory for the standard-protocol codec of SendDeviceInfoResult.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendDeviceInfoResultStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public final IScheme getScheme()
  {
    // Returns a new scheme on every call. The scheme has no fields, so instances are
    // interchangeable.
    return new SendDeviceInfoResultStandardScheme((byte) 0);
  }

  private SendDeviceInfoResultStandardSchemeFactory()
  {
  }

  /**
   * This is the package-level way in: the byte is ignored and the private constructor does the
   * work.
   */
  SendDeviceInfoResultStandardSchemeFactory(byte unused)
  {
    this();
  }
}
