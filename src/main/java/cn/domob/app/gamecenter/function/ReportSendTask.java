/*
 * Uploads stored reports. For each key prefix it selects the key_value_tab rows whose _key starts
 * with that prefix and POSTs to the URL held in _value with device headers. A row is deleted only
 * on status 200; rows that fail or have an empty value stay for a later run. Requests run one
 * after another on the thread started by sendPendingReports.
 */
package cn.domob.app.gamecenter.function;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import cn.domob.app.gamecenter.display.Constants;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.DbHelper;
import cn.domob.app.gamecenter.device.DeviceInfo;

final class ReportSendTask implements Runnable {
	final Context context;

	ReportSendTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		for (int i = 0; i < Constants.KEY_PREFIXES.length; i++) {
			Cursor cursor = DbHelper.getInstance(context).rawQuery(
					"select _key,_value from key_value_tab where _key like ?",
					new String[] { Constants.KEY_PREFIXES[i] + "%" });
			while (cursor.moveToNext()) {
				// The key goes through the static field, which the delete below reads back.
				ReportHelper.pendingAction = cursor.getString(0);
				String value = cursor.getString(1);
				if (!AppUtil.isEmpty(value)) {
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(value);
					httppost.addHeader("x-ua",
							URLEncoder.encode(DeviceInfo.getUserAgent(context)));
					httppost.addHeader("x-uid", DeviceInfo.getDeviceId(context));
					httppost.addHeader("x-pinfo",
							DeviceInfo.getLocationInfo(context));
					httppost.addHeader("x-screen",
							DeviceInfo.getScreenSize(context));
					Log.i("GameCenterFunction", ReportHelper.pendingAction
							+ "---->value:" + value);
					try {
						HttpResponse httpresponse = httpclient
								.execute(httppost);
						// Any other status, even another 2xx, keeps the row.
						int code = httpresponse.getStatusLine().getStatusCode();
						Log.i("GameCenterFunction", "code------>>>" + code);
						if (code == 200) {
							DbHelper.getInstance(context).delete("key_value_tab",
									"_key = ?",
									new String[] { ReportHelper.pendingAction });
							Log.i("GameCenterFunction", "已删除");
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Closed once per prefix, after all its rows are handled.
			cursor.close();
		}
	}
}
