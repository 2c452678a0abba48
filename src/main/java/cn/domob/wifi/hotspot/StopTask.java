/*
 * Stops everything. Clearing heartbeatRunning and setting stopping first lets ClientConnector end
 * its loop without reporting a failure or rescanning. It then closes the download stream and the
 * connections. Unregistering the receiver and restoring Wi-Fi run in finally blocks, so they
 * happen even if the earlier steps throw.
 */
package cn.domob.wifi.hotspot;

final class StopTask implements Runnable {
	final HotspotManager manager;

	StopTask(HotspotManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			manager.heartbeatRunning = false;
			manager.stopping = true;

			try {
				manager.downloader.stop();
				manager.closeConnections();

			} catch (Exception e) {
				e.getMessage();
			}
		} finally {
			try {
				manager.context.unregisterReceiver(manager.receiver);
			} catch (Exception e) {
				e.getMessage();

			} finally {
				manager.wifi.restoreWifi();
			}

		}
	}

}
