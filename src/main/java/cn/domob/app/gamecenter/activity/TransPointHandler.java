package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Message;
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
				// The sender posts this 800 ms after the icon lands, so the looper does not wait here.
				activity.postInfoLayout.setVisibility(View.VISIBLE);
				break;
			default :
				break;
		}
	}
}
