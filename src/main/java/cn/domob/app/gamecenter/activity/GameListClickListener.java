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
    // The search page is reset and tab 0 is highlighted before switching, and the game list is
    // opened after the event is logged.
    activity.resetSearchPage();
    activity.highlightTab(0);
    activity.openSearchActivity();
    TCAgent.onEvent(activity, "游戏大厅精品列表-展现",
        "游戏大厅精品列表-展现");
    activity.openGameList();
  }
}
