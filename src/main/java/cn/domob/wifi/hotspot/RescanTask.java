/*
 * Polls in steps of heartbeatMs: on each step it forgets the stored hotspot network if not yet
 * connected and starts a new Wi-Fi scan. It gives up with a search-timeout callback after
 * rescanTimeoutMs. Elapsed time is added before sleeping, so with 2000 and 30000 the timeout fires
 * on the 15th wake-up. The flag is checked again after each sleep because closeConnections or
 * onScanResults may clear it meanwhile.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;

final class RescanTask implements Runnable {
	final HotspotManager manager;
	RescanTask(HotspotManager manager) {
		this.manager=manager;		
	}
	@Override
	public final void run() {
        int elapsedMs = 0;
        this.manager.rescanning = true;
        try {
            while (this.manager.rescanning) {
            	elapsedMs = elapsedMs + this.manager.heartbeatMs;
                Thread.sleep(this.manager.heartbeatMs);
                if (this.manager.rescanning) {
                    if (elapsedMs >= this.manager.rescanTimeoutMs) {
                        this.manager.rescanning = false;
                        this.manager.listener.onSearchTimeout();
                        // The receiver is unregistered on timeout. A later StopTask catches the
                        // failure of unregistering it a second time.
                        this.manager.context.unregisterReceiver(this.manager.receiver);
                    } else {
                    	String message = "重新扫描，时间:" + elapsedMs;
                        if (!this.manager.connected){
                            this.manager.wifi.removeNetwork(Constants.HOTSPOT_SSID);
                        }
                        this.manager.wifi.startScan();
                        // Clearing failed lets onScanResults try joining again on the next scan
                        // result.
                        this.manager.failed = false;
                    }
                }
            }
        } catch (Exception e) {
        	e.getMessage();
        }
	}
}
