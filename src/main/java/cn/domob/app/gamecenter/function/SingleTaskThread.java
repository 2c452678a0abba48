/*
 * Each startTask call creates and starts a new HandlerThread, then posts one TaskRunnable to it,
 * which calls runTask on that thread.
 */
package cn.domob.app.gamecenter.function;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class SingleTaskThread {

	public final void startTask() {
		thread = new HandlerThread("single_task");
		thread.start();
		Handler h = new Handler(thread.getLooper());
		h.post(new TaskRunnable(SingleTaskThread.this));
	}

	public abstract void runTask();

	HandlerThread thread;
}
