/*
 * Hands out a new tuple-scheme codec for the sendGeterDeviceInfo arguments on each request.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendGeterDeviceInfoArgsTupleSchemeFactory implements SchemeFactory {
    public final IScheme getScheme() {
        return new SendGeterDeviceInfoArgsTupleScheme();
    }

}
