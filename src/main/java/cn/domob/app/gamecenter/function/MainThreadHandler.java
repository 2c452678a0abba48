/*
 * Runs applyResult on the main looper for any message whose obj is a HandlerTask, and ignores
 * every other message.
 */
package cn.domob.app.gamecenter.function;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程中建立的Handler。该Handler负责执行消息中携带的任务。
 * 
 */
final class MainThreadHandler extends Handler {

	public MainThreadHandler() {
		super(Looper.getMainLooper());
	}
	@Override
	public final void handleMessage(Message msg) {
		if(msg.obj != null
				&& msg.obj instanceof HandlerTask) {
			((HandlerTask) msg.obj).applyResult();
		}
	}

}
