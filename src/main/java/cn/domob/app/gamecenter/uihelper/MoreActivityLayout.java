/*
 * Finds the views of the MoreActivity screen by id and stores them in the activity's fields. It
 * gives most of them fixed sizes and margins, each a design value multiplied by
 * ScreenMetrics.density. The screen has a user block followed by four rows: share, feedback, help
 * and update. Each row is 80 high and chained below a divider or the previous row, with a 48
 * square icon, a label to its right and an arrow on the right edge. initViews must run after the
 * activity has set a content view holding these ids, because every found view is used at once.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.MoreActivity;
import cn.domob.app.gamecenter.display.ScreenMetrics;

/**
 * 按照布局文件中的id查找控件并设置其位置和大小
 */
public final class MoreActivityLayout {

	private MoreActivity activity;

	public MoreActivityLayout(MoreActivity act) {
		this.activity = act;
	}

	/**
	 * 初始化视图
	 */
	public final void initViews() {

		// 父布局
		activity.parentLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_parentid);
		// 文本
		activity.titleText = (TextView) activity
				.findViewById(R.id.moreact_textid);
		// The title keeps its position and size here; only its typeface is changed.
		activity.titleText.setTypeface(Typeface.MONOSPACE);

		// 传输图片
		activity.transImage = (ImageView) activity
				.findViewById(R.id.moreact_transmition_imgid);

