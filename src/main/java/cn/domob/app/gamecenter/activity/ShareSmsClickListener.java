/*
 * Opens the SMS composer with the share message from resources already filled in, then logs an SMS
 * share event through TCAgent.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.domob.app.gamecenter.R;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

final class ShareSmsClickListener implements View.OnClickListener {

	/** Parent. */
	final ShareDuoyouQrCodeActivity activity;

	ShareSmsClickListener(ShareDuoyouQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An smsto: URI with no number leaves the recipient for the user to choose.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		String content = activity.context.getString(R.string.msm_content);
		// sms_body is the extra that messaging apps read for the message text.
		intent.putExtra("sms_body", content);
		activity.startActivity(intent);
		// The event carries one parameter, the share method, in its map.
		HashMap<String, String> smsWayMap = new HashMap<String, String>();
		smsWayMap.put("分享方式", "短信分享");
		TCAgent.onEvent(activity.context, "在分享页面点击发送短信分享",
				"在分享页面点击发送短信分享", smsWayMap);
	}
}
