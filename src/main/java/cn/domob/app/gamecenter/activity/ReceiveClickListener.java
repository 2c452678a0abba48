/*
 * Switches the activity into receive mode. It closes the transfer dialog and popup, sets the
 * static transActive flag and starts receiving, and it builds the receiving view once and reuses
 * it after that. It then shows the view in its waiting state, with the wait image, prompt text,
 * hidden reset link and cleared progress. Finally it hides the bottom navigation and reports a
 * wd_conn receive event.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.ImageUtil;

/**
 * 启动接收按钮事件响应器
 * <p>
 * 此按钮可启动接收模式，并显示接收窗口；
 */
final class ReceiveClickListener implements View.OnClickListener {
    // 宿主实例
    private final MyGameActivity activity;

    /**
     * 启动接收按钮监听器构造器
     * 
     * @param act
     *            待设置监听器的活动实例
     */
    ReceiveClickListener(MyGameActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {

        this.activity.transferDialogHelper.dismiss();
        this.activity.dismissPopup();

        // 启动接收
        MainFrameActivity.transActive = true;
        this.activity.startReceiving();

        // The view is created once and kept in a field, so the reset steps below must clear
        // whatever an earlier receive session left on it.
        if (this.activity.receivingView == null) {
            this.activity.receivingView = this.activity.transferViewFactory
                    .createReceiverView();
        }

        // 显示等待图标
        ImageView gamelogo = (ImageView) this.activity.receivingView
                .findViewById(R.id.receiver_gamelogo_imgid);
        gamelogo.setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil
                .decodeRawResource(this.activity,
                        R.drawable.receiver_wait)));

        this.activity.updateTabVisibility();
        // 隐藏底部导航
        MainFrameActivity.bottomNavGroup.setVisibility(View.GONE);

        // The reused view must already be detached here, because addView throws if the child still
        // has a parent.
        this.activity.rootLayout.addView(this.activity.receivingView);

        // 重置接收界面 - 等待配对画面
        // 文字
        final TextView stateText = (TextView) this.activity.receivingView
                .findViewById(R.id.receive_state_textid);
        stateText.setText(this.activity.resources
                .getString(R.string.transreceive_prompt));

        // 隐藏状态文字
        TextView resetLinkText = (TextView) this.activity.receivingView
                .findViewById(R.id.receive_ontime_resetid);
        resetLinkText.setVisibility(View.GONE);

        // 背景
        RelativeLayout receiveStateLayout = (RelativeLayout) this.activity.receivingView
                .findViewById(R.id.receive_state_layoutid);
        receiveStateLayout.setBackgroundDrawable(null);

        // 进度
        TextView currentCountText = (TextView) this.activity.receivingView
                .findViewById(R.id.receive_progress_id);
        currentCountText.setText("");
        // Clearing both the text and the background returns the progress label to its blank
        // waiting look.
        currentCountText.setBackgroundDrawable(null);

        // 记上报事件
        ReportEvent item = new ReportEvent();
        item.setEvent("wd_conn");
        item.setAction("receive");
        AppUtil.report(activity, item);
    }

}
