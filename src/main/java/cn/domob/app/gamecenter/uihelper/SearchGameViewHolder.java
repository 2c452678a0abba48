/*
 * Holds the three views of one search result row, so a recycled row is refilled without repeated
 * findViewById calls.
 */
package cn.domob.app.gamecenter.uihelper;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchGameViewHolder {
	
	public ImageView arrowImage;
	public TextView nameText;
	public RelativeLayout itemLayout;
	final SearchGameAdapter adapter;

	SearchGameViewHolder(SearchGameAdapter adapter) {
		this.adapter = adapter;
	}
}
