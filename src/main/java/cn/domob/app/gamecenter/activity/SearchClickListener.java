/*
 * Handles the Search tab click. It highlights tab index 2, records a TCAgent event with the same
 * string as id and label, then calls the activity's static openSearch.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class SearchClickListener implements View.OnClickListener {
  final MainFrameActivity activity;

  SearchClickListener(MainFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.highlightTab(2);
    TCAgent.onEvent(activity, "进入搜索首页", "进入搜索首页");
    MainFrameActivity.openSearch(activity);
  }
}
