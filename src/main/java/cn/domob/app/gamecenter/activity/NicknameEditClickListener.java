/*
 * Puts the nickname field on the More screen into edit mode: it makes the field focusable,
 * requests focus, opens the soft keyboard for it and records an analytics event.
 */
package cn.domob.app.gamecenter.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tendcloud.tenddata.TCAgent;

final class NicknameEditClickListener implements View.OnClickListener {

	final MoreActivity activity;

	NicknameEditClickListener(MoreActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// Focusability is enabled before requestFocus because a view that is not focusable cannot
		// take focus, and the keyboard would have no target.
		activity.userNameEdit.setFocusable(true);
		activity.userNameEdit.setFocusableInTouchMode(true);
		activity.userNameEdit.requestFocus();
		InputMethodManager localInputMethodManager = (InputMethodManager) activity.userNameEdit
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		localInputMethodManager.showSoftInput(activity.userNameEdit, 0);
		TCAgent.onEvent(activity, "在更多页面点击修改昵称", "在更多页面点击修改昵称");
	}

}
