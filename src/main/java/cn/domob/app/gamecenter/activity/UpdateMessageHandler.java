/*
 * Handler for the update prompt. A message whose what is 1 records a TCAgent event for confirming
 * the update, and every other what value is ignored.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Message;

import com.tendcloud.tenddata.TCAgent;

/**
 * 更新界面弹出的handler
 */
final class UpdateMessageHandler extends Handler {
  final MainFrameActivity activity;

  UpdateMessageHandler(MainFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: {
        TCAgent.onEvent(activity, "点击多游更新提醒的确定更新",
            "点击多游更新提醒的确定更新");
        break;
      }
    }
  };
}
