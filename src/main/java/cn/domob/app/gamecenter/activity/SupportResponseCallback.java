/*
 * Callback for the like request that takes no action on either outcome, so the local count set by
 * SupportClickListener stands whatever the server replies.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.connection.RequestCallback;

final class SupportResponseCallback implements RequestCallback {

	final SupportRequestThread parent;

	SupportResponseCallback(SupportRequestThread parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(String resultMessage, int httpStatusCode) {
		String message = "顶支持httpStatusCode:" + httpStatusCode;
	}

	@Override
	public final void onError(int error) {

	}
}
