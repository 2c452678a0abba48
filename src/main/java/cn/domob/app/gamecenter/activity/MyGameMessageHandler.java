/*
 * Updates the game-list screen and the local file-transfer panels of the owning activity, choosing
 * a branch by message.what and running on the looper passed in. Codes 0 to 7 reload, filter and
 * redraw the all-apps and upgrade lists. Several of them also recount the pending-operation badge,
 * which is held in GameCenter.operateNum and shown through MainFrameActivity's static views. Codes
 * 9 to 28 change the device rows in TransmissionViews.deviceItems, keyed by peer IP, and the
 * receiving panel, reading fields the activity fills in such as connectedPeer, receivedApkInfo,
 * sendProgress and receiveProgress. Cases 4 and 5 can post message 2 back through the activity's
 * uiHandler, and case 13 installs ReceiveStateClickListener so that a tap starts the install.
 */
package cn.domob.app.gamecenter.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.AppManager;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.ImageUtil;

import com.tendcloud.tenddata.TCAgent;

import java.util.Iterator;
import java.util.List;

final class MyGameMessageHandler extends Handler {
    /**
     * Every case reads and writes this activity's fields, and the listeners created here reach the
     * activity through this reference.
     */
    final MyGameActivity activity;

    public MyGameMessageHandler(MyGameActivity mygameactivity, Looper looper) {
        super(looper);
        activity = mygameactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        // Case 7 undoes the first two changes here but leaves the pager alone.
        case 0:
            // The list is empty: the loading spinner and the pager are hidden and the empty hint
            // is shown.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.emptyHintLayout.setVisibility(View.VISIBLE);
            activity.viewPager.setVisibility(View.GONE);
            break;
        case 2:
        {
            // Offline apps are merged into allApps first, and then refreshUpgradeList returns the
            // list that replaces allApps, so the count below runs on the refreshed list.
            activity.appRepository.loadOfflineApps(activity.allApps);
            activity.allApps = activity.appRepository.refreshUpgradeList(activity.allApps);
            // The badge is rebuilt from zero, adding one for each app whose status is 1, 2, 5 or
            // 6. For example, apps with statuses 1, 3 and 5 give a count of 2.
            GameCenter.operateNum = 0;
            for (RankedApp rankedapp : (List<RankedApp>) activity.allApps)
            {
                int state = rankedapp.getStatus();
                if (state == 5 || state == 1 || state == 6 || state == 2)
                {
                    GameCenter.operateNum++;
                }
            }
            // A count of zero hides the badge rather than showing "0".
            if (GameCenter.operateNum > 0)
            {
                MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
                MainFrameActivity.operateNumText.setText(GameCenter.operateNum + "");
            } else
            {
                MainFrameActivity.operateNumLayout.setVisibility(View.GONE);
            }
            activity.noGameLayout.setVisibility(View.GONE);
            activity.viewPager.setVisibility(View.VISIBLE);
            // The upgrade list is rebuilt from allApps before the tab titles, the hints and both
            // adapters are refreshed in the lines that follow.
            AppManager.filterUpgrades(activity.allApps, activity.upgradableApps);
            activity.updateTabTitles();
            activity.updateEmptyHints();
            activity.allAppsPager.adapter.notifyDataSetChanged();
            activity.upgradeAdapterHolder.adapter.notifyDataSetChanged();
            // The progress-bar map is taken from the pager after its adapter has been notified.
            // Case 3 reads this map to update bars by app id.
            activity.progressBars = activity.allAppsPager.progressViews;
            break;
        }
        case 3:
            // progressMap values are read as Integer progress per app id. Only ids found in both
            // maps are updated. Others are skipped, not zeroed.
            for (Iterator iterator = activity.progressBars.keySet().iterator(); iterator.hasNext();)
            {
                Long appId = (Long)iterator.next();
                if (activity.progressMap.containsKey(appId) && activity.progressBars.containsKey(appId))
                {
                    ((ProgressBar)activity.progressBars.get(appId)).setProgress(((Integer)activity.progressMap.get(appId)).intValue());
                }
            }
            break;
        case 4:
        {
            // The pager is redrawn once here, before the branch, whether or not arg1 is -1.
            activity.allAppsPager.adapter.notifyDataSetChanged();
            // arg1 carries the app id, and -1 means no single app. In that case the path at the
            // end reloads the list and posts message 2.
            int appId = message.arg1;
            (new StringBuilder("myTag \u8FDB\u5165\u5B89\u88C5\u6210\u529F...")).append(System.currentTimeMillis()).toString();
            // This case clears needsRefresh, while case 5 sets it.
            MyGameActivity.needsRefresh = false;
            if (appId != -1)
            {
                // Status 3 is stored for the app before refreshUpgradeList and the recount below
                // run.
                AppInstallManager.putStatus(appId, 3);
                activity.allApps = activity.appRepository.refreshUpgradeList(activity.allApps);
                // This is the same status test as case 2 (1, 2, 5 or 6). Here the result replaces
                // operateNum whether it went up or down, whereas case 13 only ever raises it.
                int count = 0;
                for (RankedApp rankedapp : (List<RankedApp>) activity.allApps)
                {
                    int state = rankedapp.getStatus();
                    if (state == 5 || state == 1 || state == 6 || state == 2)
                    {
                        count++;
                    }
                }
                if (GameCenter.operateNum != count)
                {
                    GameCenter.operateNum = count;
                }
                if (GameCenter.operateNum > 0)
                {
                    MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
                    MainFrameActivity.operateNumText.setText(GameCenter.operateNum + "");
                } else
                {
                    MainFrameActivity.operateNumLayout.setVisibility(View.GONE);
                }
                (new StringBuilder("myTag \u4FEE\u6539\u72B6\u6001\u7684\u65F6\u95F4...")).append(System.currentTimeMillis()).toString();
                activity.refreshAppList();
                (new StringBuilder("myTag \u6570\u636E\u8FC7\u6EE4\u540E\u5B8C\u6210\u7684\u65F6\u95F4...")).append(System.currentTimeMillis()).toString();
                AppManager.filterUpgrades(activity.allApps, activity.upgradableApps);
                activity.updateEmptyHints();
                (new StringBuilder("myTag \u5237\u65B0\u9875\u9762\u7684\u65F6\u95F4...")).append(System.currentTimeMillis()).toString();
                activity.allAppsPager.adapter.notifyDataSetChanged();
                activity.upgradeAdapterHolder.adapter.notifyDataSetChanged();
                activity.updateTabTitles();
                // Sends a TCAgent event whose label ends with the app id.
                TCAgent.onEvent(activity, "\u6211\u7684\u6E38\u620F\u5168\u90E8\u6E38\u620F-\u5B89\u88C5+\u6E38\u620F\u540D", "\u6211\u7684\u6E38\u620F\u5168\u90E8\u6E38\u620F-\u5B89\u88C5+\u6E38\u620F\u540D" + appId);
                break;
            }
            // Message 2 recounts the badge.
            activity.refreshAppList();
            activity.uiHandler.sendEmptyMessage(2);
            break;
        }
        case 5:
        {
            // arg1 is the app id. Status 5 and needsRefresh are set for it, the opposite of case
            // 4.
            int appId = message.arg1;
            MyGameActivity.needsRefresh = true;
            if (appId != -1)
            {
                AppInstallManager.putStatus(appId, 5);
                // indexOfApp gives a position in allApps. The range check skips the package-name
                // write when the result is out of bounds, for example -1 or allApps.size().
                int index = activity.indexOfApp(appId);
                if (index >= 0 && index <= activity.allApps.size() - 1)
                {
                    // Stores 0 under the package name. Case 13 stores 1 under the received APK's
                    // package name.
                    AppUtil.saveInt(activity, ((RankedApp)activity.allApps.get(index)).getPackageName(), 0);
                }
                // Unlike case 4, this path neither recounts operateNum nor updates the tab titles.
                activity.refreshAppList();
                AppManager.filterUpgrades(activity.allApps, activity.upgradableApps);
                activity.updateEmptyHints();
                activity.allAppsPager.adapter.notifyDataSetChanged();
                activity.upgradeAdapterHolder.adapter.notifyDataSetChanged();
                break;
            }
            // With no app id, the list is reloaded and message 2 rebuilds the lists and the badge.
            activity.refreshAppList();
            activity.uiHandler.sendEmptyMessage(2);
            break;
        }
        case 6:
        {
            // The bundle is expected to hold a string under "errordata" and a long under "id".
            String errorData = message.getData().getString("errordata");
            long id = message.getData().getLong("id");
            // The id is narrowed to int for the list lookup, while putStatus gets the full long.
            int index = activity.indexOfApp((int)id);
            // Status 2 is stored even when the app is missing from allApps. The list entry is
            // changed only when indexOfApp returns something other than -1.
            AppInstallManager.putStatus(id, 2);
            if (index != -1)
            {
                ((RankedApp)activity.allApps.get(index)).setStatus(2);
            }
            // The text comes from "errordata" in the message bundle.
            Toast.makeText(activity, errorData, Toast.LENGTH_SHORT).show();
            break;
        }
        case 7:
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.emptyHintLayout.setVisibility(View.GONE);
            break;
        case 9:
        {
            // transferMode 0 and peerConnected 1 mark a connected peer, and the wait view then
            // takes the place of transferView in rootLayout.
            activity.transferMode = 0;
            activity.peerConnected = 1;
            // The wait view is built once and reused on later connections.
            if (activity.sendingView == null)
            {
                activity.sendingView = activity.transferViewFactory.createTransmissionWaitView(activity.connectedPeer);
            }
            activity.rootLayout.removeView(activity.transferView);
            // The indexOfChild check avoids a second addView of a view that already has a parent,
            // which ViewGroup rejects with an exception.
            if (activity.sendingView != null && activity.rootLayout.indexOfChild(activity.sendingView) == -1)
            {
                activity.rootLayout.addView(activity.sendingView);
            }
            // When a row already exists under the peer's IP, it is reset in place. The action area
            // and image are cleared, the name or a fallback text for a null device name is shown,
            // and the disconnect text is hidden.
            if (TransmissionViews.deviceItems.containsKey(activity.connectedPeer.getIp()))
            {
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionLayout().setBackgroundResource(0);
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setText("");
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getImageView().setImageBitmap(null);
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getNameView().setText(activity.connectedPeer.getDeviceName() == null ? "\u65E0\u6635\u79F0" : activity.connectedPeer.getDeviceName());
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getDisconnectView().setVisibility(View.GONE);
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getDisconnectView().setText(activity.resources.getString(R.string.trans_disconnect));
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getLabelView().setVisibility(View.VISIBLE);
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getNameView().setVisibility(View.VISIBLE);
                break;
            }
            // Reuse the first existing entry for the connected peer
            Iterator iterator = TransmissionViews.deviceItems.keySet().iterator();
            // Only the first key is used. With an empty map, no row is prepared for the peer.
            if (iterator.hasNext())
            {
                String oldIp = (String)iterator.next();
                DeviceItemHolder deviceitemholder = (DeviceItemHolder)TransmissionViews.deviceItems.get(oldIp);
                deviceitemholder.setSubtitle(activity.connectedPeer.getIp());
                deviceitemholder.setNickname(activity.connectedPeer.getDeviceName());
                deviceitemholder.getActionView().setText("");
                deviceitemholder.getImageView().setImageBitmap(null);
                deviceitemholder.getActionLayout().setBackgroundResource(0);
                deviceitemholder.getNameView().setText(activity.connectedPeer.getDeviceName() == null ? "\u65E0\u6635\u79F0" : activity.connectedPeer.getDeviceName());
                deviceitemholder.getNameView().setVisibility(View.VISIBLE);
                deviceitemholder.getLabelView().setVisibility(View.VISIBLE);
                deviceitemholder.getDisconnectView().setText(activity.resources.getString(R.string.trans_disconnect));
                deviceitemholder.getDisconnectView().setVisibility(View.GONE);
                // The holder is stored under the new IP before the old key is removed. The old IP
                // always differs from the new one, because the containsKey check above failed.
                TransmissionViews.deviceItems.put(activity.connectedPeer.getIp(), deviceitemholder);
                TransmissionViews.deviceItems.remove(oldIp);
            }
            break;
        }
        case 10:
        {
            break;
        }
        // Shows the send-to-device failure text. receivingView must not be null here, since this
        // case does not check it, while cases 14, 20, 21, 24 and 26 do.
        case 11:
        {
            ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(activity.resources.getString(R.string.trans_senddevice_fail));
            break;
        }
        // Receiving has started: the state text changes and the progress text and its background
        // are cleared.
        case 12:
        {
            ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(activity.resources.getString(R.string.trans_receiveing));
            ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setText("");
            ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setBackgroundDrawable(null);
            // Icon bytes that are null or of length zero leave the game logo unchanged. Otherwise
            // they are decoded into a bitmap for the logo background.
            if (activity.receivedApkInfo.getApkIcon() != null && activity.receivedApkInfo.getApkIcon().length > 0)
            {
                Bitmap bitmap = BitmapFactory.decodeByteArray(activity.receivedApkInfo.getApkIcon(), 0, activity.receivedApkInfo.getApkIcon().length);
                ((ImageView)activity.receivingView.findViewById(R.id.receiver_gamelogo_imgid)).setBackgroundDrawable(ImageUtil.toDrawable(bitmap));
            }
            break;
        }
        case 13:
        {
            // Marks the received app with status 5 and stores 1 under its package name.
            // ReceiveInstallCallback removes that key once the install starts.
            AppInstallManager.putStatus((long) activity.receivedApkInfo.getId(), 5);
            AppUtil.saveInt(activity, activity.receivedApkInfo.getPackageName(), 1);
            // Hides the all-apps pager's title view.
            activity.allAppsPager.getTitleView().setVisibility(View.GONE);
            activity.allApps = activity.appRepository.refreshUpgradeList(activity.allApps);
            int count = 0;
            for (RankedApp rankedapp : (List<RankedApp>) activity.allApps)
            {
                int state = rankedapp.getStatus();
                if (state == 5 || state == 1 || state == 6 || state == 2)
                {
                    count++;
                }
            }
            // operateNum is only raised here, never lowered. With operateNum 4 and a count of 3,
            // it stays 4.
            if (GameCenter.operateNum < count)
            {
                GameCenter.operateNum = count;
            }
            if (GameCenter.operateNum > 0)
            {
                MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
                MainFrameActivity.operateNumText.setText(GameCenter.operateNum + "");
            } else
            {
                MainFrameActivity.operateNumLayout.setVisibility(View.GONE);
            }
            activity.allAppsPager.adapter.notifyDataSetChanged();
            // An earlier empty state is switched back to the pager.
            if (activity.viewPager.getVisibility() == View.GONE)
            {
                activity.viewPager.setVisibility(View.VISIBLE);
                activity.noGameLayout.setVisibility(View.GONE);
            }
            // The receiving panel then shows the success text and an install label. Tapping the
            // state layout runs ReceiveStateClickListener, which holds this handler to reach the
            // activity.
            activity.updateTabTitles();
            ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(activity.resources.getString(R.string.trans_receive_success));
            ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setText("\u5B89\u88C5");
            ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setOnClickListener(new ReceiveStateClickListener(this));
            break;
        }
        // Shows the receive failure text, and is skipped when no receiving panel exists.
        case 14:
            if (activity.receivingView != null)
            {
                ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(activity.resources.getString(R.string.trans_receiveapk_fail));
            }
            break;
        // The progress text shows the activity's receiveProgress string as it stands when the
        // message is handled.
        case 15:
        {
            (new StringBuilder("myTag GetAPKPersent:")).append(activity.receiveProgress).toString();
            ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setText(activity.receiveProgress);
            break;
        }
        case 16:
        {
            // transferMode goes back to 0, and the cancel button is hidden if it has been created.
            activity.transferMode = 0;
            if (activity.cancelSendButton != null)
            {
                activity.cancelSendButton.setVisibility(View.GONE);
            }
            break;
        }
        case 17:
        {
            activity.transferMode = 0;
            // When the peer's IP has no entry in deviceItems, no row changes.
            if (TransmissionViews.deviceItems.containsKey(activity.connectedPeer.getIp()))
            {
                // sendCancelled is set only by case 28. Until then the row shows the send-fail text in
                // place of name and label.
                if (!activity.sendCancelled)
                {
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getDisconnectView().setText(activity.resources.getString(R.string.trans_sendfail));
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getDisconnectView().setVisibility(View.VISIBLE);
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getLabelView().setVisibility(View.GONE);
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getNameView().setVisibility(View.GONE);
                } else
                {
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getDisconnectView().setVisibility(View.GONE);
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getLabelView().setVisibility(View.VISIBLE);
                    ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getNameView().setVisibility(View.VISIBLE);
                }
            }
            break;
        }
        // Unlike case 17, this case does not check containsKey, so the peer's IP must already be a
        // key in deviceItems.
        case 18:
        {
            // Before sendCancelled the action text shows sendProgress. Afterwards it is cleared.
            if (!activity.sendCancelled)
            {
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setText(activity.sendProgress);
            } else
            {
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setText("");
            }
            break;
        }
        case 19:
        {
            // Shows the transing_prompt string as a short toast.
            Toast.makeText(activity, activity.resources.getString(R.string.transing_prompt), Toast.LENGTH_SHORT).show();
            break;
        }
        case 20:
        {
            // This message is posted by ReceiveInstallCallback.onStart. The progress text gets the
            // success image, and the click listener is removed so further taps start no other
            // install.
            if (activity.receivingView != null)
            {
                ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setText("");
                ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity, R.drawable.trans_success_img)));
                ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setOnClickListener(null);
            }
            // The upgrade list is then refreshed and the all-apps pager redrawn, even when no
            // receiving panel exists.
            activity.allApps = activity.appRepository.refreshUpgradeList(activity.allApps);
            activity.allAppsPager.adapter.notifyDataSetChanged();
            break;
        }
        case 21:
            try
            {
                // Any exception while resetting the panel is caught, so the remaining steps are
                // simply skipped. The panel shows the disconnect text and the waiting image, and a
                // toast repeats the disconnect text.
                if (activity.receivingView != null)
                {
                    ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(activity.resources.getString(R.string.trans_disconnect));
                    ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setVisibility(View.INVISIBLE);
                    ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setBackgroundDrawable(null);
                    ((ImageView)activity.receivingView.findViewById(R.id.receiver_gamelogo_imgid)).setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity, R.drawable.receiver_wait)));
                    Toast.makeText(activity, activity.resources.getString(R.string.trans_disconnect), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception exception)
            {
                (new StringBuilder("myTag ")).append(exception.getMessage()).toString();
            }
            break;
        // The state layout gets the sending background, and it and the progress text become
        // visible. receivingView is not null-checked here.
        case 22:
            ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity, R.drawable.trans_sending)));
            ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setVisibility(View.VISIBLE);
            ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setVisibility(View.VISIBLE);
            break;
        case 23:
            // Within this handler, only this case sets transferMode to 1. Cases 9, 16, 17, 24 and
            // 25 set it back to 0.
            activity.transferMode = 1;
            if (TransmissionViews.deviceItems.containsKey(activity.connectedPeer.getIp()))
            {
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionLayout().setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity, R.drawable.trans_sending)));
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setText("");
                ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setBackgroundResource(0);
            }
            break;
        case 24:
            // receivingView is checked before the panel shows the reset link beside the not-found
            // text.
            activity.transferMode = 0;
            if (activity.receivingView != null)
            {
                TextView resetView = (TextView)activity.receivingView.findViewById(R.id.receive_ontime_resetid);
                // The text size is ScreenMetrics.fontScale multiplied by density, in setTextSize's
                // default sp units, so 1.0 and 3.0 give 3.0.
                resetView.setTextSize(ScreenMetrics.fontScale * ScreenMetrics.density);
                ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText("\u6CA1\u6709\u627E\u5230\u57FA\u53CB\u8BBE\u5907,\u8BF7");
                resetView.setVisibility(View.VISIBLE);
                ((TextView)activity.receivingView.findViewById(R.id.receive_progress_id)).setText("");
                ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setBackgroundDrawable(null);
                // A tap on the reset link runs ResetClickListener, which restarts fileReceiver and
                // hides the link.
                resetView.setOnClickListener(new ResetClickListener(this));
            }
            break;
        case 25:
            // Clears the peerConnected flag that case 9 sets, then resets the transfer wait view.
            activity.transferMode = 0;
            activity.peerConnected = 0;
            activity.resetTransWaitView();
            break;
        case 26:
            // The bottom layout is shown and the state layout made INVISIBLE, which keeps its
            // space, while the logo shows the waiting image.
            if (activity.receivingView != null)
            {
                ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_bottom_layoutid)).setVisibility(View.VISIBLE);
                // The peer name is set in colour through Html.fromHtml.
                String waitingText = (new StringBuilder("\u6B63\u5728\u7B49\u5F85\u57FA\u53CB<font color='#449AA7'>")).append(activity.peerName).append("</font>\u53D1\u9001...").toString();
                ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(Html.fromHtml(waitingText));
                ((RelativeLayout)activity.receivingView.findViewById(R.id.receive_state_layoutid)).setVisibility(View.INVISIBLE);
                ((ImageView)activity.receivingView.findViewById(R.id.receiver_gamelogo_imgid)).setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity, R.drawable.receiver_wait)));
            }
            break;
        case 27:
            // stopReceiving runs before the text update, and receivingView is not null-checked
            // here.
            activity.stopReceiving();
            ((TextView)activity.receivingView.findViewById(R.id.receive_state_textid)).setText(activity.resources.getString(R.string.transteceive_get_stop));
            break;
        case 28:
            // Sets the flag that cases 17 and 18 read, then clears the peer row's action
            // background, image and text. The peer's IP must be a key in deviceItems.
            activity.sendCancelled = true;
            ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionLayout().setBackgroundDrawable(null);
            ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getImageView().setImageBitmap(null);
            ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setText("");
            ((DeviceItemHolder)TransmissionViews.deviceItems.get(activity.connectedPeer.getIp())).getActionView().setBackgroundResource(0);
            break;
        default:
            break;
        }
    }
}
