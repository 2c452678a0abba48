/*
 * On a tab header click, switches the activity's view pager to the tab index fixed at
 * construction.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class MyGameTabClickListener implements View.OnClickListener {

	/** Inner tab index */
	int tabIndex;

	/** Parent activity */
	final MyGameActivity activity;

	/** Constructor */
	public MyGameTabClickListener(MyGameActivity activity, int index) {
		this.activity = activity;
		this.tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
