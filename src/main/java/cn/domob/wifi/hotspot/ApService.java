/*
 * Holds the state shared by one hotspot transfer session, and the task classes it creates read and
 * write that state directly through package-private fields. startAp and stop are queued on the
 * single TaskExecutor thread, so they run in the order they are called. send and stopSending each
 * start their own thread instead. A send only delivers data after startAp has brought the hotspot
 * up, because ConnectTask checks that server is set before it sends.
 */
package cn.domob.wifi.hotspot;

import android.content.Context;

import cn.domob.wifi.callback.ServiceListener;
import cn.domob.apk.rpc.ApkInfo;
import cn.domob.apk.rpc.ApkServiceClient;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TSocket;

public class ApService {
    ApkServiceClient client, urgentClient;
    TSocket clientSocket,urgentSocket;
    WifiApController wifiController;
    ServiceListener listener;
    Logger logger =  new Logger(ApService.class.getSimpleName());
    boolean connected = false;
    FileDownloader connectionHandler;
    Thread serverThread = null,sendThread = null;
    TServerTransport serverTransport;
    boolean urgentRunning = true;
    Thread urgentThread = null;
    /**
     * Milliseconds that UrgentDataTask uses both as the socket read timeout and as the sleep
     * between heartbeats.
     */
    int timeout = 2000;

    TServer server;

    ApkInfo apkInfo;
    boolean apCreated = false;

    TProtocol urgentProtocol;

    private Context context;

	public ApService(Context context, ServiceListener listener) {
        this.context = context;
        this.listener = listener;
        wifiController = new WifiApController(context);
        connectionHandler = new FileDownloader(context);
        connectionHandler.setProgressListener(listener);
	}

    /**
     * Peer host that ConnectTask and UrgentDataTask open their sockets to, on
     * Constants.CLIENT_PORT.
     */
    String remoteHost;

    /**
     * 创建并启动ap
     */
    public final void startAp(){
        // Queued rather than run inline, so it waits behind any earlier stop on the same worker
        // thread.
        TaskExecutor.execute(new StartApTask(this));
    }

    /**
     * 启动连接线程，连接对方并发送apk
     */
    public final void send(ApkInfo info){
        // Only one connection at a time. While one is active the listener gets onSendBusy
        // instead.
        if(!connected && (sendThread == null || !sendThread.isAlive())){
            apkInfo = info;
            connectionHandler.setApkInfo(info);
            sendThread  = new Thread(new ConnectTask(this));
            sendThread.start();
        }else{
            logger.d(  "上次连接未断开");
            listener.onSendBusy();
        }
    }

    public final void stopSending(){
        new Thread(new StopSendTask(this)).start();
    }

    /**
     * Runs on the calling thread, unlike stop, and may block while restoreWifi polls the Wi-Fi
     * state.
     */
    public final void cleanup(){
        if(wifiController != null){
            logger.d(  "onStop,关闭ap以及恢复wifi");
            wifiController.disableWifiAp();
            wifiController.restoreWifi();
        }
    }

    public final void stop(){
        TaskExecutor.execute(new StopApTask(this));
    }

}
