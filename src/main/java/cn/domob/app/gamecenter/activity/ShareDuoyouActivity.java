/*
 * Screen for recommending this app to others. onCreate inflates the layout and lets
 * ShareActivityLayout set the public view fields, then attaches close, cancel, panel and footer
 * listeners to them. shareApkByBluetooth sends the installed APK file straight to the first
 * Bluetooth component that handles a text/plain ACTION_SEND.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.uihelper.ShareActivityLayout;
import cn.domob.app.gamecenter.util.Logger;

import java.io.File;
import java.util.List;

// 推荐多游游戏Activity
public class ShareDuoyouActivity extends Activity {

	private static Logger log = new Logger(ShareDuoyouActivity.class
			.getSimpleName()); // 按logger名字归类记录日志

	public RelativeLayout topLayout;
	// 左上角返回
	public RelativeLayout backLayout;
	// 标题
	public TextView titleView;
	// 右侧按钮
	public ImageView messageButton;

	// 底部分享面板
	public RelativeLayout sharePanel;
	// footbar
	public RelativeLayout shareFooter;
	public TextView statusText;

	// 界面布局
	private ShareActivityLayout shareHelper;

	// 通过蓝牙分享本应用安装包
	static void shareApkByBluetooth(ShareDuoyouActivity activity) {
		try {
			// publicSourceDir is the path of this app's installed APK, which is the file that gets
			// shared.
			String publicSourceDir = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).applicationInfo.publicSourceDir;
			File file = new File(publicSourceDir);
			if (file.getAbsolutePath() != null) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// Receivers are found through a text/plain ACTION_SEND query. If there are none,
				// the method returns without any message to the user.
				List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
				if (!list.isEmpty()) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					// 找到第一个蓝牙分享组件
					for (ResolveInfo info : list) {
						ActivityInfo activityInfo = info.activityInfo;
						// Both the package name and the class name must contain the lowercase text
						// "bluetooth". The first match wins, and if nothing matches the method
						// returns silently.
						if (activityInfo.packageName.contains("bluetooth")
								&& activityInfo.name.contains("bluetooth")) {
							shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
							// Setting the package sends the intent to that one app, so no chooser
							// is shown.
							shareIntent.setPackage(activityInfo.packageName);
							activity.startActivity(shareIntent);
							return;
						}
					}
				}
			} else {
				Toast.makeText(activity, "当前文件不存在", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any failure, such as the package lookup throwing, is printed and swallowed, so the
			// user sees nothing.
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_act_layout);

		// The listener setup below uses backLayout, messageButton, sharePanel and shareFooter,
		// which this class never assigns itself, so layoutViews must run first.
		shareHelper = new ShareActivityLayout(this);
		shareHelper.layoutViews();

		// 返回监听事件
		View.OnClickListener backClick = new ShareDuoyouCloseListener(this);
		backLayout.setOnClickListener(backClick);

		// 消息中心监听事件
		View.OnClickListener messageClick = new ShareDuoyouCancelListener(this);
		messageButton.setOnClickListener(messageClick);

		// 分享面板监听事件
		sharePanel.setOnClickListener(new ShareDuoyouPanelListener(this));

		// footer 监听事件
		shareFooter.setOnClickListener(new ShareDuoyouFooterListener(this));
	}

	/** This screen shows no picture, so there is nothing to load again. */
	void showPicByUrl() {
	}

}
