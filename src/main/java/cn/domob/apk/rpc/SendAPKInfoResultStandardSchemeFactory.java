/*
 * Creates a new standard-scheme codec for SendAPKInfoResult on each getScheme call; it serves as
 * that class's StandardScheme entry.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendAPKInfoResultStandardSchemeFactory implements SchemeFactory {
    private SendAPKInfoResultStandardSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new SendAPKInfoResultStandardScheme((byte) 0);
    }

    SendAPKInfoResultStandardSchemeFactory(byte ignored) {
        this();
    }
}
