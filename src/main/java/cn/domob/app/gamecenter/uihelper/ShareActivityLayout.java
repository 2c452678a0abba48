/*
 * Sizes and places the widgets of the share screen in code, storing each view it finds in the
 * activity's own fields for later use. layoutViews runs one pass per widget: find the view by id,
 * build fresh RelativeLayout params from dp values times ScreenMetrics.density, and attach them.
 * It must run after the activity's content holds these ids, because findViewById returns null
 * otherwise and the first setLayoutParams call would throw.
 */
package cn.domob.app.gamecenter.uihelper;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.ShareDuoyouActivity;
import cn.domob.app.gamecenter.display.ScreenMetrics;

public final class ShareActivityLayout {
	
	private ShareDuoyouActivity activity;

	public ShareActivityLayout(ShareDuoyouActivity activity) {
		
		this.activity = activity;
	}
	
	public final void layoutViews () {
		
		//顶部title栏
		this.activity.topLayout = (RelativeLayout)this.activity.findViewById(
				R.id.shareact_top_id);
		// A full-width bar 66 dp high, pinned to the top; at density 2 this is 132 px. The first
		// share panel below is anchored to its id.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int)(66 * ScreenMetrics.density));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.activity.topLayout.setLayoutParams(layoutParams);
		
		//顶部返回按钮布局
		this.activity.backLayout = (RelativeLayout)this.activity.findViewById(
				R.id.shareact_top_back_layoutid);
		// Each block builds a new params object, because a params instance carries its rules and
		// margins to whatever view it is attached to.
		layoutParams = new RelativeLayout.LayoutParams(
				(int)(90 * ScreenMetrics.density),
				(int)(60 * ScreenMetrics.density));
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.activity.backLayout.setLayoutParams(layoutParams);
		
		//返回按钮图标
		this.activity.messageButton = (ImageView)this.activity.findViewById(
				R.id.shareact_top_backid);
		layoutParams = new RelativeLayout.LayoutParams(
				(int)(36 * ScreenMetrics.density),
				(int)(36 * ScreenMetrics.density));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.activity.messageButton.setLayoutParams(layoutParams);
		
		//topbar中name
		this.activity.titleView  = (TextView)activity.findViewById(
				R.id.shareact_name_id);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The title sits 5 dp to the right of the back area, tied to it by id, so it moves with
		// that area's 90 dp width.
		layoutParams.addRule(RelativeLayout.RIGHT_OF,
				R.id.shareact_top_back_layoutid);
		layoutParams.leftMargin = (int)(5 * ScreenMetrics.density);
		this.activity.titleView.setLayoutParams(layoutParams);
		
		//第一个分享方式布局
		this.activity.sharePanel = (RelativeLayout)this.activity.findViewById(
				R.id.shareact_mess_layoutid);
		layoutParams = new RelativeLayout.LayoutParams(
				(int)(400 * ScreenMetrics.density),
				(int)(78 * ScreenMetrics.density));
		// The screen is a vertical chain: the top bar, then this panel 40 dp down, the footer
		// panel 28 dp below it, and the status text 60 dp below the footer. Each link is tied by
		// the id of the view above.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.shareact_top_id);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.topMargin = (int)(40 * ScreenMetrics.density);
		this.activity.sharePanel.setLayoutParams(layoutParams);
		
		//蓝牙分享布局
		this.activity.shareFooter = (RelativeLayout)this.activity.findViewById(
				R.id.shareact_bluetooth_layoutid);
		layoutParams = new RelativeLayout.LayoutParams(
				(int)(400 * ScreenMetrics.density),
				(int)(78 * ScreenMetrics.density));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.BELOW,
				R.id.shareact_mess_layoutid);
		layoutParams.topMargin = (int)(28 * ScreenMetrics.density);
		this.activity.shareFooter.setLayoutParams(layoutParams);
		
		//分享result状况展示
		this.activity.statusText = (TextView)this.activity.findViewById(
				R.id.shareact_sharetext_id);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.shareact_bluetooth_layoutid);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.topMargin = (int)(60 * ScreenMetrics.density);
		// The text size is 18 times scaledDensity in raw pixels, so it follows the system font
		// scale.
		this.activity.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * ScreenMetrics.scaledDensity);
		this.activity.statusText.setLayoutParams(layoutParams);
	}
}
