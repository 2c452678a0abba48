/*
 * Hands out a new standard-scheme codec for the sendGeterDeviceInfo arguments on each request.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendGeterDeviceInfoArgsStandardSchemeFactory implements SchemeFactory {

    public final IScheme getScheme() {
        return new SendGeterDeviceInfoArgsStandardScheme();
    }

}
