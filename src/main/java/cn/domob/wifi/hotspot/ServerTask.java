/*
 * Runs the local Thrift server on its own thread once the hotspot exists, answering
 * DeviceInfoService calls through a DeviceInfoServiceHandler that holds the ApService. It
 * publishes serverTransport and server on the owner, so other tasks can reach the server and
 * ConnectTask can tell that the hotspot is ready. Failures while building or serving are only
 * logged.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.DeviceInfoServiceProcessor;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessorFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportFactory;

final class ServerTask implements Runnable {
    final ApService owner;
    ServerTask(ApService o) {
        owner = o;
    }
    @Override
    public final void run() {
        try {
            DeviceInfoServiceProcessor processor = new DeviceInfoServiceProcessor(new DeviceInfoServiceHandler(owner));
            owner.serverTransport = new TServerSocket(Constants.SERVER_PORT,Constants.SERVER_TIMEOUT_MS);
            TThreadPoolServer.Args args = new TThreadPoolServer.Args(owner.serverTransport);
            // The two true flags make the binary protocol strict on both read and write.
            args.protocolFactory(new TBinaryProtocol.Factory(true, true));
            args.transportFactory(new TTransportFactory());
            args.processorFactory(new TProcessorFactory(processor));
            // server is published before serve() so StopApTask and ConnectTask can see it.
            owner.server = new TThreadPoolServer(args);
            owner.logger.d(  "Server:Starting the apk_receiver server...");
            // Blocks this thread until server.stop() is called from StopApTask.
            owner.server.serve();
        } catch (TException e) {
            owner.logger.d(  e.getMessage());
        }catch (Exception e) {
            owner.logger.d(  e.getMessage());
        }
    }
}
