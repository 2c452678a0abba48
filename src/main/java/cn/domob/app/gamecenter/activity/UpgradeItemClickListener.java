package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;

/**
 * 升级监听器
 * <p>
 * 当用户选择可升级按钮后，提供操作
 */
final class UpgradeItemClickListener implements
        AdapterView.OnItemClickListener {

    final private MyGameActivity activity; // 宿主活动

    /**
     * 升级监听器构造器
     * 
     * @param act 宿主活动
     */
    UpgradeItemClickListener(MyGameActivity act) {

        this.activity = act;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // position indexes upgradableApps. Its id, name and label go to openGameDetail, and
        // the event label adds the name.
        activity.openGameDetail(activity.upgradableApps
                .get(position).getId(), activity.upgradableApps.get(position)
                .getName(), activity.upgradableApps.get(position).getRefer());

        TCAgent.onEvent(
                activity,
                "我的游戏升级-点击+游戏名",
                "我的游戏升级-点击+游戏名"
                        + activity.upgradableApps.get(position)
                                .getName());

    }

}
