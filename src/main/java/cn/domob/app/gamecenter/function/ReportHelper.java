/*
 * Sends download events as HTTP GET reports and starts the upload of stored reports on a
 * background thread.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;
import cn.domob.app.gamecenter.model.GameApp;
import cn.domob.app.gamecenter.util.AppUtil;

/**
 * 消息汇报辅助工具类
 * 
 */
public final class ReportHelper {
	/**
	 * Key of the stored report ReportSendTask is sending, set from its worker thread.
	 */
	static String pendingAction;

	public static void reportDownloadEvent(Context context, String action, GameApp app_info) {
		// For id 42, version code 7, no refer and action download_begin, the query becomes
		// ?id=42&vc=7&action=download_begin.
		String report_url = "http://g.gamecenter.example/g//report?id=" + app_info.getId();
		report_url += "&vc=" + app_info.getVersionCode();
		if (!AppUtil.isEmpty(app_info.getRefer())) {
			report_url += "&refer=" + URLEncoder.encode(app_info.getRefer());
		}
		report_url += "&action=" + action;
		AppInfoRequest request = new AppInfoRequest(report_url, context, null);
		request.get((RequestParams) null);
	}

	public static void sendPendingReports(Context context) {
		// Network type 0 counts as no network.
		if (AppUtil.getNetworkType(context) == 0) {
			// Call from the UI thread, since this branch shows a Toast.
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		} else {
			(new Thread(new ReportSendTask(context))).start();
		}
	}
}
