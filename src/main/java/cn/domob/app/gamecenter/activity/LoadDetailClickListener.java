/*
 * Click handler that starts a new DetailLoadThread for each click, so repeated clicks issue
 * repeated detail requests.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class LoadDetailClickListener implements View.OnClickListener {

	final AppDetailActivity activity;

	LoadDetailClickListener(AppDetailActivity appDetailActivity) {
		this.activity = appDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		new DetailLoadThread(activity).start();
	}
}
