/*
 * Builds the view trees for the game-transfer screens of MyGameActivity: a waiting-to-send screen,
 * a connected-device row, a receiver screen and a cancel-transfer dialog. Each create method
 * inflates an XML layout with no parent, then replaces the layout params of its parts in code. Dp
 * sizes become pixels through ScreenMetrics.density, and text sizes are bodyTextSize,
 * titleTextSize or promptTextSize times textScale. The constructor must run first, since every
 * create method uses the inflater and resources it stores. createTransmissionWaitView also records
 * the row's views in the static deviceItems map under the device IP, so other code can update that
 * row later.
 */
package cn.domob.app.gamecenter.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.apk.rpc.WifiDirectDeviceInfo;
import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.ImageUtil;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.SystemInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏传送界面
 * 
 */
public class TransmissionViews
{
    /**
     * Shared by every instance because it is static, and keyed by device IP. A put for an IP
     * already present replaces the older holder. Nothing in this class removes entries, so they
     * stay until other code removes them.
     */
    public static Map<String, DeviceItemHolder> deviceItems = new HashMap<String, DeviceItemHolder>();
    private LayoutInflater inflater;
    /**
     * Package-private so helpers such as SendClickListener can use it as the toast context.
     */
    MyGameActivity activity;
    /**
     * HTML markup passed through Html.fromHtml in both the search-wait and connection views. The
     * font tags color two words red.
     */
    private String tipText = "<font color='red'>单击</font>游戏图标<font color='red'>自动</font>开始发送游戏";
    private Logger logger = new Logger(TransmissionViews.class
            .getSimpleName());
    /**
     * Cached from the activity in the constructor and used to look up string resources.
     */
    Resources resources;

    public TransmissionViews(MyGameActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        resources = this.activity.getResources();
    }

