/*
 * Background thread that polls DownloadManager's progress map every 300 ms. When the activity's
 * app has an entry, it copies the value into activity.progress and sends what 3 to uiHandler so
 * the UI side can redraw. running and polling are volatile, so changes made from another thread
 * are seen by the loop.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.function.DownloadManager;

final class AppDetailProgressPollThread extends Thread {

	final AppDetailActivity activity;

	AppDetailProgressPollThread(AppDetailActivity activity) {
		this.activity = activity;
	}

	// 该标志为是否退出线程
	volatile boolean running = true;

	// 是否进行轮询的标志
	volatile boolean polling = true;

	/**
	 * 停止
	 */
	public final void stopPolling() {
		// Only clears running; the loop exits after finishing its current pass and sleep, so one
		// more progress message may still be sent.
		running = false;
	}

	@Override
	public final void run() {
		super.run();
		// Repeats every 300 ms until stopPolling clears running. Clearing polling pauses refreshes
		// without ending the thread.
		while (running) {
			if (polling) {
				// The whole map is reloaded on each pass and replaces activity.dataMap, so the
				// activity always sees the latest snapshot.
				activity.dataMap = DownloadManager
						.loadProgressMap(activity);

				// map中存在该应用Id的记录时才刷新
				if (activity.dataMap.get(Long.parseLong(activity.appId + "")) != null) {
					// The key is rebuilt from appId's text, so appId 1024 looks up 1024L; the
					// value is cast to Integer, so progress entries must be Integers keyed by
					// Long.
					activity.progress = (Integer) activity.dataMap
							.get(Long.parseLong(activity.appId + ""));

					if (activity.uiHandler != null) {
						activity.uiHandler
								.sendEmptyMessage(3);
					}
				}
			}
			try {
				sleep(300);
			} catch (InterruptedException e) {
				// An interrupt does not end the loop; only stopPolling does.
				e.printStackTrace();
			}
		}
	}
}
