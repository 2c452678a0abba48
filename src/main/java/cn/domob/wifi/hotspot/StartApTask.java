/*
 * Resets the owner's connection flags and brings up the hotspot with the fixed SSID and password.
 * On success it starts ServerTask on a new thread. On failure it only logs, and apCreated stays
 * false.
 */
package cn.domob.wifi.hotspot;

import cn.domob.wifi.common.Constants;

final class StartApTask implements Runnable {
    final ApService owner;

    StartApTask(ApService o) {
        owner = o;
    }

    @Override
    public final void run() {
        owner.connected = false;
        owner.apCreated = false;
        owner.urgentRunning = true;
        long time = System.currentTimeMillis();
        owner.logger.d("创建和启动ap");
        owner.apCreated = owner.wifiController.startAp(Constants.AP_SSID, Constants.AP_PASSWORD);
        owner.logger.d("ap创建和启动时间："+(System.currentTimeMillis() - time));
        if(owner.apCreated){
            owner.serverThread = new Thread(new ServerTask(owner));
            owner.serverThread.start();
        }else{
            owner.logger.d("ap启动失败");
        }
    }
}
