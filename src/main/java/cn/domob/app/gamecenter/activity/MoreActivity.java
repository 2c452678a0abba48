/*
 * Shows the "more" page: nickname editing, sharing, feedback, help, update checks and a
 * send/receive transfer popup. onCreate inflates the layout, runs layout.initViews() and then
 * attaches listeners to the public view fields at the end of the class. This class never assigns
 * those fields itself, so they must be set before that point. The nickname is loaded from
 * "phoneName" prefs, loaded again when request code 1 returns a result, and saved in onPause,
 * which also dismisses the popup.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.uihelper.MoreActivityLayout;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;

import com.tendcloud.tenddata.TCAgent;

/**
 * 更多页
 * 
 */
public class MoreActivity extends Activity {

	static Logger logger = new Logger(MoreActivity.class.getSimpleName());

	/**
	 * Public field that gets PopupClickListener in onCreate.
	 */
	public ImageView transImage;

	// 顶部分享按钮
	private ImageView shareImage;

	/**
	 * A TransPopupWindow whose transfer and receive buttons get the send and receive listeners in
	 * onCreate.
	 */
	TransPopupWindow shareController;

	private MoreActivityLayout layout;

	// 弹出框
	AlertDialog exitDialog;

	/**
	 * Tags the share screen with "startActivity" = "MoreActivity2".
	 */
	static void openShare(MoreActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareDuoyouQrCodeActivity.class);
		intent.putExtra("startActivity", "MoreActivity2");
		activity.startActivity(intent);
	}

	static void openFeedback(MoreActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedBackActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.moreact_layout);
		layout = new MoreActivityLayout(MoreActivity.this);
		layout.initViews();

		shareImage = (ImageView) findViewById(R.id.moreact_im_share);

		shareController = new TransPopupWindow(MoreActivity.this);

		loadUserName();

		nameEditLayout.setOnClickListener(new NicknameEditClickListener(this));
		transImage.setOnClickListener(new PopupClickListener(this));
		shareController.getTransButton().setOnClickListener(
				new MoreTransSendClickListener(this));
		shareController.getReceiveButton().setOnClickListener(
				new MoreTransReceiveClickListener(this));

		shareLayout.setOnClickListener(new MoreShareClickListener(this));
		shareArrowText.setOnClickListener(new MoreShareArrowClickListener(this));
		feedbackLayout.setOnClickListener(new MoreFeedbackRowClickListener(this));
		feedbackArrowText.setOnClickListener(new MoreFeedbackTextClickListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
		shareImage.setOnClickListener(new ShareClickListener(this));
		updateLayout.setOnClickListener(new UpdateCheckClickListener(this));

	}

	/**
	 * "none" is the default for a missing key. Both it and an empty string fall back to
	 * Build.MODEL, and any exception here is swallowed.
	 */
	private void loadUserName() {
		try {
			SharedPreferences pfs = this.getSharedPreferences(
					"phoneName", Context.MODE_PRIVATE);
			String userName = pfs.getString("userName", "none");
			if (!userName.equals("none") && !userName.equals("")) {
				this.userNameEdit.setText(userName);
			} else {
				this.userNameEdit.setText(Build.MODEL);
			}
		} catch (Exception e) {
			String message = "getPhoneName() error:" + e.getMessage();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 reloads the nickname; other results are ignored here.
		if (requestCode == 1) {
			this.loadUserName();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		TCAgent.onPause(this);
		
		// 离开页面的时候
		// 保存玩家使用的昵称
		SharedPreferences pfs = this.getSharedPreferences(
				"phoneName", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pfs.edit();
		String userString = this.userNameEdit.getText().toString();
		// A blank field is not saved, so the last stored name stays. An untouched field that shows
		// the Build.MODEL fallback is saved as the user name on the first pause.
		if (null != userString && !userString.equals("")) {
			editor.putString("userName", userString);
			editor.commit();
		}
		// 强制关闭传输弹出框
		try {
			// Dismissal is wrapped so an exception from the popup does not stop onPause.
			if (null != shareController) {
				shareController.dismiss();
			}
		} catch (Exception e) {
			String message = "myTag 更多页面关闭传输框异常：" + e.getMessage();
		}

	}

	public RelativeLayout parentLayout;
	public TextView titleText;

	public RelativeLayout userLayout;
	public ImageView avatarImage;
	public LinearLayout userInfoLayout;
	public TextView userInfoLabel;
	public EditText userNameEdit;

	public RelativeLayout nameEditLayout;
	public ImageView nameEditIcon;
	public TextView nameEditText;

	public RelativeLayout shareLayout;
	public ImageView shareIcon;
	public TextView shareText;

	public TextView shareArrowText;

	public RelativeLayout feedbackLayout;
	public ImageView feedbackIcon;
	public TextView feedbackText;

	public TextView feedbackArrowText;

	public RelativeLayout helpLayout;
	public ImageView helpIcon;
	public TextView helpText;

	public TextView helpArrowText;

	public RelativeLayout updateLayout;
	public ImageView updateIcon;
	public TextView updateText;
	public TextView updateArrowText;

	/**
	 * UpdateHandler bound to this activity.
	 */
	Handler handler = new UpdateHandler(MoreActivity.this);

}
