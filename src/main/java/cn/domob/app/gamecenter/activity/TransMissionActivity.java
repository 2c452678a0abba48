/*
 * Lets the user pick sending or receiving and edit the device nickname shown to the other side.
 * onCreate reads the display size to resize the banner, wires the back, nickname, send and receive
 * listeners, and fills the nickname from the "phoneName" preferences, falling back to Build.MODEL.
 * onPause writes a non-empty nickname back under "userName", and onResume and onPause also report
 * the page session to TCAgent.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.util.Logger;

import com.tendcloud.tenddata.TCAgent;

/**
 * 用户选择 发送 还是 接收
 * 
 */
public class TransMissionActivity extends Activity {
    private static Logger log = new Logger(MoreActivity.class.getSimpleName()); // 按logger名字归类记录日志
    Context context;
    // 发送
    private LinearLayout sendLayout;
    // 接收
    private LinearLayout receiveLayout;
    // 背景
    private RelativeLayout bannerLayout;
    // 返回
    private ImageView backView;
    // 编辑手机昵称
    private ImageView pencilView;
    // 昵称编辑框
    EditText nickNameInput;
    // 本地存储昵称
    private SharedPreferences prefs;
    /**
     * Pixel sizes from the default display, read once in onCreate and used only to size the
     * banner.
     */
    private int screenWidth, screenHeight;

    // 发送按钮点击事件监听
    View.OnClickListener sendClickListener = new TransMissionSendClickListener(this);

    // 接收按钮点击事件监听
    View.OnClickListener receiveClickListener = new TransMissionReceiveClickListener(this);

    // 退出按钮点击事件监听
    View.OnClickListener backClickListener = new TransMissionCloseListener(this);

    // 昵称编辑按钮点击事件监听
    View.OnClickListener pencilClickListener = new TransMissionNicknameClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transmission);
        context = this;

        // 获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 获取布局
        bannerLayout = ((RelativeLayout) findViewById(R.id.main_rl_banner));
        // Only heights from 481 to 800 are resized. For example, a 480×800 screen gives a 480×266
        // banner (800/3 in integer division); 480 and 1280 tall screens keep the layout size.
        if (screenHeight <= 800 && screenHeight > 480) {
            // 屏幕高度在480~800之间时，动态改变背景大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight / 3);
            bannerLayout.setLayoutParams(params);
        }
        sendLayout = ((LinearLayout) findViewById(R.id.main_ll_send));
        receiveLayout = ((LinearLayout) findViewById(R.id.main_ll_recver));
        nickNameInput = ((EditText) findViewById(R.id.main_et_nikeName));
        backView = ((ImageView) findViewById(R.id.transmission_iv_back));
        pencilView = (ImageView) findViewById(R.id.transmission_iv_pencil);

        // 设置监听事件
        backView.setOnClickListener(backClickListener);
        pencilView.setOnClickListener(pencilClickListener);
        sendLayout.setOnClickListener(sendClickListener);
        receiveLayout.setOnClickListener(receiveClickListener);

        // 输入框内容获取
        try {
            prefs = this.getSharedPreferences("phoneName", Context.MODE_PRIVATE);
            String userName = prefs.getString("userName", "none");
            // "none" is the default when nothing is saved, so a stored "none" or an empty string
            // also counts as unset.
            if (userName.equals("none") || userName.equals("")) {
                // 未保存昵称时使用设备型号
                nickNameInput.setText(android.os.Build.MODEL);
            } else {
                nickNameInput.setText(userName);
            }
        } catch (Exception e) {
            String message = "getPhoneName() error:" + e.getMessage();
        }
        // 互传首页 统计 展现
        TCAgent.onEvent(context, "互传首页-展现", "互传首页-展现");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        // 输入框内容获储存
        if (prefs == null)
            prefs = this.getSharedPreferences("phoneName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String phoneName = nickNameInput.getText().toString();
        // An empty input returns early, so the previously saved nickname is kept rather than
        // cleared.
        if (phoneName == null || phoneName.equals(""))
            return;
        editor.putString("userName", phoneName);
        // commit writes synchronously, so the name is stored before the activity goes to the
        // background.
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TCAgent.onResume pairs with TCAgent.onPause in onPause to time the page session.
        TCAgent.onResume(this);
    }
}
