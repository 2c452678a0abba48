/*
 * Pager adapter over a list of ready-made views. Each page is the list element itself: it is added
 * to the container when instantiated, removed when destroyed, and serves as the key that
 * isViewFromObject matches by identity. A null list gives zero pages.
 */
package cn.domob.app.gamecenter.uihelper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter {

	private List views;

	public ViewListPagerAdapter(List views) {
		this.views = views;
	}

	public final int getCount() {
		return this.views != null ? this.views.size() : 0;
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) this.views.get(position));
	}

	/**
	 * Keeps PagerAdapter's default of POSITION_UNCHANGED, so notifyDataSetChanged does not remove
	 * or reorder pages that already exist.
	 */
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) this.views.get(position), 0);
		return this.views.get(position);
	}
}
