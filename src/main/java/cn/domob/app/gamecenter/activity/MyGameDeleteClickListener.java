/*
 * Handles the delete action for the entry at the activity's selectedIndex in allApps. It reads
 * that entry's status at click time and either starts an uninstall by package name or shows a
 * delete dialog for an offline copy of the entry.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.AppManager;

final class MyGameDeleteClickListener implements View.OnClickListener {

	final MyGameActivity activity;

	MyGameDeleteClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		String strName;
		// selectedIndex must be a valid index into allApps when the click arrives, or get throws
		// before either branch runs.
		AppInfo game = AppManager.toOfflineApp(activity.allApps
				.get(activity.selectedIndex));
		int state = activity.allApps.get(activity.selectedIndex).getStatus();
		// States 3 and 6 uninstall the game by its package name; any other state asks to delete it.
		if (state == 3 || state == 6) {
			strName = activity.allApps.get(activity.selectedIndex).getPackageName();
			activity.uninstallApp(strName);
		} else {
			activity.showDeleteDialog(game);
		}
	}

}
