/*
 * Hands out a new tuple-scheme codec for the device-info struct each time.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class WifiDirectDeviceInfoTupleSchemeFactory implements SchemeFactory {
    public final IScheme getScheme() {
        return new WifiDirectDeviceInfoTupleScheme();
    }

}
