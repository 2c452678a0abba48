/*
 * Creates a new tuple-scheme codec for SendAPKInfoResult on each getScheme call; it serves as that
 * class's TupleScheme entry.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SendAPKInfoResultTupleSchemeFactory implements SchemeFactory {
    private SendAPKInfoResultTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new SendAPKInfoResultTupleScheme((byte) 0);
    }

    SendAPKInfoResultTupleSchemeFactory(byte ignored) {
        this();
    }
}
