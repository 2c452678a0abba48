/*
 * Runs the receiving side's point-to-point screen: a repeating horizontal slide on animationView
 * and a frame animation on the icon. startScanAnimation shows the slide view, starts the slide and
 * sets readyToExit. After that, the first touch-down sends the "com.domob.transgame" broadcast and
 * closes the screen. The frame animation is set up in onWindowFocusChanged because the window
 * exists by then.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;

/**
 * 用户被点对点传输的activity<br>
 */
public class TransPointActivity extends Activity {
    Context context;
    // 布局
    RelativeLayout rootLayout;
    LinearLayout mainLayout, iconBgLayout;
    float startX, startY, endX, endY;
    ImageView flyingIconView, hiddenIconView, iconView, animationView;
    private ImageView arrowImage, preInfoImage;
    RelativeLayout preInfoLayout, postInfoLayout;
    TranslateAnimation slideAnimation;
    // 是否已准备推出
    boolean readyToExit = false;
    Handler handler = new TransPointHandler(this);

    // 图标点击事件监听
    View.OnClickListener clickListener = new TransPointClickListener(this);

    // 标记为已准备退出
    static boolean markReadyToExit(TransPointActivity activity) {
        // Always returns true, and startScanAnimation ignores the result.
        activity.readyToExit = true;
        return true;
    }

    // 图标到位后开始扫描动画，之后触摸屏幕即可退出
    final void startScanAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.startAnimation(slideAnimation);
        markReadyToExit(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transpoint);
        context = this;
        rootLayout = (RelativeLayout) this.findViewById(R.id.main_rl);
        mainLayout = (LinearLayout) this.findViewById(R.id.main_ll);
        iconBgLayout = (LinearLayout) this.findViewById(R.id.main_ll_icobg);
        hiddenIconView = (ImageView) this.findViewById(R.id.main_iv_showIco);
        hiddenIconView.setVisibility(View.INVISIBLE);
        // 设置动画
        iconView = (ImageView) this.findViewById(R.id.main_iv_ico);
        animationView = (ImageView) this.findViewById(R.id.main_iv_animation);
        arrowImage = (ImageView) findViewById(R.id.main_iv_arrow);
        preInfoImage = (ImageView) findViewById(R.id.main_iv_pre_info);
        preInfoLayout = (RelativeLayout) findViewById(R.id.rl_pre_info);
        postInfoLayout = (RelativeLayout) findViewById(R.id.rl_post_info);

        // 添加图标闪动动画
        // 位于icon的左边
        slideAnimation = new TranslateAnimation(iconView.getWidth() - 70, iconView.getWidth() + 130, 10.0f, 10.0f);
        slideAnimation.setDuration(800L);
        // With INFINITE repeat and REVERSE mode, the view swings forward and back, 800 ms per leg,
        // until it is cleared.
        slideAnimation.setRepeatCount(Animation.INFINITE);
        slideAnimation.setRepeatMode(Animation.REVERSE);
        animationView.setAnimation(slideAnimation);
        slideAnimation.start();
        // 图标点击事件
        iconView.setOnClickListener(clickListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 当手指点击时
            case MotionEvent.ACTION_DOWN:
                // Touches are ignored until startScanAnimation has set readyToExit. After it has,
                // one touch-down both broadcasts and finishes.
                if (readyToExit) {
                    Intent intent = new Intent();
                    intent.setAction("com.domob.transgame");
                    this.sendBroadcast(intent);
                    this.finish();
                }
                break;
        }
        // Returns false in every case, so this activity does not claim the event.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether gaining or losing focus, and each time resets the
        // flash background. SystemClock.sleep then blocks the UI thread for 800 ms before the
        // frame animation starts.
        iconView.setBackgroundResource(R.drawable.flash);
        AnimationDrawable icon = (AnimationDrawable) iconView.getBackground();
        SystemClock.sleep(800);
        icon.start();
    }
}
