package cn.domob.app.gamecenter.uihelper;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * Wraps the popup's own scroll listener and reads the anchor from the owner's current window on
 * every scroll.
 */
final class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final TransPopupWindow owner;
    final Field anchorField;
    final ViewTreeObserver.OnScrollChangedListener delegate;

    PopupScrollListener(TransPopupWindow owner, Field anchorField,
            ViewTreeObserver.OnScrollChangedListener delegate) {
        this.owner = owner;
        this.anchorField = anchorField;
        this.delegate = delegate;
    }

    @Override
    public final void onScrollChanged() {
        try {
            // Once dismiss has set the window to null, this read throws; the exception is caught
            // and nothing is forwarded.
            View anchor = (View) anchorField.get(owner.popupWindow);
            if (anchor != null) {
                this.delegate.onScrollChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
