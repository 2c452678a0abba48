/*
 * Holds one grid cell's child views, found once by GameGridAdapter and stored as the cell's tag;
 * gridParent carries the app icon and icon the status background.
 */
package cn.domob.app.gamecenter.uihelper;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 网格项的视图持有者
 * 
 */
final class GridItemHolder {
	final GameClassificationView owner;
	public RelativeLayout gridParent;
	public RelativeLayout transBg;
	public ImageView icon;
	public RelativeLayout root;
	public ProgressBar progressBar;
	public TextView nameText;
	public RelativeLayout operateLayout;

	GridItemHolder(GameClassificationView owner) {
		super();
		this.owner = owner;
	}
}
