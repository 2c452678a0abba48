/*
 * Keeps the MyGameActivity passed at construction and, whichever dialog button is pressed, calls
 * its dismissPopup; the which argument is never read.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the my-game popup.
 */
final class MyGameDeleteCancelListener implements DialogInterface.OnClickListener {

	final MyGameActivity activity;

	MyGameDeleteCancelListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissPopup();
	}

}
