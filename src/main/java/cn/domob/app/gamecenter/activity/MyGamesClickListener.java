/*
 * Handles the My Games tab click. It highlights tab index 1, records a TCAgent event with the same
 * string as id and label, then opens the activity's game page.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class MyGamesClickListener implements View.OnClickListener {
  final MainFrameActivity activity;

  MyGamesClickListener(MainFrameActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View v) {
    activity.highlightTab(1);
    TCAgent.onEvent(activity, "我的游戏全部游戏-展现",
        "我的游戏全部游戏-展现");
    activity.openMyGame();
  }
}
