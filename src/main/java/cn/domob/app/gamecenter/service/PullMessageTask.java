/*
 * Performs one HTTP POST for new messages on its own thread and hands the outcome to the service's
 * resultHandler. It reads the last shown id from preferences and sends device headers. It decodes
 * a gzip or plain body into a PushMessage, then posts what 1 on success or what 2 on any
 * exception.
 */
package cn.domob.app.gamecenter.service;

import android.os.Message;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import cn.domob.app.gamecenter.model.PushMessage;
import cn.domob.app.gamecenter.device.DeviceInfo;

/**
 * 开启一个新线程，请求数据
 * 
 */
final class PullMessageTask implements Runnable {
	final MessagePullService service;

	PullMessageTask(MessagePullService pullService) {
		service = pullService;
	}

	public final void run() {
		// Stays "0" when no message id has been stored or preferences are not yet set up.
		String sId = "0";
		if (service.preferences != null) {
			sId = service.preferences.getString(
					"pullMessageId", "0");
		}
		try {
			HttpClient client = new DefaultHttpClient();
			String url = "http://g.gamecenter.example/g/game/message?lastid=" + sId;
			// The id is appended without encoding, so spaces are escaped here to keep the URL
			// valid.
			url = url.replace(" ", "%20");
			HttpPost httppost = new HttpPost(url);
			httppost.addHeader("Content-Type", "application/json");
			httppost.addHeader("User-Agent", "imgfornote");
			httppost.addHeader("x-ua", URLEncoder.encode(DeviceInfo
					.getUserAgent(service.context)));
			httppost.addHeader("x-uid", DeviceInfo
					.getDeviceId(service.context));
			httppost.addHeader("x-pinfo", DeviceInfo
					.getLocationInfo(service.context));
			httppost.addHeader("x-screen", DeviceInfo
					.getScreenSize(service.context));
			httppost.addHeader("Accept-Encoding", "gzip");
			// A 3000 ms connect timeout and a 5000 ms socket read timeout stop a stalled request
			// from holding the thread for long.
			client.getParams().setParameter("http.connection.timeout", 3000);
			client.getParams().setParameter("http.socket.timeout", 5000);
			HttpResponse response = client.execute(httppost);
			// Any status other than 200 ends the task without posting anything.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				// 服务器按请求返回gzip压缩的数据时先解压
				if (entity.getContentEncoding() != null
						&& "gzip".equalsIgnoreCase(entity.getContentEncoding().getValue())) {
					entity = new GzipDecompressingEntity(entity);
				}
				String sData = EntityUtils.toString(entity);

				// Drops everything before the first brace; for example, abc{"id":"5"} becomes
				// {"id":"5"}. Without a brace the whole body is parsed, and JSONObject throws if
				// it is not an object.
				int iStart = sData.indexOf("{");
				String sJson = "";
				if (iStart >= 0) {
					sJson = sData.substring(iStart);
				} else {
					sJson = sData;
				}
				// Parsing with JSONObject first makes malformed text throw before Gson maps the
				// re-serialized object to PushMessage.
				JSONObject jsonObject = new JSONObject(sJson);
				PushMessage message = (PushMessage) service.jsonParser
						.fromJson(jsonObject.toString(), PushMessage.class);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = message;
				service.resultHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any failure, whether from the network or from parsing, becomes what 2, which
			// PullMessageHandler ignores.
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 2;
			service.resultHandler.sendMessage(msg);
		}
	}
}
