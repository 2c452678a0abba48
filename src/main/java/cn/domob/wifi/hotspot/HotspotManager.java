/*
 * Holds the receiving side's shared state: the Wi-Fi controller, listener, downloader, Thrift
 * server and socket, and the flags that the worker tasks read and write. start and stop queue
 * StartTask and StopTask. Scan broadcasts reach onScanResults through the registered
 * WifiStateReceiver. That method joins the hotspot once. RescanTask polls until it connects or
 * times out, and closeConnections tears down the server and socket. The flags are plain fields
 * shared between threads, and only the join decision in onScanResults is synchronized.
 */
package cn.domob.wifi.hotspot;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import cn.domob.wifi.callback.ReceiverListener;
import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.DeviceInfoServiceClient;

import java.util.List;

import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TSocket;

public class HotspotManager {
	Logger logger = new Logger(HotspotManager.class.getSimpleName());
	Context context;
	ReceiverListener listener;
	WifiApController wifi;

	WifiStateReceiver receiver;
	//SCAN
	IntentFilter filter;
	List scanResults;
	String host;
	String clientIp;
	/**
	 * Serves both as the heartbeat interval and as the rescan polling step.
	 */
	int heartbeatMs = 2000;
	Thread serverThread = null;
	Thread clientThread = null;
	boolean heartbeatRunning = true;
	private Thread rescanThread = null;
	/**
	 * With the 2000 ms step, the rescan gives up after 15 polls.
	 */
	int rescanTimeoutMs = 30000;
	boolean rescanning = true;
	boolean busy = false;
	boolean stopping = false;
	private String ssid = null;
	boolean connected = false;
	boolean failed = false;
	long lastScanTime = 0l;

	//SERVER
	TServerTransport serverTransport;
	TServer server;
	DeviceInfoServiceClient protocolClient;

	//SOCKET
	TSocket socket;
	FileDownloader downloader ;


	public HotspotManager(final Context context,final ReceiverListener callback) {
		this.context = context;
		this.listener = callback;
		wifi = new WifiApController(context);
		downloader = new FileDownloader(context);
		downloader.setListener(callback);
		receiver=new WifiStateReceiver(this);
		filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
	}
	

    public final void start(){
    	TaskExecutor.execute(new StartTask(this, (byte) 0));
   }

    public final String getSsid() {
        return this.ssid;
    }

    public final void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public final void stop() {
    	TaskExecutor.execute(new StopTask(this));
    }

    // 启动重新扫描线程
	final void startRescan(){
		// Each call starts a fresh thread. An earlier RescanTask keeps running until rescanning is
		// cleared.
		this.rescanThread = new Thread(new RescanTask(this));
		this.rescanThread.start();
    }

	// 将整数形式的IP地址转换成点分十进制字符串
	static String formatIpAddress(int ip) {
		return String.format("%d.%d.%d.%d", Integer.valueOf(ip & 0xff), Integer.valueOf(ip >> 8 & 0xff),
				Integer.valueOf(ip >> 16 & 0xff), Integer.valueOf(ip >> 24 & 0xff));
	}

	public final void onScanResults(List results){
		for(Object o:results){
			final ScanResult sr=(ScanResult)o;
			// Matches any SSID that contains the constant. The network actually added is always
			// the fixed HOTSPOT_SSID with its password.
			if(sr.SSID.contains(Constants.HOTSPOT_SSID)){
	            lastScanTime = System.currentTimeMillis();
	            String message = "扫描到需要连接的热点：" + sr.SSID;
	            synchronized(this){
	                // The join runs under the manager's lock and is tried only while not connected
	                // and not failed. This prevents repeated scan results from adding the network
	                // twice.
	                if(!connected && !failed){
	                	connected = wifi.addAndEnableNetwork(wifi.createWifiConfiguration(Constants.HOTSPOT_SSID, Constants.HOTSPOT_PASSWORD));
	                    if(connected){
	                        // A successful join ends the rescan loop at its next check.
	                        rescanning = false;
	                    }
	                }
	            }
			}
        }
	}

	final void closeConnections(){
        if(this.server != null){
            this.server.stop();
            this.server = null;
        }

        if(socket != null){
            socket.close();
            socket = null;
        }
        // Clearing rescanning ends a running RescanTask loop. Dropping the thread references does
        // not stop the threads themselves.
        this.rescanning = false;

        this.rescanThread = null;
        this.serverThread = null;
        this.clientThread = null;
    }
    

}
