/*
 * Stored as a gallery item's tag, so a reused view gives back its screenshot ImageView without
 * another lookup.
 */
package cn.domob.app.gamecenter.uihelper;

import android.widget.ImageView;

final class ScreenshotHolder {
	final GalleryAdapter adapter;
	
	public ImageView screenshot;	
	ScreenshotHolder(GalleryAdapter galleryAdapter){
		    adapter=galleryAdapter;
	}
}
