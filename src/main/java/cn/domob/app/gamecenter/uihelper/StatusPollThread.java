/*
 * Polls download progress in the background until the adapter is destroyed. Each pass reads the
 * progress map keyed by app id, copies each row's percentage into its ItemState and posts message
 * 7 with the row index. Passes are skipped while loadingMore is set, and each finished pass sleeps
 * 300 ms.
 */
package cn.domob.app.gamecenter.uihelper;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.DownloadManager;

final class StatusPollThread extends Thread {
    final AppListAdapter owner;

    StatusPollThread(AppListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (!this.owner.destroyed) {
            if (!this.owner.loadingMore) {
                // Any exception in a pass is printed and polling continues, so one bad pass does
                // not end the thread.
                try {
                    HashMap progress = DownloadManager
                            .loadProgressMap(this.owner.activity);
                    for (int i = 0; i < this.owner.appInfos.size(); i++) {
                        AppInfo item = this.owner.appInfos.get(i);
                        Integer p = (Integer) progress.get(item.getId());
                        // Rows without an ItemState yet, or without a map entry, are skipped.
                        if (i < this.owner.itemStates.size() && p != null) {
                            Message msg = new Message();
                            Bundle data = new Bundle();
                            data.putInt("INSIDE_POS", i);
                            msg.what = 7;
                            msg.setData(data);
                            // Below 100 the row is active unless its rank is 2; for example, p 45
                            // with rank 1 stores progress 45 and active true. At 100 or more the
                            // row is only marked inactive.
                            if (p < 100) {
                                this.owner.itemStates.get(i).progress = p;
                                if (item.getRank()
                                        != 2) {
                                    this.owner.itemStates.get(i).active = true;
                                } else {

                                    this.owner.itemStates.get(i).active = false;
                                }

                                this.owner.loadHandler.sendMessage(msg);

                            } else {
                                this.owner.itemStates.get(i).active = false;
                                this.owner.loadHandler.sendMessage(msg);
                            }
                        }
                    }
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return;
    }
}
