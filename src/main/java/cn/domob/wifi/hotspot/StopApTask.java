/*
 * Tears down the sending side: it closes the client socket, stops the server, drops the thread
 * references and ends the heartbeat loop, then always calls ApService.cleanup. Each resource is
 * set to null right after it is closed, so running the task again skips whatever is already gone.
 */
package cn.domob.wifi.hotspot;

final class StopApTask implements Runnable {
    final ApService owner;

    StopApTask(ApService o) {
        owner = o;
    }

    @Override
    public final void run() {
        try {

            // A close that throws skips the rest of the try block, and the fields after it keep
            // their values.
            if (owner.clientSocket != null) {
                owner.clientSocket.close();
                owner.clientSocket = null;
                owner.logger.d(  "******client  stopped*********");
            }
            if (owner.server != null) {
                owner.server.stop();
                owner.server = null;
                owner.logger.d(  "******server stopped*********");
            }
            owner.logger.d("onStop 正常终止连接，清理相关连接，继续扫描连接");
            owner.sendThread = null;
            owner.serverThread = null;
            // Clearing urgentRunning ends the heartbeat loop after its current sleep. Threads are
            // not joined, only their references dropped.
            owner.urgentRunning = false;
            owner.urgentThread = null;
            owner.urgentClient = null;
        } catch (Exception e) {
            owner.logger.d(  "来自onStop的异常:"+e.getMessage());
        } finally {
            // cleanup runs even if closing throws, so the hotspot is always turned off and wifi
            // restored.
            owner.cleanup();
        }
    }
}
