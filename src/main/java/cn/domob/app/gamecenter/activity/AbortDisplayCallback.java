/*
 * Request callback that keeps a reference to its AbortDisplayActivity but ignores both the result
 * and any error code, so a finished request changes nothing.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.RequestCallback;

final class AbortDisplayCallback implements RequestCallback {
	  final AbortDisplayActivity activity;

	AbortDisplayCallback(AbortDisplayActivity act) {
		activity = act;
	}

    @Override
    public final void onResult(String json, int mark) {
    }

    @Override
    public final void onError(int errCode) {
    }

}
