/*
 * Creates a new tuple-scheme codec for SendAPKInfoArgs on each getScheme call; it is registered in
 * that class's scheme map.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendAPKInfoArgsTupleSchemeFactory implements SchemeFactory {
    private SendAPKInfoArgsTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new SendAPKInfoArgsTupleScheme((byte) 0);
    }

    SendAPKInfoArgsTupleSchemeFactory(byte ignored) {
        this();
    }
}
