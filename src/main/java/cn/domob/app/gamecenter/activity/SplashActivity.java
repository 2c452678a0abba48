/*
 * Forwards the "MyGameShortCut" flag (-1 when absent) to MainFrameActivity, starts
 * MessagePullService, and finishes at once, so this screen never stays on the back stack.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.domob.app.gamecenter.service.MessagePullService;

//  启动页面
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取标志位
        int flag = getIntent().getIntExtra("MyGameShortCut", -1);
        Log.i("devlog", "flag为：" + flag);

        Intent intent = new Intent();
        intent.putExtra("MyGameShortCut", flag);
        intent.setClass(SplashActivity.this, MainFrameActivity.class);
        startActivity(intent);

        // 启动消息拉取服务
        intent.setClass(this, MessagePullService.class);
        startService(intent);

        this.finish();
    }

}
