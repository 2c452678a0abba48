package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.RequestCallback;
import cn.domob.app.gamecenter.util.Logger;

/**
 * Callback for the bug report send. Neither outcome changes the activity's state.
 */
final class AbortDisplayCallback implements RequestCallback {
	  final AbortDisplayActivity activity;

	AbortDisplayCallback(AbortDisplayActivity act) {
		activity = act;
	}

    @Override
    public final void onResult(String json, int mark) {
        Logger logger = AbortDisplayActivity.logger;
        String message = "send bug report response:" + json;
    }

    @Override
    public final void onError(int errCode) {
        Logger logger = AbortDisplayActivity.logger;
        String message = "send bug report response:" + errCode;
    }

}
