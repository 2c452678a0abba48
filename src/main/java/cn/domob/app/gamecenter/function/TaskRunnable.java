/*
 * Calls the owner's runTask on its HandlerThread, then quits that thread's looper so the thread
 * can end.
 */
package cn.domob.app.gamecenter.function;

final class TaskRunnable implements Runnable {

	TaskRunnable(SingleTaskThread thread) {
		owner = thread;
	}
	
	// 实现在新的线程中运行
	@Override
	public final void run() {
		owner.runTask();
		(owner).thread.getLooper().quit();
	}
	
	final SingleTaskThread owner;

}
