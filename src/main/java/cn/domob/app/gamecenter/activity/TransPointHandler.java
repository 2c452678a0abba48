package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

final class TransPointHandler extends Handler {

	/** Activity. */
	final TransPointActivity activity;

	TransPointHandler(TransPointActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 :
				// This waits 800 ms on the handler's own thread before showing the info layout.
				// Nothing else on that looper runs during the wait.
				SystemClock.sleep(800);
				activity.postInfoLayout.setVisibility(View.VISIBLE);
				break;
			default :
				break;
		}
	}
}
