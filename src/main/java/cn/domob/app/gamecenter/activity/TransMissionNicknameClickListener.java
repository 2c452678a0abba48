/*
 * Asks for the soft keyboard on the nickname field, then logs a nickname-edit event.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tendcloud.tenddata.TCAgent;

final class TransMissionNicknameClickListener
		implements
			View.OnClickListener {

	/** Activity. */
	final TransMissionActivity activity;

	TransMissionNicknameClickListener(TransMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) (activity.nickNameInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		// Flags 0 is an explicit request that sets neither SHOW_IMPLICIT nor SHOW_FORCED.
		inputMethodManager.showSoftInput(activity.nickNameInput, 0);
		TCAgent.onEvent(activity.context,
				"互传首页-点击修改昵称", "互传首页-点击修改昵称");
	}
}
