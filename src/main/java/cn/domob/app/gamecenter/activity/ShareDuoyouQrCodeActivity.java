/*
 * Share screen that shows a QR code image and offers SMS sharing. onCreate logs an analytics event
 * tagged with the calling screen. It then wires the back area to a close listener and the message
 * image to ShareSmsClickListener, and picks the QR image from the ChannelID meta-data. onPause and
 * onResume report to TCAgent.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;

import com.tendcloud.tenddata.TCAgent;

// 推荐多游游戏Activity
public class ShareDuoyouQrCodeActivity extends Activity {

	private RelativeLayout backLayout;
	private ImageView messageImage;

	/**
	 * Set to this in onCreate and used as the context for the analytics event.
	 */
	Context context;
	private ImageView dcodeImage;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_act_layout_new);

		context = this;

		// 调用分享页面， 来源于哪里的统计
		String from = getIntent().getStringExtra("startActivity");
		// If the extra is missing, string concatenation records the source as the text "null".
		TCAgent.onEvent(context, "进入分享页面+from", "进入分享页面+from" + from);

		// 界面布局
		backLayout = (RelativeLayout) findViewById(R.id.shareact_top_back_layoutid);
		messageImage = (ImageView) findViewById(R.id.shareact_mess_layoutid);

		// back click listener
		View.OnClickListener backClick = new ShareDuoyouQrCodeCloseListener(this);
		// The back area and the message image are the only tap targets; the QR image gets no
		// listener.
		backLayout.setOnClickListener(backClick);

		// 打开短信方式分享
		messageImage.setOnClickListener(new ShareSmsClickListener(this));

		// The QR image only displays a drawable, chosen below from the channel.
		dcodeImage = (ImageView) findViewById(R.id.share_act_iv_dcode);
		// 判断是否为正式版
		try {
			// The channel meta-data picks the dcode image: any ChannelID containing "test" gets
			// the test image. If the package lookup fails, the release image is used.
			ApplicationInfo applicationInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String channelID = applicationInfo.metaData.getString("ChannelID");
			if (channelID.contains("test")) {
				dcodeImage.setImageResource(R.drawable.dcode_test);
			} else {
				dcodeImage.setImageResource(R.drawable.dcode_oversion);
			}
		} catch (PackageManager.NameNotFoundException e) {
			dcodeImage.setImageResource(R.drawable.dcode_oversion);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with TCAgent.onResume below so the analytics calls bracket each visible period.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
