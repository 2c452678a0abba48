/*
 * Carries UI work: subclasses implement applyResult, and postToHandler sends the task itself as a
 * Message through a new MainThreadHandler.
 */
package cn.domob.app.gamecenter.function;

import android.os.Message;

/**
 * 连接背景线程和GUI线程。
 */
public abstract class HandlerTask {

	public HandlerTask() {
	}

	public abstract void applyResult();

	public final void postToHandler() {
		Message msg = new Message();
		msg.obj = this;
		(new MainThreadHandler()).sendMessage(msg);
	}
}
