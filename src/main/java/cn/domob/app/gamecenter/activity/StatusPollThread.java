/*
 * Polls download progress on its own thread every 500 ms while active. It stores the progress map
 * and the pager's progress views on the activity, then sends message 3 to uiHandler. Both flags
 * are volatile, so writes from other threads reach the loop. setRefreshing(false) pauses the work
 * while the thread keeps sleeping, and stopPolling ends the loop after the current sleep.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.function.DownloadManager;

/**
 * 状态轮询线程
 * <p>
 * 获取当前游戏可以进行的操作，并转化为按钮
 */
final class StatusPollThread extends Thread {

    // 宿主活动
    final private MyGameActivity activity;
    // 设置轮询状态
    private volatile boolean active = true; // 轮询是否进行
    private volatile boolean refresh = true; // 是否刷新状态

    StatusPollThread(MyGameActivity act) {
        this.activity = act;
    }

    /**
     * 修改轮询状态为false，确保轮询线程的正常退出
     */
    public final void stopPolling() {
        this.active = false;
    }

    /**
     * 开始/停止状态刷新
     * 
     * @param refresh
     */
    public final void setRefreshing(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * 运行轮询线程
     * <p>
     * 每500毫秒刷新一次
     */
    @Override
    public final void run() {
        super.run();
        while (this.active) {
            try {
                if (this.refresh) {
                    this.activity.progressMap = DownloadManager.loadProgressMap(this.activity);

                    // Until allAppsPager exists, the map is still loaded each cycle, but no
                    // message is sent.
                    if (this.activity.allAppsPager != null){
                        this.activity.progressBars = this.activity.allAppsPager.progressViews;
                        this.activity.uiHandler.sendEmptyMessage(3);
                    }

                }

                // 睡眠500毫秒
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop continues, so interrupt() alone does
                // not end the thread.
                e.printStackTrace();
            }

        }
    }

}
