package cn.domob.app.gamecenter.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class GameListClickListener implements View.OnClickListener {
  final MainFrameActivity activity;

  GameListClickListener(MainFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The dialog flag is turned off and tab 0 is highlighted before switching, and the game list is
    // opened after the event is logged.
    MainFrameActivity.disableShowDialog(activity);
    activity.highlightTab(0);
    MainFrameActivity.openSearch(activity);
    TCAgent.onEvent(activity, "游戏大厅精品列表-展现",
        "游戏大厅精品列表-展现");
    activity.openGameCenter();
  }
}