    /**
     * 创建搜索视图界面
     */
    public final View createSearchWaitView() {
        // With a null root, the root element's own layout attributes from XML are ignored. The
        // caller decides how the returned view is sized.
        View view = inflater.inflate(R.layout.transmission_search_wait, null);
        // 父布局
        RelativeLayout parentLayout = (RelativeLayout) view
                .findViewById(R.id.transwait_search_parentid);
        Drawable d = ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.transmission_search_bg));
        parentLayout.setBackgroundDrawable(d);

        // 底部布局
        RelativeLayout bottomLayout = (RelativeLayout) view
                .findViewById(R.id.transwait_search_layoutid);
        bottomLayout.setBackgroundColor(activity.getResources().getColor(
                R.color.white));

        // 底部UI布局设置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (139 * ScreenMetrics.density));
        // The height above is 139 dp scaled by ScreenMetrics.density and truncated by the int
        // cast. For example, density 1.5 gives 208.5, stored as 208 px. The rule pins the white
        // bar to the bottom of the parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(layoutParams);

        // 顶部布局
        RelativeLayout topLayout = (RelativeLayout) view
                .findViewById(R.id.transwait_toplayout_id);
        Drawable d1 = ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.transmission_search_devicebg));
        topLayout.setBackgroundDrawable(d1);

        // 顶部UI布局设置
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (40 * ScreenMetrics.density));
        // The 40 dp top bar is pinned to the top. The same 40 dp height is used for the top bar in
        // the connection and receiver views.
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLayout.setLayoutParams(layoutParams1);

        // 顶部文字提示语
        TextView textView = (TextView) view
                .findViewById(R.id.transwait_search_textid);
        textView.setText(Html.fromHtml(tipText));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        // TextView.setTextSize(float) takes scaled pixels. The size is therefore bodyTextSize
        // times the app's own textScale, with the system font scale applied on top.
        textView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
        textView.setLayoutParams(layoutParams2);

        // 底部布局
        // 中部提示语
        RelativeLayout bottomMidLayout = (RelativeLayout) view
                .findViewById(R.id.transwait_botlayout_id);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (99 * ScreenMetrics.density));
        // Placed under the 40 dp top bar by its id and given 99 dp of height, the same height as a
        // device row in createTransmissionWaitView.
        layoutParams3.addRule(RelativeLayout.BELOW, R.id.transwait_toplayout_id);
        bottomMidLayout.setLayoutParams(layoutParams3);
        // 底部的进度图标
        ProgressBar progressBar = (ProgressBar) view
                .findViewById(R.id.transwait_progressid);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                (int) (37 * ScreenMetrics.density), (int) (37 * ScreenMetrics.density));
        // The spinner is a 37 dp square, 40 dp from the left edge and vertically centered in its
        // section.
        layoutParams5.leftMargin = (int) (40 * ScreenMetrics.density);
        layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL);
        progressBar.setLayoutParams(layoutParams5);

        // 底部的文字描述
        TextView waitTextView = (TextView) view
                .findViewById(R.id.transwait_textid);
        String sendprompt = resources.getString(R.string.transsend_prompt);
        waitTextView.setText(sendprompt);
        // 字体的大小
        waitTextView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
        // RIGHT_OF anchors the text to transwait_progressid. If that id is missing from the
        // layout, RelativeLayout ignores the rule and the text falls to the left edge. The 10 dp
        // margin is the gap after the spinner.
        layoutParams4.addRule(RelativeLayout.RIGHT_OF, R.id.transwait_progressid);
        layoutParams4.leftMargin = (int) (10 * ScreenMetrics.density);
        waitTextView.setLayoutParams(layoutParams4);
        // Any click on the whole search-wait screen only shows the connect-first toast. The touch
        // listener returns false, so it does not consume the touch and the click still arrives.
        view.setOnClickListener(new SendClickListener(this));
        view.setOnTouchListener(new NoopTouchListener(this));
        return view;
    }

    /**
     * 创建连接传输视图界面
     */
    public final View createTransmissionWaitView(WifiDirectDeviceInfo deviceInfo) {
        // deviceInfo must be non-null: its IP and name are read without checks. The method returns the
        // inner parent layout, not the inflated root.
        View view = inflater.inflate(R.layout.transmission_wait, null);
        // 父布局
        RelativeLayout parentLayout = (RelativeLayout) view
                .findViewById(R.id.transwait_parentid);
        // These are RelativeLayout params that match the width, wrap the height and pin the layout
        // to the bottom. Their rules take effect only when the returned layout sits inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentLayout.setLayoutParams(layoutParams0);
        // 顶部布局
        RelativeLayout topLayout = (RelativeLayout) view
                .findViewById(R.id.trans_toplayout_id);

        Drawable d = ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.transmission_search_devicebg));
        topLayout.setBackgroundDrawable(d);

        // 顶部UI布局设置
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (40 * ScreenMetrics.density));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLayout.setLayoutParams(layoutParams1);

        // 顶部文字提示语
        TextView textView = (TextView) view
                .findViewById(R.id.transingwait_textid);
        textView.setText(Html.fromHtml(tipText));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
        textView.setLayoutParams(layoutParams2);
        // 中部布局
        LinearLayout midLayout = (LinearLayout) view
                .findViewById(R.id.transwait_bottomlayout_id);
        // Vertical orientation, so each device row added below stacks top to bottom under the 40
        // dp top bar.
        midLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.BELOW, R.id.trans_toplayout_id);
        midLayout.setLayoutParams(layoutParams4);

        // The bounds run the body exactly once, so each call builds one row for the given device.
        for (int i = 0; i <= 0; i++) {
            // The IP becomes this row's key in deviceItems at the end of the body.
            String ip = deviceInfo.getIp();
            // 每一个设备项的父容器布局
            RelativeLayout childLayout = new RelativeLayout(activity);
            // Uses LinearLayout params because the row's parent, midLayout, is a LinearLayout.
            // Every row is 99 dp tall.
            childLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, (int) (99 * ScreenMetrics.density)));

            // 头像图片
            ImageView image = new ImageView(activity);
            Drawable drawable = ImageUtil.toDrawable(ImageUtil
                    .decodeRawResource(activity, R.drawable.moreact_headimg));
            image.setBackgroundDrawable(drawable);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    (int) (63 * ScreenMetrics.density), (int) (63 * ScreenMetrics.density));
            // The avatar is a 63 dp square with a 30 dp left margin, so it ends at 93 dp. The text
            // views below all start at a 100 dp left margin, leaving a 7 dp gap.
            imageParams.leftMargin = (int) (30 * ScreenMetrics.density);
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            image.setLayoutParams(imageParams);
            childLayout.addView(image);

            // 断开连接状态
            TextView disconnectView = new TextView(activity);
            disconnectView.setText(resources
                    .getString(R.string.trans_disconnect));
            disconnectView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
            RelativeLayout.LayoutParams disconnectParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            disconnectParams.addRule(RelativeLayout.CENTER_VERTICAL);
            disconnectParams.leftMargin = (int) (100 * ScreenMetrics.density);
            disconnectView.setLayoutParams(disconnectParams);
            // Starts GONE and shares the 100 dp text column with the label and name. The holder
            // keeps it so other code can show it later.
            disconnectView.setVisibility(View.GONE);
            childLayout.addView(disconnectView);

            // 昵称
            TextView labelView = new TextView(activity);
            labelView.setText(resources.getString(R.string.trans_friendname));
            labelView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.leftMargin = (int) (100 * ScreenMetrics.density);
            // The label sits 20 dp and the name 48 dp from the row top, stacking the two lines
            // inside the 99 dp row.
            labelParams.topMargin = (int) (20 * ScreenMetrics.density);
            labelView.setLayoutParams(labelParams);
            childLayout.addView(labelView);

            // 名字
            TextView nameView = new TextView(activity);
            // A null device name falls back to a fixed placeholder. The same fallback is repeated
            // for the holder's nickname below, so the shown name and the nickname stay equal.
            if (deviceInfo.getDeviceName() != null) {
                nameView.setText(deviceInfo.getDeviceName());
            } else {
                nameView.setText("没有名字");
            }
            nameView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
            nameView.setTextColor(activity.getResources().getColor(
                    R.color.black));
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameParams.leftMargin = (int) (100 * ScreenMetrics.density);
            nameParams.topMargin = (int) (48 * ScreenMetrics.density);
            nameView.setLayoutParams(nameParams);
            childLayout.addView(nameView);
            // 连接进度
            RelativeLayout actionLayout = new RelativeLayout(activity);
            // An 88 dp wide, full-row-height box pinned to the right edge. It holds the progress
            // image and the action text.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    (int) (88 * ScreenMetrics.density), (int) (99 * ScreenMetrics.density));
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionLayout.setLayoutParams(layoutParams3);
            childLayout.addView(actionLayout);

            ImageView progressView = new ImageView(activity);
            // The fixed id 10001 lets actionParams place the action text BELOW this image.
            // RelativeLayout resolves it only among the children of actionLayout, so it must
            // differ from any other id there. Centered in the 99 dp box, the 40 dp image spans
            // 29.5 dp to 69.5 dp from the top.
            progressView.setId(10001);
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                    (int) (50 * ScreenMetrics.density), (int) (40 * ScreenMetrics.density));
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressView.setLayoutParams(progressParams);
            actionLayout.addView(progressView);

            // Starts with no text. It is blue, centered and 60 by 50 dp, sits under the progress
            // image, and is reached later through the holder's getActionView.
            TextView actionView = new TextView(activity);
            actionView.setGravity(Gravity.CENTER);
            actionView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
            actionView.setTextColor(activity.getResources().getColor(
                    R.color.blue));
            RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
                    (int) (60 * ScreenMetrics.density), (int) (50 * ScreenMetrics.density));
            actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            actionParams.addRule(RelativeLayout.BELOW, 10001);
            actionView.setLayoutParams(actionParams);
            actionLayout.addView(actionView);

            // 在这里可以记录当前所有列表视图所包含的子项
            DeviceItemHolder holder = new DeviceItemHolder(this);
            holder.setItemView(childLayout);
            holder.setActionView(actionView);
            holder.setActionLayout(actionLayout);
            holder.setLabelView(labelView);
            holder.setDisconnectView(disconnectView);
            holder.setImageView(progressView);
            holder.setNickname(deviceInfo.getDeviceName() != null ? deviceInfo
                    .getDeviceName() : "没有名字");
            holder.setNameView(nameView);
            // Replaces any holder already stored for this IP. After a repeat call for the same
            // device, only the newest row is reachable through the map.
            deviceItems.put(ip, holder);
            this.activity.allAppsPager.updateGridLayoutHeight();
            childLayout.setBackgroundColor(Color.WHITE);
            // Index 0 puts the row at the top of midLayout, ahead of any rows already there.
            midLayout.addView(childLayout, 0);
        }

        return parentLayout;
    }

    /**
     * Builds the screen shown while receiving a game. It has a top bar naming this device, and a
     * bottom section with a waiting image, a status line and a progress text at the right.
     */
    public final View createReceiverView() {
        // 获取接收者视图
        View view = inflater.inflate(R.layout.transmission_receiver, null);

        // The root fills its parent in both directions. As RelativeLayout params, they fully apply
        // when the root is added to a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        view.setLayoutParams(layoutParams);
        RelativeLayout parentLayout = (RelativeLayout) view
                .findViewById(R.id.receive_parentid);
        // 父布局设置背景
        Drawable d = ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.transmission_search_bg));
        parentLayout.setBackgroundDrawable(d);
        parentLayout.setBackgroundDrawable(ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.transmission_search_bg)));

        // 底部布局
        RelativeLayout botLayout = (RelativeLayout) view
                .findViewById(R.id.receive_botlayoutid);
        RelativeLayout.LayoutParams layoutBottomParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (152 * ScreenMetrics.density));
        layoutBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        botLayout.setLayoutParams(layoutBottomParams);
        // 1、顶部布局
        RelativeLayout topLayout = (RelativeLayout) view
                .findViewById(R.id.receive_toplayout_id);
        Drawable d1 = ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.transmission_search_devicebg));
        topLayout.setBackgroundDrawable(d1);
        RelativeLayout.LayoutParams layoutTopParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (40 * ScreenMetrics.density));
        layoutTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLayout.setLayoutParams(layoutTopParams);

        // 显示手机设备名称
        TextView deviceName = (TextView) view
                .findViewById(R.id.receive_textid);
        // The label string and the device model are joined with no separator, so any spacing must
        // come from the string resource.
        String deviceString = resources.getString(R.string.trans_name)
                + SystemInfo.getDeviceModel(activity);
        deviceName.setText(deviceString);
        RelativeLayout.LayoutParams devieNameParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        devieNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deviceName.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
        devieNameParams.leftMargin = (int) (20 * ScreenMetrics.density);
        deviceName.setLayoutParams(devieNameParams);

        // 2、底部布局
        RelativeLayout bottomLayout = (RelativeLayout) view
                .findViewById(R.id.receive_bottom_layoutid);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (111 * ScreenMetrics.density));
        // 111 dp tall and placed under the top bar by its id. The progress column below uses the
        // same 111 dp height.
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.receive_toplayout_id);
        bottomLayout.setLayoutParams(layoutParams2);

        // 底部布局--游戏logo
        ImageView gameLogoImageView = (ImageView) view
                .findViewById(R.id.receiver_gamelogo_imgid);
        Drawable d2 = ImageUtil.toDrawable(ImageUtil.decodeRawResource(activity,
                R.drawable.receiver_wait));
        gameLogoImageView.setBackgroundDrawable(d2);
        // The logo is an 80 dp square with a 20 dp left margin. The status text is anchored
        // RIGHT_OF the logo's id with another 20 dp gap, so the text starts 20 + 80 + 20 = 120 dp
        // from the left.
        RelativeLayout.LayoutParams gameLogoImageLayoutParams = new RelativeLayout.LayoutParams(
                (int) (80 * ScreenMetrics.density), (int) (80 * ScreenMetrics.density));
        gameLogoImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gameLogoImageLayoutParams.leftMargin = (int) (20 * ScreenMetrics.density);
        gameLogoImageView.setLayoutParams(gameLogoImageLayoutParams);

        // 底部布局--正在接受
        TextView stateTextView = (TextView) view
                .findViewById(R.id.receive_state_textid);
        stateTextView.setText(resources.getString(R.string.transreceive_prompt));
        stateTextView.setTextSize(ScreenMetrics.bodyTextSize * ScreenMetrics.textScale);
        RelativeLayout.LayoutParams stateTextLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        stateTextLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.receiver_gamelogo_imgid);
        stateTextLayoutParams.leftMargin = (int) (20 * ScreenMetrics.density);
        stateTextView.setLayoutParams(stateTextLayoutParams);
        // 底部布局--进度显示
        RelativeLayout stateLayout = (RelativeLayout) view
                .findViewById(R.id.receive_state_layoutid);

        // 88 dp wide, like the action column in a device row, and pinned to the right.
        RelativeLayout.LayoutParams receive_state_layoutParams = new RelativeLayout.LayoutParams(
                (int) (88 * ScreenMetrics.density), (int) (111 * ScreenMetrics.density));
        receive_state_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        stateLayout.setLayoutParams(receive_state_layoutParams);

        // Uses the larger title text size. No text is set for it here.
        TextView progress = (TextView) view
                .findViewById(R.id.receive_progress_id);
        progress.setTextSize(ScreenMetrics.titleTextSize * ScreenMetrics.textScale);
        progress.setTextColor(activity.getResources()
                .getColor(R.color.blue));
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                (int) (50 * ScreenMetrics.density), (int) (50 * ScreenMetrics.density));
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progress.setLayoutParams(progressParams);
        return view;
    }

    /**
     * Builds the cancel-transfer dialog body: a title, a tip line, and a bottom bar with confirm
     * and cancel texts. No click listeners are attached here, so the caller supplies any button
     * handling.
     */
    public final View createCancelDialogView() {
        View cancleView = inflater.inflate(R.layout.trans_cancle_dialog, null);
        // Plain ViewGroup params of 360 by 213 dp. At density 2.0 that is 720 by 426 px.
        cancleView.setLayoutParams(new LayoutParams((int) (360 * ScreenMetrics.density), (int) (213 * ScreenMetrics.density)));

        // 1、取消传送的文字
        TextView cancleTextView = (TextView) cancleView.findViewById(R.id.cancle_textid);
        cancleTextView.setTextSize(ScreenMetrics.titleTextSize * ScreenMetrics.textScale);
        // INVISIBLE rather than GONE keeps the title's space. The tip text anchored BELOW it
        // therefore stays 15 dp plus the title height plus 5 dp from the top.
        cancleTextView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams0.topMargin = (int) (15 * ScreenMetrics.density);
        layoutParams0.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cancleTextView.setLayoutParams(layoutParams0);

        // 2、提示退出和传输的文字
        TextView cancleTipTextView = (TextView) cancleView.findViewById(R.id.cancle_tiptextid);
        cancleTipTextView.setTextSize(ScreenMetrics.promptTextSize * ScreenMetrics.textScale);
        RelativeLayout.LayoutParams layoutParamsTip = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsTip.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsTip.addRule(RelativeLayout.BELOW, R.id.cancle_textid);
        layoutParamsTip.topMargin = (int) (5 * ScreenMetrics.density);
        cancleTipTextView.setLayoutParams(layoutParamsTip);
        // 3、底部布局
        LinearLayout bottomLayout = (LinearLayout) cancleView.findViewById(R.id.cancel_surelayout_id);
        // A 63 dp bottom bar pinned to the dialog's bottom. It holds the two button texts, both at
        // the prompt text size.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, (int) (63 * ScreenMetrics.density));
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(layoutParams3);
        TextView sureTextView = (TextView) cancleView.findViewById(R.id.cancel_sureid);
        sureTextView.setTextSize(ScreenMetrics.promptTextSize * ScreenMetrics.textScale);
        TextView cancelTextView = (TextView) cancleView.findViewById(R.id.cancel_noid);
        cancelTextView.setTextSize(ScreenMetrics.promptTextSize * ScreenMetrics.textScale);

        return cancleView;
    }
}
