/*
 * Hands out a new standard scheme for SendApkResult on each call.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendApkResultStandardSchemeFactory implements SchemeFactory {
    public IScheme getScheme() {
	return new SendApkResultStandardScheme();
    }
}
