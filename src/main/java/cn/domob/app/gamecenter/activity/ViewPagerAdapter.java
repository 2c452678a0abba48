/*
 * Pager adapter over a list of prebuilt views. Each page object is the View itself: it is added to
 * the pager when instantiated and removed when destroyed, which is why isViewFromObject can
 * compare by identity. No paging state is saved or restored.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {

	public List views;
	final ViewPagerActivity activity;

	public ViewPagerAdapter(ViewPagerActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// Returning the view itself as the page key is what lets isViewFromObject match it by
		// reference later.
		return views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}
}
