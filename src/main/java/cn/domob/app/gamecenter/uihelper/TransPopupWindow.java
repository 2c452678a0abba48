/*
 * Builds a small non-focusable popup with two buttons from the trans_popwindow layout. The
 * constructor inflates the content and sizes the buttons once. getPopupWindow creates the window
 * lazily and reuses it until dismiss drops it; the next call then builds a fresh window around the
 * same content view. Callers attach click handlers through the two button getters and show the
 * returned window themselves.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;

import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Field;

/**
 * 传情气泡对话框内容
 */
public final class TransPopupWindow {
	
	private Context context;
	
	private View contentView;
	private Button transButton;
	private Button receiveButton;
	/**
	 * Null until getPopupWindow creates it, and null again after dismiss. isShowing reports only
	 * whether this field is non-null.
	 */
	PopupWindow popupWindow;

	public TransPopupWindow(Context context) {
		
		this.context = context;
		
		this.contentView = LayoutInflater.from(context).inflate(
				R.layout.trans_popwindow, null);
		
		this.transButton = (Button)this.contentView.findViewById(R.id.trans_btid);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int)(165 * ScreenMetrics.density),
				(int)(65 * ScreenMetrics.density));
		layoutParams.topMargin = (int)(12 * ScreenMetrics.density);
		layoutParams.leftMargin = (int)(4 * ScreenMetrics.density);
		this.transButton.setLayoutParams(layoutParams);
		
		this.receiveButton = (Button)this.contentView.findViewById(R.id.trans_receiveid);
		layoutParams = new RelativeLayout.LayoutParams(
				(int)(165 * ScreenMetrics.density),
				(int)(64 * ScreenMetrics.density));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.leftMargin = (int)(4 * ScreenMetrics.density);
		layoutParams.bottomMargin = (int)(3 * ScreenMetrics.density);
		this.receiveButton.setLayoutParams(layoutParams);
	}
	
	public final PopupWindow getPopupWindow() {
		
		if (popupWindow == null) {
            // The window is 174 by 146 dp, set in pixels after scaling: 348 by 292 px at density
            // 2.
            this.popupWindow = new PopupWindow(contentView,
                    (int)(174 * ScreenMetrics.density),
                    (int)(146 * ScreenMetrics.density), false);
            this.popupWindow.setFocusable(false);

            // 低版本系统中锚点视图已移除时避免滚动回调崩溃
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Reflection replaces the window's private scroll listener with a
                // PopupScrollListener built from this wrapper, the private anchor field and the
                // original listener. Any exception is printed and ignored, which leaves the
                // default listener in place.
                try {
                    Field mAnchor = PopupWindow.class.getDeclaredField("mAnchor");
                    mAnchor.setAccessible(true);
                    Field mOnScrollChangedListener = PopupWindow.class
                            .getDeclaredField("mOnScrollChangedListener");
                    mOnScrollChangedListener.setAccessible(true);
                    ViewTreeObserver.OnScrollChangedListener originalListener = (ViewTreeObserver.OnScrollChangedListener) mOnScrollChangedListener
                            .get(popupWindow);
                    PopupScrollListener scrollFix = new PopupScrollListener(this, mAnchor,
                            originalListener);
                    mOnScrollChangedListener.set(popupWindow, scrollFix);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

        // The TCAgent event is logged on every call, not just when the window is first built. It
        // is tagged with the class name of the caller's context.
        TCAgent.onEvent(context, "click_header_trans+",
                "click_header_trans+" + context.getClass().getName());

        return this.popupWindow;
    }
	
	public final boolean isShowing () {
		
		return ((null != this.popupWindow) ? true : false);
	}
	
	public final void dismiss () {
		
		if (null != this.popupWindow) {
			
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
	}

	public final Button getTransButton() {
		return transButton;
	}

	public final Button getReceiveButton() {
		return receiveButton;
	}
}
