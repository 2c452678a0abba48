/*
 * Frees a gallery's views and three bitmaps in one pass.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.util.Logger;

public class GalleryRecycler {
	private static Logger logger = new Logger(GalleryRecycler.class.getSimpleName());
	private LinearLayout galleryLayout;
	private RelativeLayout rootLayout;
	private Bitmap  firstBitmap,secondBitmap,thirdBitmap; 
	
	public  final void recycle(){	
		// Each step assumes its field is set. The first null field or failure throws into the
		// catch and leaves the later steps undone, and a second call stops at the nulled
		// galleryLayout.
		try {
			int childCount =galleryLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View item= galleryLayout.getChildAt(i);
				item.setBackgroundResource(0);
			}
			galleryLayout.removeAllViews();
			galleryLayout.setBackgroundResource(0);
			galleryLayout=null;
			
			firstBitmap.recycle();
			firstBitmap=null;
			secondBitmap.recycle();
			secondBitmap=null;
			thirdBitmap.recycle();
			thirdBitmap=null;
			
			rootLayout.removeAllViews();
			rootLayout.setBackgroundResource(0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
