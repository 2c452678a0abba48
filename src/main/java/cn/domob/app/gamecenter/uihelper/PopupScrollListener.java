/*
 * Wraps a PopupWindow's scroll-changed listener so the wrapped listener runs only while the
 * window's anchor, read by reflection through the given field, is non-null. Any reflection or
 * delegate failure is printed and swallowed, so the scroll callback never throws.
 */
package cn.domob.app.gamecenter.uihelper;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

final class PopupScrollListener implements
		ViewTreeObserver.OnScrollChangedListener {

	final Field anchorField;
	final PopupWindow window;
	final ViewTreeObserver.OnScrollChangedListener delegate;

	final MyGamePopupHelper helper;

	PopupScrollListener(MyGamePopupHelper helper, Field anchorField,
			PopupWindow window, ViewTreeObserver.OnScrollChangedListener delegate) {
		this.helper = helper;
		this.anchorField = anchorField;
		this.window = window;
		this.delegate = delegate;
	}

	// For TransPopupWindow: the anchor is read from the window it has just created.
	PopupScrollListener(TransPopupWindow owner, Field anchorField,
			ViewTreeObserver.OnScrollChangedListener delegate) {
		this(null, anchorField, owner.popupWindow, delegate);
	}

	@Override
	public final void onScrollChanged() {
		try {
			// The anchor is read on every scroll callback rather than cached in the constructor.
			View anchor = (View) this.anchorField.get(this.window);
			if (null != anchor) {
				this.delegate.onScrollChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
