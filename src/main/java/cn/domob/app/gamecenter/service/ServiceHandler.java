/*
 * Runs on the service's background looper and forwards each queued start intent to handleIntent.
 * As a result, intents are handled one at a time, in order, off the main thread.
 */
package cn.domob.app.gamecenter.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
	final MessagePullService service;

	public ServiceHandler(MessagePullService pullService,
			Looper looper) {
		super(looper);
		service = pullService;
	}

	public final void handleMessage(Message msg) {
		service.handleIntent((Intent) msg.obj);
	}
}
