/*
 * Builds a pooled Thrift server for the apk-transfer service in the constructor, on the calling
 * thread, and serves it in run. An existing server that is already serving is reused. Requests
 * arrive over strict binary protocol on LISTEN_PORT, with SERVER_TIMEOUT as the socket timeout.
 * serve blocks run's thread until closeConnections calls server.stop. Setup errors are swallowed,
 * which leaves server as it was, and run then does nothing if it is null.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.ApkServiceProcessor;

import org.apache.thrift.TProcessorFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransportFactory;

final class ServerStarter implements Runnable {
	final HotspotManager manager;
	public ServerStarter(HotspotManager manager) {
		this.manager=manager;	
		try {
            if (this.manager.server != null && this.manager.server.isServing()){
            	// 服务端已在运行，无需重新创建
            }
            else{
	            // One ServiceHandler instance handles every request. Creating it resets the
	            // manager's busy flag.
	            ApkServiceProcessor processor = new ApkServiceProcessor(new ServiceHandler(this.manager));
	            this.manager.serverTransport = new TServerSocket(Constants.LISTEN_PORT, Constants.SERVER_TIMEOUT);
                TThreadPoolServer.Args args = new TThreadPoolServer.Args(this.manager.serverTransport);
                args.protocolFactory(new TBinaryProtocol.Factory(true, true));
                args.transportFactory(new TTransportFactory());
                args.processorFactory(new TProcessorFactory(processor));
                this.manager.server = new TThreadPoolServer(args);
            }
	    }
	    catch (TTransportException e) {
            e.getMessage();
	    }
	    catch (Exception e) {
	        e.getMessage();
	    }
	}

	@Override
	public final void run(){
		try {
            if (this.manager.server != null && !this.manager.server.isServing()){
                this.manager.server.serve();
            }
        } catch (Exception e) {
        	String message = "GetterServer:" + e.getMessage();
        }
	}
}
