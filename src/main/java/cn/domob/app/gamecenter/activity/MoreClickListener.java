/*
 * Handles the More tab click. It highlights tab index 3, records a TCAgent event with the same
 * string as id and label, then opens the More page.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class MoreClickListener implements View.OnClickListener {
  final MainFrameActivity activity;

  MoreClickListener(MainFrameActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View v) {
    activity.highlightTab(3);
    TCAgent.onEvent(activity, "进入更多页首页", "进入更多页首页");
    activity.openMore();
  }
 }
