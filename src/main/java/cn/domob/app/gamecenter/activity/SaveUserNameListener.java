/*
 * Saves the edit field's text as the userName preference, shows a success toast and closes the
 * screen. An empty field does nothing, which leaves the screen open and the stored name unchanged.
 */
package cn.domob.app.gamecenter.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class SaveUserNameListener implements View.OnClickListener {

	final UpdateUserActivity activity;
	final SharedPreferences preferences;

	SaveUserNameListener(UpdateUserActivity updateUserActivity,
			SharedPreferences preferences) {
		this.activity = updateUserActivity;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View v) {
		SharedPreferences.Editor editor = preferences.edit();
		String newName = activity.nameEdit.getText().toString();// 新用户名
		if (newName != null && !newName.equals("")) {
			editor.putString("userName", newName);
			// commit() writes synchronously before finish(), so the new name is already stored
			// when the screen closes.
			editor.commit();
			// 提示修改用户名成功
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
