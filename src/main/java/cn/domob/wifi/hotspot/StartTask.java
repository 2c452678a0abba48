/*
 * Resets the manager's connection flags and starts the rescan thread. It then registers for
 * network-state and scan broadcasts, turns the hotspot off and Wi-Fi on, and forgets any stored
 * hotspot network. This forces onScanResults to add a fresh configuration.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;

final class StartTask implements Runnable {
	final HotspotManager manager;
	private StartTask(HotspotManager manager) {
		   this.manager=manager;	
	}

	/**
	 * The unused byte only provides a package-visible constructor, since the one-argument
	 * constructor is private.
	 */
	StartTask(HotspotManager manager, byte ignored) {
		this(manager);
	}
	
	@Override
	public final void run() {
        manager.stopping = false;
        manager.busy = false;
        manager.connected = false;
        manager.failed = false;
        manager.startRescan();
        manager.context.registerReceiver(manager.receiver, manager.filter);        
        manager.wifi.disableWifiAp();
        manager.wifi.enableWifi();
        manager.wifi.removeNetwork(Constants.HOTSPOT_SSID);
	}

}
