/*
 * Creates a new standard-scheme codec for SendAPKInfoArgs on each getScheme call; it is registered
 * in that class's scheme map.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendAPKInfoArgsStandardSchemeFactory implements SchemeFactory {
    private SendAPKInfoArgsStandardSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new SendAPKInfoArgsStandardScheme((byte) 0);
    }

    SendAPKInfoArgsStandardSchemeFactory(byte ignored) {
        this();
    }
}
