/*
 * Toggles the description between expanded and collapsed on each click, using the parity of
 * activity.loadState. Odd counts expand the text and show the info table, and even counts collapse
 * it to three lines.
 */
package cn.domob.app.gamecenter.activity;

import android.util.Log;
import android.view.View;

final class ExpandTextClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	ExpandTextClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		// 展开或收起点击事件
		int lines = activity.descriptionText.getLineCount();
		// loadState is incremented after either branch, so clicks alternate. For example, 1
		// expands and becomes 2, then the next click collapses and it becomes 3.
		if (activity.loadState % 2 == 1) {
			// The line count is read before any setLines call here, so it reflects the height
			// currently shown.
			switch (lines) {
			case 1:
				activity.expandText.setText("...收起");
				activity.infoTable.setVisibility(View.VISIBLE);
				break;
			case 2:
				activity.expandText.setText("...收起");
				activity.descriptionText.setLines(2);
				activity.infoTable.setVisibility(View.VISIBLE);
				break;
			default:
				activity.expandText.setText("...收起");
				activity.infoTable.setVisibility(View.VISIBLE);
				activity.descriptionText.setLines(lines);
				break;
			}
		} else {
			activity.expandText.setText("...展开");
			activity.descriptionText.setLines(3); // 切换行数，此处默认设置为3行

		}
		Log.d("DomobSDK", "the  line is:" + lines);
		activity.loadState++;
	}
}