		// 头像、用户名和更新信息所在的布局
		activity.userLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_updatelayout_id);
		// The user block is 453 by 102 density units, for example 679 by 153 px at density 1.5. It
		// is centered under the top layout with a gap of 15.
		RelativeLayout.LayoutParams transRelativeLayout = new RelativeLayout.LayoutParams(
				(int) (453 * ScreenMetrics.density),
				(int) (102 * ScreenMetrics.density));
		transRelativeLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		transRelativeLayout.addRule(RelativeLayout.BELOW,
				R.id.moreact_toplayout_id);
		transRelativeLayout.topMargin = (int) (15 * ScreenMetrics.density);
		activity.userLayout.setLayoutParams(transRelativeLayout);

		// 头像
		activity.avatarImage = (ImageView) activity
				.findViewById(R.id.moreact_picture_imgid);
		// The 85 square avatar sits 15 in from the block's left edge and is vertically centered in
		// its 102 height.
		RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(
				(int) (85 * ScreenMetrics.density),
				(int) (85 * ScreenMetrics.density));
		imgLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		imgLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.avatarImage.setLayoutParams(imgLayout);

		// 将用户名和姓名放在一个线性布局中显示
		activity.userInfoLayout = (LinearLayout) activity
				.findViewById(R.id.moreact_namelayout_id);
		// RIGHT_OF resolves against a sibling in the same RelativeLayout. The name column
		// therefore starts 15 right of the avatar, at 15 + 85 + 15 = 115 from the block's left
		// edge.
		RelativeLayout.LayoutParams nameLayout = new RelativeLayout.LayoutParams(
				(int) (230 * ScreenMetrics.density),
				(int) (75 * ScreenMetrics.density));
		nameLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		nameLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		nameLayout.addRule(RelativeLayout.RIGHT_OF, R.id.moreact_picture_imgid);
		activity.userInfoLayout.setLayoutParams(nameLayout);

		// 名称标签
		activity.userInfoLabel = (TextView) activity
				.findViewById(R.id.moreact_telname_id);

		// 用户名编辑框
		activity.userNameEdit = (EditText) activity
				.findViewById(R.id.moreact_username_id);
		// setTextSize takes scaled pixels, so the base size is multiplied by fontScale only, not
		// by density. The share, feedback, help and update labels use the same formula.
		activity.userNameEdit.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.fontScale);

		// 更新信息布局
		activity.nameEditLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_update_mesid);
		// FILL_PARENT height makes this column as tall as userLayout, 102.
		RelativeLayout.LayoutParams update_mesLayout = new RelativeLayout.LayoutParams(
				(int) (76 * ScreenMetrics.density),
				RelativeLayout.LayoutParams.FILL_PARENT);
		// Pinned to the block's right edge. With width 76, this leaves 453 - 115 - 230 - 76 = 32
		// units between the name column and this column.
		update_mesLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		activity.nameEditLayout.setLayoutParams(update_mesLayout);

		// 更新图标
		activity.nameEditIcon = (ImageView) activity
				.findViewById(R.id.moreact_update_imgid);
		// The 35 square edit icon is centered horizontally, 20 below the column's top.
		RelativeLayout.LayoutParams update_imgLayout = new RelativeLayout.LayoutParams(
				(int) (35 * ScreenMetrics.density),
				(int) (35 * ScreenMetrics.density));
		update_imgLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		update_imgLayout.topMargin = (int) (20 * ScreenMetrics.density);
		activity.nameEditIcon.setLayoutParams(update_imgLayout);

		// 更新文本
		activity.nameEditText = (TextView) activity
				.findViewById(R.id.moreact_update_textid);
		// Font padding is dropped so the text fits its 32-high box, placed 5 below the icon and
		// ending at 20 + 35 + 5 + 32 = 92 of the 102 height.
		activity.nameEditText.setIncludeFontPadding(false);
		RelativeLayout.LayoutParams update_textLayout = new RelativeLayout.LayoutParams(
				(int) (60 * ScreenMetrics.density),
				(int) (32 * ScreenMetrics.density));
		update_textLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		update_textLayout.addRule(RelativeLayout.BELOW,
				R.id.moreact_update_imgid);
		update_textLayout.topMargin = (int) (5 * ScreenMetrics.density);
		activity.nameEditText.setLayoutParams(update_textLayout);

		// 分享布局
		activity.shareLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_share_layoutid);
		// The share row spans the full width, 80 high, directly below the divider image.
		RelativeLayout.LayoutParams share_layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (80 * ScreenMetrics.density));
		share_layout.addRule(RelativeLayout.BELOW, R.id.moreact_divider_imgid);
		activity.shareLayout.setLayoutParams(share_layout);

		// 分享图标
		activity.shareIcon = (ImageView) activity
				.findViewById(R.id.moreact_share_imgid);
		// Each row repeats this pattern: a 48 square icon 15 from the left and vertically
		// centered, with its label to the right.
		RelativeLayout.LayoutParams share_imgLayout = new RelativeLayout.LayoutParams(
				(int) (48 * ScreenMetrics.density),
				(int) (48 * ScreenMetrics.density));
		share_imgLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		share_imgLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		activity.shareIcon.setLayoutParams(share_imgLayout);

		// 分享文本
		activity.shareText = (TextView) activity
				.findViewById(R.id.moreact_share_textid);
		// Among the row labels, only share drops font padding and centers its text; the others
		// keep their defaults.
		activity.shareText.setIncludeFontPadding(false);
		activity.shareText.setGravity(Gravity.CENTER);
		activity.shareText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.fontScale);
		RelativeLayout.LayoutParams share_textLayout = new RelativeLayout.LayoutParams(
				(int) (100 * ScreenMetrics.density),
				(int) (30 * ScreenMetrics.density));
		share_textLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		share_textLayout.addRule(RelativeLayout.RIGHT_OF,
				R.id.moreact_share_imgid);
		// The share label starts 15 + 48 + 15 = 78 from the row's left edge and is 100 wide.
		share_textLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		activity.shareText.setLayoutParams(share_textLayout);

		// 分享箭头，其布局参数也用于其它各行的箭头
		activity.shareArrowText = (TextView) activity
				.findViewById(R.id.moreact_sharego_id);
		// Because four arrows end up sharing this one object, any change to its size, rules or
		// margin moves all of them together.
		RelativeLayout.LayoutParams sharego_textLayout = new RelativeLayout.LayoutParams(
				(int) (35 * ScreenMetrics.density),
				(int) (80 * ScreenMetrics.density));
		sharego_textLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Its 80 height equals the row height, and it is held to the row's right and bottom edges
		// with a top margin of 5.
		sharego_textLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		sharego_textLayout.topMargin = (int) (5 * ScreenMetrics.density);
		activity.shareArrowText.setLayoutParams(sharego_textLayout);

		// 反馈布局
		activity.feedbackLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_feedback_layoutid);
		// The feedback row sits below the share row's divider rather than the share row itself;
		// the help row follows the same pattern.
		RelativeLayout.LayoutParams feedback_layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (80 * ScreenMetrics.density));
		feedback_layout.addRule(RelativeLayout.BELOW,
				R.id.moreact_share_dividerid);
		activity.feedbackLayout.setLayoutParams(feedback_layout);

		// 反馈图标
		activity.feedbackIcon = (ImageView) activity
				.findViewById(R.id.moreact_feedback_imgid);
		RelativeLayout.LayoutParams feedback_imgLayout = new RelativeLayout.LayoutParams(
				(int) (48 * ScreenMetrics.density),
				(int) (48 * ScreenMetrics.density));
		feedback_imgLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		feedback_imgLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		activity.feedbackIcon.setLayoutParams(feedback_imgLayout);

		// 反馈文本
		activity.feedbackText = (TextView) activity
				.findViewById(R.id.moreact_feedback_textid);
		activity.feedbackText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.fontScale);
		// At 60 wide with a 23 margin, this label starts 15 + 48 + 23 = 86 from the row's left
		// edge, 8 further right than the share label.
		RelativeLayout.LayoutParams feedback_textLayout = new RelativeLayout.LayoutParams(
				(int) (60 * ScreenMetrics.density),
				(int) (30 * ScreenMetrics.density));
		feedback_textLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		feedback_textLayout.addRule(RelativeLayout.RIGHT_OF,
				R.id.moreact_feedback_imgid);
		feedback_textLayout.leftMargin = (int) (23 * ScreenMetrics.density);
		activity.feedbackText.setLayoutParams(feedback_textLayout);

		// 反馈箭头
		activity.feedbackArrowText = (TextView) activity
				.findViewById(R.id.moreact_feedbackgo_id);
		activity.feedbackArrowText.setLayoutParams(sharego_textLayout);

		// 帮助布局
		activity.helpLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_help_layoutid);
		RelativeLayout.LayoutParams help_layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (80 * ScreenMetrics.density));
		help_layout.addRule(RelativeLayout.BELOW,
				R.id.moreact_feedback_dividerid);
		activity.helpLayout.setLayoutParams(help_layout);

		// 帮助图标
		activity.helpIcon = (ImageView) activity
				.findViewById(R.id.moreact_help_imgid);
		RelativeLayout.LayoutParams help_imgLayout = new RelativeLayout.LayoutParams(
				(int) (48 * ScreenMetrics.density),
				(int) (48 * ScreenMetrics.density));
		help_imgLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		help_imgLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		activity.helpIcon.setLayoutParams(help_imgLayout);

		// 帮助文本
		activity.helpText = (TextView) activity
				.findViewById(R.id.moreact_help_textid);
		activity.helpText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.fontScale);
		RelativeLayout.LayoutParams help_textLayout = new RelativeLayout.LayoutParams(
				(int) (60 * ScreenMetrics.density),
				(int) (30 * ScreenMetrics.density));
		help_textLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		help_textLayout.addRule(RelativeLayout.RIGHT_OF,
				R.id.moreact_help_imgid);
		help_textLayout.leftMargin = (int) (23 * ScreenMetrics.density);
		activity.helpText.setLayoutParams(help_textLayout);

		// 帮助箭头
		activity.helpArrowText = (TextView) activity
				.findViewById(R.id.moreact_helpgo_id);
		activity.helpArrowText.setLayoutParams(sharego_textLayout);

		// 升级界面
		activity.updateLayout = (RelativeLayout) activity
				.findViewById(R.id.moreact_updata_layoutid);
		// Unlike the rows above, the update row is placed directly below the help row's layout
		// rather than below a divider.
		RelativeLayout.LayoutParams updata_layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (80 * ScreenMetrics.density));
		updata_layout.addRule(RelativeLayout.BELOW,
				R.id.moreact_help_layoutid);
		activity.updateLayout.setLayoutParams(updata_layout);

		// 升级图标
		activity.updateIcon = (ImageView) activity
				.findViewById(R.id.moreact_updata_imgid);
		RelativeLayout.LayoutParams updata_imgLayout = new RelativeLayout.LayoutParams(
				(int) (48 * ScreenMetrics.density),
				(int) (48 * ScreenMetrics.density));
		updata_imgLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		updata_imgLayout.leftMargin = (int) (15 * ScreenMetrics.density);
		activity.updateIcon.setLayoutParams(updata_imgLayout);

		// 升级文本
		activity.updateText = (TextView) activity
				.findViewById(R.id.moreact_updata_textid);
		activity.updateText.setTextSize(ScreenMetrics.baseTextSize
				* ScreenMetrics.fontScale);
		// The update label is 100 wide like the share label, wider than the 60 used for feedback
		// and help.
		RelativeLayout.LayoutParams updata_textLayout = new RelativeLayout.LayoutParams(
				(int) (100 * ScreenMetrics.density),
				(int) (30 * ScreenMetrics.density));
		updata_textLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		updata_textLayout.addRule(RelativeLayout.RIGHT_OF,
				R.id.moreact_updata_imgid);
		updata_textLayout.leftMargin = (int) (23 * ScreenMetrics.density);
		activity.updateText.setLayoutParams(updata_textLayout);

		// 升级箭头
		activity.updateArrowText = (TextView) activity
				.findViewById(R.id.moreact_updatago_id);
		// The last arrow takes the shared params, so all four arrows are the same 35 by 80 box.
		activity.updateArrowText.setLayoutParams(sharego_textLayout);
	}
}
