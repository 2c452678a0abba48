/*
 * Runs when the user confirms an uninstall in a dialog. It removes the chosen app through
 * AppInstallManager, updates that app's status, rechecks the activity's selected app and closes
 * the popup. It then logs a TCAgent event whose label ends with the app name. The which argument
 * is never read, so any button given this listener performs the removal.
 */
package cn.domob.app.gamecenter.activity;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;

import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.appinfo.AppInfo;

/**
 * 卸载确认监听器
 * <p>
 * 用户点击确认卸载后，卸载指定应用
 */
final class UninstallConfirmListener implements
        DialogInterface.OnClickListener {
    final private MyGameActivity activity;
    private AppInfo removing;

    /**
     * 卸载确认监听器构造器
     *
     * @param act 我的游戏主页面
     * @param item 待卸载应用的信息
     */
    UninstallConfirmListener(MyGameActivity act,
            AppInfo item) {
        this.activity = act;
        this.removing = item;
    }

    /**
     * 对话框监听器事件
     * @param dialog 对话框对象
     * @param which 执行指令的代码
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppInstallManager.removeApp(this.activity, removing);
        AppInstallManager.updateStatus(removing, this.activity);
        this.activity.checkSelectedAppInstalled();
        this.activity.dismissPopup();
        TCAgent.onEvent(
                activity,
                " 我的游戏全部游戏-卸载/删除+游戏名",
                " 我的游戏全部游戏-卸载/删除+游戏名"
                        + removing.getName());

    }

}
