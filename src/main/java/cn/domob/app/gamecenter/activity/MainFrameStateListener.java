/*
 * Connection-state callback for the main frame activity. On a connected state it reads the
 * activity's static logger into a local, and a disconnected state does nothing.
 */
package cn.domob.app.gamecenter.activity;

import cn.domob.app.gamecenter.util.Logger;
import cn.lib.listener.StateListener;

final class MainFrameStateListener implements StateListener {
  final MainFrameActivity activity;

  MainFrameStateListener(MainFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(boolean isConnected) {
    if (isConnected) {
      Logger logger = MainFrameActivity.logger;
    }
  }
}
