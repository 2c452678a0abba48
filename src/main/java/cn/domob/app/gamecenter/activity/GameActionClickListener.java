/*
 * Handles the action button in the popup for the selected game in the My Games list, choosing the
 * action by the game's download status. Status 1 stops the running download and marks it 2. Status
 * 2 resumes it and marks it 1. Status 3 opens the installed app, 5 passes the game to the install
 * manager, and 6 checks the network before resuming. Where a branch changes status, it updates
 * both the AppInstallManager map and the list entry so they match. The callbacks later report
 * progress through the activity's UI handler.
 */
package cn.domob.app.gamecenter.activity;

import android.app.AlertDialog;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;

import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.AppManager;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.NetworkDialog;

final class GameActionClickListener implements View.OnClickListener {

	final MyGameActivity activity;

	GameActionClickListener(MyGameActivity instance) {
		activity = instance;
	}

	@Override
	public final void onClick(View v) {
		// All these reads use the same selectedIndex, which must point into allApps or get throws.
		int state = activity.allApps.get(activity.selectedIndex).getStatus();
		long gameId = activity.allApps.get(activity.selectedIndex).getId();
		AppInfo game = AppManager.toOfflineApp(activity.allApps
				.get(activity.selectedIndex));
		switch (state) {
		case 1: // downloading
			activity.dismissPopup();
			AppInstallManager.putStatus(gameId, 2);
			activity.allApps.get(activity.selectedIndex).setStatus(2);
			AppInstallManager.cancelDownload(game);
			break;
		case 2: { // paused: continue the download
			activity.showSelectedProgress();
			activity.dismissPopup();
			AppInstallManager.putStatus(gameId, 1);
			activity.allApps.get(activity.selectedIndex).setStatus(1);
			AppInstallManager.startIfNotDownloading(activity, game,
					activity.downloadManager, new ResumeDownloadCallback(this, gameId));
			TCAgent.onEvent(activity, "我的游戏全部游戏-继续下载+游戏名", "我的游戏全部游戏-继续下载+游戏名" + gameId);
		}
		break;
		case 3:
			activity.openApp(activity.allApps.get(activity.selectedIndex)
					.getPackageName());
			TCAgent.onEvent(activity, "我的游戏全部游戏-打开+游戏名", "我的游戏全部游戏-打开+游戏名"
					+ activity.allApps.get(activity.selectedIndex).getName());
			break;
		case 5: {
			AppInstallManager.recordInstallRequest(activity, game,
					new InstallCallback(this, gameId, game));
		}
		break;
		case 6:
			activity.dismissPopup();
			// Network type 0 shows the no-network dialog, 1 resumes at once, 2 asks for
			// confirmation first, and any other value does nothing.
			switch (AppUtil.getNetworkType(activity)) {
			case 0:
				new NetworkDialog(activity).showNoNetworkDialog();
				break;
			case 2:
				// Inside case 6 the state is 6, so this test passes and type 2 always shows the
				// confirmation dialog.
				if (state == 4 || state == 6) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage("您目前是3G网络，是否确定下载？");
					builder.setTitle("下载提示");
					builder.setPositiveButton("确认", new ConfirmDownloadListener(
							this, game, gameId));
					builder.setNegativeButton("取消", new DismissClickListener(
							this));
					AlertDialog dialog = builder.create();
					dialog.show();
				} else {
					activity.resumeDownload(game, gameId);
				}
				break;
			case 1:
				activity.resumeDownload(game, gameId);
				break;
			default:
				break;
			}
		default:
			break;
		}
	}

}
