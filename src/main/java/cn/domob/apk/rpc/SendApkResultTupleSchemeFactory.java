/*
 * Hands out a new tuple scheme for SendApkResult on each call.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendApkResultTupleSchemeFactory implements SchemeFactory {
    public IScheme getScheme() {
	return new SendApkResultTupleScheme();
    }
}
