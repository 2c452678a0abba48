/*
 * Shows a crash notice after the app closes abnormally. When the launching intent has extras, the
 * report stored under CrashHandler.EXTRA_BUG_INFO is URL-encoded and posted through
 * AppInfoRequest, with AbortDisplayCallback receiving the result. A CrashHandler is then installed
 * again as the default uncaught-exception handler, and a dialog closed through ExitDialogListener
 * is shown.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.domob.app.gamecenter.connection.AppInfoRequest;
import cn.domob.app.gamecenter.util.CrashHandler;
import cn.domob.app.gamecenter.util.Logger;

import java.net.URLEncoder;

/**
 * app异常关闭后，显示的提示
 */
public class AbortDisplayActivity extends Activity {

	static Logger logger = new Logger(AbortDisplayActivity.class.getSimpleName());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only checks that extras exist, not that the bug-info key is among them.
		if (getIntent().getExtras() != null) {
			String bugInfo = getIntent()
					.getStringExtra(CrashHandler.EXTRA_BUG_INFO);
			AppInfoRequest aiRequest = new AppInfoRequest("http://service.example/g//debug", AbortDisplayActivity.this, new AbortDisplayCallback(AbortDisplayActivity.this));
			aiRequest.post(URLEncoder.encode(bugInfo.toString()));
		}
		// 捕获异常进行处理
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		// The dialog is shown whether or not a report was posted.
		new AlertDialog.Builder(AbortDisplayActivity.this).setTitle("异常退出")
				.setMessage("抱歉，趣玩游戏中心遇到了点小麻烦")
				.setPositiveButton("关闭", new ExitDialogListener(AbortDisplayActivity.this))
				.show();
	}

}
