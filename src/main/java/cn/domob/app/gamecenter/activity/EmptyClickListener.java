/*
 * Dialog button handler whose click does nothing; the stored MainFrameActivity reference is never
 * read.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;

	EmptyClickListener(MainFrameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// EMPTY
	}

}
