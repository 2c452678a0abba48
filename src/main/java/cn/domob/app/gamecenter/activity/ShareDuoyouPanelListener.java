/*
 * Builds an ACTION_SENDTO intent on the bare smsto: URI, which has no recipient. It puts the
 * msm_content string in the sms_body extra and starts the intent from the owning
 * ShareDuoyouActivity.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.domob.app.gamecenter.R;

/**
 * SMS panel of the old share screen: opens the SMS composer with the share text.
 */
final class ShareDuoyouPanelListener implements View.OnClickListener {

	/** Parent. */
	final ShareDuoyouActivity activity;

	ShareDuoyouPanelListener(ShareDuoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", activity.getString(R.string.msm_content));
		activity.startActivity(intent);
	}
}
