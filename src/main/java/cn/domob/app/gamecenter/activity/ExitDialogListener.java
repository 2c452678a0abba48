/*
 * Holds its AbortDisplayActivity; any button that triggers this handler finishes that activity,
 * whichever one it was.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

/**
 * Close button of the crash dialog: it finishes the crash screen.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

	final AbortDisplayActivity activity;

	ExitDialogListener(AbortDisplayActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
