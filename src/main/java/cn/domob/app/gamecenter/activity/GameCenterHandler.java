package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.function.AppManager;

/**
 * The no-arg constructor binds to the creating thread's looper, so it must be built on the UI
 * thread. Codes: 0 hides loading, 2 shows the network error, 3 shows loading, 4 hides the error, 5 runs the post-splash
 * steps, 10 updates the badge.
 */
final class GameCenterHandler extends Handler {
    final GameCenter activity;

    GameCenterHandler(final GameCenter activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: {
            // The loading layout may not exist yet.
            if (activity.loadingLayout != null) {
                activity.loadingLayout.setVisibility(View.GONE);
            }
    		activity.pagerAdapter.notifyDataSetChanged();
    		break;
        }
        case 2: {
            activity.networkErrorLayout.setVisibility(View.VISIBLE);
            final TextView refreshView = ( TextView)activity
                    .findViewById (R.id.refresh_text);
            // Each message 2 installs a new listener that replaces the previous one.
            refreshView.setOnClickListener (new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retry reloads the tab that is showing and hides the error layout through
                    // what 4.
                    new RetryClickListener(activity.handler).onClick(v);
                    activity.handler.sendEmptyMessage(4);
                }

            });
            break;
        }
        case 3:
            activity.showLoading();
            break;
        case 4:
            // The layout is looked up again before it is hidden.
            activity.networkErrorLayout = (RelativeLayout) activity
                    .findViewById(R.id.network_incorrect_layout);
            activity.networkErrorLayout.setVisibility(View.GONE);
            break;
        case 5:
			GameCenter.releaseLogoView(activity);
			GameCenter.showFirstStartGuide(activity);
			break;
        case 10:
            // Refreshes appList with offline and upgrade data, then counts apps whose status is 1,
            // 2, 5 or 6.
            AppManager appManager = new AppManager(activity.getApplicationContext());
            appManager.loadOfflineApps(activity.appList);
            activity.appList = appManager.refreshUpgradeList(activity.appList);
            GameCenter.operateNum = 0;
            for (RankedApp rApp : activity.appList) {
                final int count = rApp.getStatus();
                if (count == 5) {
                    // operateNum is static, so it is reset above before each count.
                    GameCenter.operateNum++;
                } else if (count == 1) {
                    GameCenter.operateNum++;
                } else if (count == 6) {
                    GameCenter.operateNum++;
                } else if (count == 2) {
                    GameCenter.operateNum++;
                }
            }
            // The badge is shown only when the total is above 0. At 0 its visibility is left as it
            // was.
            if (GameCenter.operateNum>0) {
                MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
                MainFrameActivity.operateNumText.setText(GameCenter.operateNum+"");
            }
            break;
        default:
            break;
        }
    }
}
