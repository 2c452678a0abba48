/*
 * Holds the title, image and container views of one category row, together with the CategoryPage
 * it belongs to.
 */
package cn.domob.app.gamecenter.uihelper;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemViewHolder {
	final CategoryPage owner;
	
	public TextView titleView;
	public ImageView imageView;
	public LinearLayout container;
	
	ItemViewHolder(CategoryPage page){			
			owner=page;
	}
}
