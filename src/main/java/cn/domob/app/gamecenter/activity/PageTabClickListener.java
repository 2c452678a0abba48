/*
 * Tab click handler bound to one page index at construction. A click switches the activity's
 * ViewPager to that page, so each tab needs its own instance.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

public final class PageTabClickListener implements View.OnClickListener {

	final ViewPagerActivity activity;
	private int pageIndex = 0;

	/**
	 * @param activity
	 * @param pageIndex 点击的tab索引号
	 */
	public PageTabClickListener(ViewPagerActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onClick(View v) {
		activity.viewPager.setCurrentItem(pageIndex);
	}
}
