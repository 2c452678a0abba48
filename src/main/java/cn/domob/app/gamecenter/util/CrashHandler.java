/*
 * Uncaught-exception handler that turns a crash stack trace into text, opens AbortDisplayActivity
 * with it under EXTRA_BUG_INFO, and then ends the process with status 1.
 */
package cn.domob.app.gamecenter.util;

import android.content.Context;
import android.content.Intent;

import cn.domob.app.gamecenter.activity.AbortDisplayActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static Logger logger = new Logger(CrashHandler.class
			.getSimpleName());

	public static String EXTRA_BUG_INFO = "bug_info";

	private Context context;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public CrashHandler(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		StringWriter sw = new StringWriter();
		PrintWriter writer = new PrintWriter(sw);
		ex.printStackTrace(writer);

		// The activity is started before System.exit, using the context given to the constructor;
		// the receiving activity must read the same EXTRA_BUG_INFO key.
		Intent intent = new Intent(context, AbortDisplayActivity.class);
		intent.putExtra(EXTRA_BUG_INFO, sw + "");
		context.startActivity(intent);

		// 退出本程序
		System.exit(1);

	}
}
