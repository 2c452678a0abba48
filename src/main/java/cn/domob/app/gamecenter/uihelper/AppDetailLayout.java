/*
 * Sizes and places the views of the app detail screen in code. initLayout looks up each view in
 * the activity's content by id, stores it in a field of the activity, and gives it layout params.
 * Each size is a dp value multiplied by ScreenMetrics.density and truncated to whole pixels. The
 * params class for each view follows its parent's type: RelativeLayout params for relative-layout
 * children, LinearLayout params for the full-width sections, and FrameLayout params for
 * contentLayout. It also builds a rounded placeholder icon from a bundled drawable. The activity
 * must have set its content view first, because a view that isn't found comes back null and the
 * next call on it fails.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.AppDetailActivity;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.ImageUtil;

/**
 * Keeps no state besides the activity whose fields it fills. Each call to initLayout looks every
 * view up again and builds new params and a new icon bitmap.
 */
public final class AppDetailLayout {

	/**
	 * The activity that owns the views; initLayout writes each view it finds into one of its
	 * fields.
	 */
	AppDetailActivity activity;

	public AppDetailLayout(AppDetailActivity activity) {
		this.activity = activity;
	}

	public final void initLayout() {
		// Reused for each RelativeLayout child, but given a fresh instance each time except where
		// noted, so changing one view's params does not move another.
		RelativeLayout.LayoutParams temp;
		activity.mainLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_parent_id);
		activity.headerLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_top_id);

		// 66dp tall and pinned to the top: at density 2.0 that is 132 pixels, and at 1.5 it is 99.
		temp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (66f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		activity.headerLayout.setLayoutParams(temp);

		activity.backLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_top_back_layoutid);
		// A 90x60dp box at the left of the header, centred vertically; the 36dp back image is
		// centred inside it.
		temp = new RelativeLayout.LayoutParams(
				(int) (90f * ScreenMetrics.density),
				(int) (60f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		temp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		activity.backLayout.setLayoutParams(temp);

		activity.backImage = (ImageView) activity
				.findViewById(R.id.appdetail_top_backid);
		temp = new RelativeLayout.LayoutParams(
				(int) (36f * ScreenMetrics.density),
				(int) (36f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_IN_PARENT);
		activity.backImage.setLayoutParams(temp);

		activity.titleText = (TextView) activity
				.findViewById(R.id.appdetail_name_id);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		// RIGHT_OF names a sibling by id, so the back box and the title must stay children of the
		// same RelativeLayout for this rule to take effect.
		temp.addRule(RelativeLayout.RIGHT_OF,
				R.id.appdetail_top_back_layoutid);
		temp.leftMargin = (int) (5f * ScreenMetrics.density);
		activity.titleText.setLayoutParams(temp);

		activity.scrollView = (ScrollView) activity
				.findViewById(R.id.appdetail_scroll_id);
		// The height is the screen height less 194dp, truncated after the subtraction: a
		// 1280-pixel screen at density 2.0 gives 1280 - 388 = 892 pixels.
		temp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.screenHeight - 194f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.BELOW, R.id.appdetail_top_id);
		activity.scrollView.setLayoutParams(temp);

		activity.contentLayout = (LinearLayout) activity
				.findViewById(R.id.appdetail_center_layoutid);
		// contentLayout gets FrameLayout params, so its parent must be a FrameLayout or a subclass
		// such as ScrollView, because a view group expects its own params class.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		activity.contentLayout.setLayoutParams(frameParams);

		activity.infoLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_image_layoutid);
		LinearLayout.LayoutParams temp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (120f * ScreenMetrics.density));
		activity.infoLayout.setLayoutParams(temp0);

		// Params for the 82dp icon, 12dp from the left; they are built here but applied only after
		// the icon's background is made.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) (82f * ScreenMetrics.density),
				(int) (82f * ScreenMetrics.density));
		lp.leftMargin = (int) (12f * ScreenMetrics.density);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);

		activity.iconImage = (ImageView) activity
				.findViewById(R.id.appdetail_image_id);
		// The rounding draws an opaque rounded rectangle on a transparent bitmap the size of the
		// decoded icon. It then draws the icon over it with SRC_IN, which keeps icon pixels only
		// where the rectangle already has alpha, so the corners stay transparent.
		Bitmap defaultIcon = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.default_app_icon);
		ImageView icon = activity.iconImage;
		// The radius is 16dp converted to screen pixels, but it is applied in the decoded bitmap's
		// own pixel space: at density 2.0 it cuts 32 bitmap pixels from each corner, whatever the
		// bitmap's size.
		int radius = (int) (16f * ScreenMetrics.density);
		Bitmap output = Bitmap.createBitmap(defaultIcon.getWidth(),
				defaultIcon.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, defaultIcon.getWidth(), defaultIcon.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = radius;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Only this colour's alpha matters; under SRC_IN the icon's own colours replace it inside
		// the shape.
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(defaultIcon, rect, rect, paint);
		// The rounded copy becomes the view's background, not its image source, so an image set
		// later on this ImageView is drawn above it.
		icon.setBackgroundDrawable(ImageUtil.toDrawable(output));

		activity.iconImage.setLayoutParams(lp);

		activity.screenshotLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_layout_id);
		// A 245x88dp block to the right of the icon, 15dp away and centred vertically.
		temp = new RelativeLayout.LayoutParams(
				(int) (245f * ScreenMetrics.density),
				(int) (88f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		temp.addRule(RelativeLayout.RIGHT_OF, R.id.appdetail_image_id);
		temp.leftMargin = (int) (15f * ScreenMetrics.density);
		activity.screenshotLayout.setLayoutParams(temp);

		activity.categoryText = (TextView) activity
				.findViewById(R.id.appdetail_appnameid);
		// Font padding is turned off so the text's top edge sits at the parent's top instead of a
		// few pixels lower.
		activity.categoryText.setIncludeFontPadding(false);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		activity.categoryText.setLayoutParams(temp);

		activity.sizeText = (TextView) activity
				.findViewById(R.id.appdetail_sizeid);
		activity.sizeText.setIncludeFontPadding(false);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.sizeText.setLayoutParams(temp);

		activity.versionText = (TextView) activity
				.findViewById(R.id.appdetail_version_nameid);
		activity.versionText.setIncludeFontPadding(false);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// This id is the view held in sizeText, so versionText sits 8dp below the centred
		// line.
		temp.addRule(RelativeLayout.BELOW, R.id.appdetail_sizeid);
		temp.topMargin = (int) (8f * ScreenMetrics.density);
		activity.versionText.setLayoutParams(temp);

		activity.stateText = (TextView) activity
				.findViewById(R.id.appdetail_download_textid);
		activity.stateText.setGravity(Gravity.CENTER);
		activity.stateText.setBackgroundColor(activity.getResources()
				.getColor(R.color.download_green));
		activity.stateText.setTextColor(activity.getResources().getColor(
				R.color.blue));
		temp = new RelativeLayout.LayoutParams(
				(int) (120f * ScreenMetrics.density),
				(int) (60f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		// Placed right of the screenshot block with 10dp on each side; together with the icon and
		// the block, the row needs 12+82+15+245+10+120+10 = 494dp across.
		temp.addRule(RelativeLayout.RIGHT_OF, R.id.appdetail_layout_id);
		temp.leftMargin = (int) (10f * ScreenMetrics.density);
		temp.rightMargin = (int) (10f * ScreenMetrics.density);
		activity.stateText.setLayoutParams(temp);

		activity.screenshotGallery = (Gallery) activity
				.findViewById(R.id.appdetail_scrollid);
		temp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (264f * ScreenMetrics.density));
		activity.screenshotGallery.setLayoutParams(temp0);

		activity.infoTable = (TableLayout) activity
				.findViewById(R.id.appdetail_intromess_layoutid);
		temp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The info table is inset 9dp on the left and right and 18dp from the view above it.
		temp0.leftMargin = (int) (9f * ScreenMetrics.density);
		temp0.topMargin = (int) (18f * ScreenMetrics.density);
		temp0.rightMargin = (int) (9f * ScreenMetrics.density);
		activity.infoTable.setLayoutParams(temp0);

		activity.developerText = (TextView) activity
				.findViewById(R.id.appdetail_domainid);
		// setTextSize(float) takes scaled pixels, so baseTextSize times textScale is an sp size
		// and the user's font scale applies on top of it; the five info texts all get this same
		// size.
		activity.developerText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.textScale);

		activity.downloadsText = (TextView) activity
				.findViewById(R.id.appdetail_loadcountid);
		activity.downloadsText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.textScale);

		activity.languageText = (TextView) activity
				.findViewById(R.id.appdetail_languageid);
		activity.languageText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.textScale);

		activity.requirementText = (TextView) activity
				.findViewById(R.id.appdetail_typeid);
		activity.requirementText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.textScale);

		activity.updateDateText = (TextView) activity
				.findViewById(R.id.appdetail_updateid);
		activity.updateDateText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.textScale);

		activity.detailLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_introduce_layoutid);

		activity.descriptionTitleText = (TextView) activity
				.findViewById(R.id.appdetail_introduceid);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		temp.leftMargin = (int) (9f * ScreenMetrics.density);
		temp.topMargin = (int) (15f * ScreenMetrics.density);
		activity.descriptionTitleText.setLayoutParams(temp);

		activity.descriptionText = (TextView) activity
				.findViewById(R.id.appdetail_introduce_viewid);
		temp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.BELOW, R.id.appdetail_introduceid);
		temp.topMargin = (int) (8f * ScreenMetrics.density);
		temp.leftMargin = (int) (9f * ScreenMetrics.density);
		temp.rightMargin = (int) (6f * ScreenMetrics.density);
		activity.descriptionText.setLayoutParams(temp);
		// Adds 7 raw pixels between lines, not scaled by density, with a multiplier of 1 so the
		// base line height is unchanged.
		activity.descriptionText.setLineSpacing(7f, 1f);

		activity.moreGamesLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_spread_layoutid);
		// A fixed strip 450dp wide and 32dp tall, at the right under the description text, which
		// must be its sibling for BELOW to apply; the expand label sits 8dp in from its right
		// edge.
		temp = new RelativeLayout.LayoutParams(
				(int) (450f * ScreenMetrics.density),
				(int) (32f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		temp.addRule(RelativeLayout.BELOW, R.id.appdetail_introduce_viewid);
		temp.rightMargin = (int) (16f * ScreenMetrics.density);
		temp.topMargin = (int) (12f * ScreenMetrics.density);
		activity.moreGamesLayout.setLayoutParams(temp);

		activity.expandText = (TextView) activity
				.findViewById(R.id.appdetail_spread_btid);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		temp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		temp.rightMargin = (int) (8f * ScreenMetrics.density);
		activity.expandText.setLayoutParams(temp);

		activity.buttonLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_support_layoutid);
		temp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		temp0.topMargin = (int) (15f * ScreenMetrics.density);
		activity.buttonLayout.setLayoutParams(temp0);

		activity.actionButton = (Button) activity
				.findViewById(R.id.appdetail_support_btid);
		temp = new RelativeLayout.LayoutParams(
				(int) (108f * ScreenMetrics.density),
				(int) (42f * ScreenMetrics.density));
		temp.leftMargin = (int) (9f * ScreenMetrics.density);
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.actionButton.setLayoutParams(temp);

		activity.tipText = (TextView) activity
				.findViewById(R.id.appdetail_supportcount_id);
		temp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		temp.leftMargin = (int) (30f * ScreenMetrics.density);
		// The tip text follows the 108dp button with a 30dp gap, both centred vertically.
		temp.addRule(RelativeLayout.RIGHT_OF, R.id.appdetail_support_btid);
		temp.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.tipText.setLayoutParams(temp);

		activity.bottomBar = (RelativeLayout) activity
				.findViewById(R.id.appdetail_bottom_id);
		// A 90dp bottom bar. Each of its three boxes is 60dp tall with 18dp above and 12dp below,
		// and 18 + 60 + 12 = 90, so each box fills the bar's height exactly.
		temp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (90f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activity.bottomBar.setLayoutParams(temp);

		activity.favoriteLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_favorite_layoutId);
		temp = new RelativeLayout.LayoutParams(
				(int) (72f * ScreenMetrics.density),
				(int) (60f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// setMargins takes left, top, right, bottom, so the box sits 12dp in from the left edge.
		temp.setMargins(
				(int) (12 * ScreenMetrics.density), (int) (18 * ScreenMetrics.density), 0,
				(int) (12 * ScreenMetrics.density));
		activity.favoriteLayout.setLayoutParams(temp);

		activity.favoriteImage = (ImageView) activity
				.findViewById(R.id.appdetail_favorite_id);
		temp = new RelativeLayout.LayoutParams(
				(int) (35f * ScreenMetrics.density),
				(int) (35f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_IN_PARENT);
		activity.favoriteImage.setLayoutParams(temp);

		activity.downloadLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_download_layoutId);
		temp = new RelativeLayout.LayoutParams(
				(int) (288f * ScreenMetrics.density),
				(int) (60f * ScreenMetrics.density));
		// Centred horizontally whatever the side boxes do; its 288dp plus the two 72dp boxes and
		// their 12dp and 9dp side margins take 453dp.
		temp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		temp.topMargin = (int) (18 * ScreenMetrics.density);
		temp.bottomMargin = (int) (12 * ScreenMetrics.density);
		activity.downloadLayout.setLayoutParams(temp);

		activity.downloadProgress = (ProgressBar) activity
				.findViewById(R.id.appdetail_download_progressid);
		// The progress bar shares the same params instance as downloadLayout, so it covers the same
		// centred 288x60dp box. A change to that instance moves both views.
		activity.downloadProgress.setLayoutParams(temp);

		// temp now points to a new instance, so the params shared by downloadLayout and the
		// progress bar are not changed by the lines below.
		activity.downloadImage = (ImageView) activity
				.findViewById(R.id.appdetail_download_id);
		temp = new RelativeLayout.LayoutParams(
				(int) (114f * ScreenMetrics.density),
				(int) (42f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_IN_PARENT);
		activity.downloadImage.setLayoutParams(temp);

		activity.shareLayout = (RelativeLayout) activity
				.findViewById(R.id.appdetail_share_layoutId);
		temp = new RelativeLayout.LayoutParams(
				(int) (72f * ScreenMetrics.density),
				(int) (60f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Mirrors the favourite box, with 9dp on the right instead of 12dp on the left.
		temp.setMargins(0, (int) (18 * ScreenMetrics.density),
				(int) (9 * ScreenMetrics.density), (int) (12 * ScreenMetrics.density));
		activity.shareLayout.setLayoutParams(temp);

		activity.shareImage = (ImageView) activity
				.findViewById(R.id.appdetail_share_id);
		temp = new RelativeLayout.LayoutParams(
				(int) (35f * ScreenMetrics.density),
				(int) (35f * ScreenMetrics.density));
		temp.addRule(RelativeLayout.CENTER_IN_PARENT);
		activity.shareImage.setLayoutParams(temp);
	}
}
