/*
 * Turns Wi-Fi broadcasts into HotspotManager actions on the receiving side. Scan results are
 * cached and passed on when non-empty. A CONNECTED network state records the access point address
 * and the local address, then starts the client and server threads. Those threads start only while
 * the manager is marked connected and not stopping, and only when the matching thread field is
 * still null.
 */
package cn.domob.wifi.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

/**
 * 一个接收wifi热点状态的广播接收器,递送wifi连接事件，扫描事件
 */
final class WifiStateReceiver extends BroadcastReceiver {
	
	final HotspotManager owner;
	WifiStateReceiver(HotspotManager o) {
		owner = o;
	}
	
	/**
	 * Receives broadcast intents.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			owner.scanResults = owner.wifi.getScanResults();
			owner.logger.d("接收到wifi扫描结果");
			// A null or empty result list is stored but not passed on, so this receiver never
			// hands onScanResults an empty list.
			if(owner.scanResults != null && owner.scanResults.size() != 0) {
				owner.onScanResults(owner.scanResults);
			}
		}else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			Parcelable parcelableExtra = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				boolean connectSuccess = networkInfo.getState() == NetworkInfo.State.CONNECTED;
				owner.logger.d("State.CONNECTED："+connectSuccess);
				if (connectSuccess) {
					DhcpInfo dhcpInfo = owner.wifi.getDhcpInfo();
					// host becomes the DHCP server address, which is the access point's side, and
					// clientIp becomes this device's own leased address.
					owner.host = HotspotManager.formatIpAddress(dhcpInfo.serverAddress);
					owner.clientIp = HotspotManager.formatIpAddress(dhcpInfo.ipAddress);
					// CONNECTED broadcasts can repeat; the null checks below keep it to one client
					// thread and one server thread.
					if(owner.connected && !owner.stopping) {
						owner.logger.d("2222222222");
						if (owner.clientThread == null) {
							owner.logger.d("3333333");
							owner.clientThread = new Thread(new ClientConnector(owner));
							owner.clientThread.start();
						}
						if (owner.serverThread == null) {
							owner.serverThread = new Thread(new ServerStarter(owner));
							owner.serverThread.start();
						}

						owner.logger.d("从扫描到ap到连接上ap的时间："+(System.currentTimeMillis() - owner.lastScanTime));
					}
				}
			}
		}
	}
	
}
