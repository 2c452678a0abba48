/*
 * Exit-confirmation handler that resets shared static state (splash flag, transfer flags, launch
 * flag, operation counter), deletes temporary images, records an exit analytics event and finishes
 * the main activity.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;

import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.ImageUtil;

final class ExitClickListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;

	ExitClickListener(MainFrameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Static fields live as long as the process, so they are cleared before finishing; a later
		// launch in the same process then sees them reset.
		GameCenter.splashShown = false;
		ImageUtil.clearTempImages(activity);
		MainFrameActivity.isTransmitting = false;
		MainFrameActivity.transActive = false;
		ScreenMetrics.launched = false;
		TCAgent.onEvent(activity, "退出应用", "退出应用");
		GameCenter.operateNum = 0;
		activity.finish();
	}

}
