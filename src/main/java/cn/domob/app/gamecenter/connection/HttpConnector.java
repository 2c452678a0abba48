package cn.domob.app.gamecenter.connection;

import android.content.Context;
import android.database.Cursor;

import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.SystemInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Each instance makes one request on its own thread via start() and reports through the callback.
 */
public class HttpConnector implements Runnable {
	private static Logger logger = new Logger(
			HttpConnector.class.getSimpleName());
	/* the request url. */
	private URL url;

	/* the UA of the request. */
	private String userAgent = null;

	/* HTTP headers, with request properties. */
	private HashMap headers;
	private int responseCode;

	/* text content of the response. */
	private String responseText;

	/* binary data of the response. */
	private byte[] responseBytes;

	/* the request method, GET or POST. */
	private String requestMethod;

	/* content type of the POST request. */
	private String contentType;

	/* request parameters, appended to the url of a GET request. */
	private String requestBody;

	/* used to retrieve the information of apn. */
	private Context context;

	/* the APN proxy. */
	private Proxy proxy;

	/* The time-out limit for the connection. */
	private int timeout;

	/* The callback given when starting the connection. */
	private ConnectorCallback callback;

	private HttpURLConnection connection;

	/* stack information sent as the body of a POST request. */
	private String stackInfo;
	public HttpConnector(Context context, String url, HashMap headers,
			String requestMethod, String requestBody,
			ConnectorCallback callback,String stackInfo) {
		this.context = context;
		this.userAgent = null;
		this.headers = headers;
		this.requestMethod = requestMethod;
		this.requestBody = requestBody;
		this.timeout = 10000;
		this.callback = callback;
		this.stackInfo=stackInfo;

		try {
			if (this.requestMethod == null)
				this.requestMethod = "GET";

			if (url != null && url.length() != 0) {
				// The method name is matched case-sensitively, so "get" takes the plain url.
				if (this.requestMethod.equals("GET") && requestBody != null) {
					if (url.indexOf("?") == -1)
						this.url = new URL(url + "?" + requestBody);
					else
						this.url = new URL(url + "&" + requestBody);

				} else {
					this.url = new URL(url);
				}
			}
		} catch (MalformedURLException e) {
			// the url stays null, run() then makes no request
		}

		// Set whenever a body exists, but sent only with a POST.
		if (this.requestBody != null) {
			contentType = "application/x-www-form-urlencoded";
		}

		try {
			if (context != null) {
				Cursor cur = null;
				try {
					cur = SystemInfo.queryApnCursor(context);
					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();

						String proxy = cur.getString(cur
								.getColumnIndexOrThrow("proxy"));
						int port = cur.getInt(cur.getColumnIndexOrThrow("port"));
						String apnType = cur.getString(cur
								.getColumnIndexOrThrow("apn"));
						// A proxy is used only with a non-blank host, a non-zero port and an apn
						// other than "ctwap", compared ignoring case.
						if (proxy != null && !"".equals(proxy.trim())
								&& port != 0 && !apnType.equalsIgnoreCase("ctwap")) {
							this.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
									proxy, port));
						}
					}
				}catch (IllegalArgumentException e) {
					e.printStackTrace();
				}finally{
					// Closed even when a column lookup throws.
					if (cur != null) cur.close();
				}
			}
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public final void start() {
		new Thread(this).start();
	}

	/**
	 * Get the text of the result.
	 * @return Text result.
	 */
	public final String getResponseText() {
		return responseText;
	}



	/**
	 * Get the response code of the http connection.
	 * @return HTTP response code.
	 */
	public final int getResponseCode() {
		return responseCode;
	}


	public void run() {
		BufferedInputStream in = null;
		ByteArrayOutputStream out = null;

		try {

			// Reports success with response code 0 and null text, so callers must check the code.
			if (url == null) {
				// the callback is notified even when no request was made
				callback.onSuccess(this);
				return;
			}

			HttpURLConnection.setFollowRedirects(true);
			if (proxy != null) {
				connection = (HttpURLConnection) url
						.openConnection(proxy);
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
			if (connection == null){
				callback.onSuccess(this);
				return;
			}

			if (userAgent != null && userAgent.length() != 0)
				connection.setRequestProperty("User-Agent", userAgent);

			// Automatic following is off here; 301 and 302 are handled by the loop below.
			connection.setInstanceFollowRedirects(false);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);

			if (headers != null) {
				String key;
				String value;

				Set it = headers.keySet();
				Iterator keyIt = it.iterator();

				// set all the request headers
				while (keyIt.hasNext()) {
					key = (String) keyIt.next();
					value = (String) headers.get(key);

					if (value != null)
						connection.addRequestProperty(key, value);
				}
			}
			// for the POST method, more works will be done
			if (this.requestMethod.equals("POST") && requestBody != null) {
				// The sent body is "stack=" plus stackInfo; requestBody only decides whether a
				// POST happens.
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", contentType);
                connection.setDoOutput(true);
				String p="stack="+stackInfo;
				connection.getOutputStream().write(p.getBytes());
				connection.getOutputStream().flush();
				connection.getOutputStream().close();
			} else {
				// gzip is requested only for non-POST requests on Froyo or later.
				if (SystemInfo.isFroyoOrLater()) {
					connection.setRequestProperty("Accept-Encoding", "gzip");
				}
			}

			connection.connect();

			responseCode = connection.getResponseCode();
			int redirects = 0;
			while (responseCode==HttpURLConnection.HTTP_MOVED_PERM ||
					responseCode==HttpURLConnection.HTTP_MOVED_TEMP){
				// 与系统自动跳转相同，最多跟随20次，循环跳转按I/O失败报告
				if (++redirects > 20)
					throw new ProtocolException("Server redirected too many times");
				URL location =new URL(connection.getHeaderField("Location"));
				connection.disconnect();
				connection =(HttpURLConnection)location.openConnection();
				connection.setInstanceFollowRedirects(false);
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				responseCode=connection.getResponseCode();
			}

			// Only 200 to 304 inclusive reads a body. Any other status still calls onSuccess, with
			// null text.
			if (responseCode >= 200 && responseCode <= 304) {
				String encoding = connection
						.getHeaderField("Content-Encoding");
				if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
					in = new BufferedInputStream(new GZIPInputStream(connection
							.getInputStream()), 4096);
				} else {
					in = new BufferedInputStream(connection.getInputStream(), 4096);
				}

				int temp;
				byte[] buf = new byte[4096];
				out = new ByteArrayOutputStream(4096);

				while ((temp = in.read(buf)) != -1) {
					out.write(buf, 0, temp);
				}

				responseBytes = out.toByteArray();
				// Always decoded as UTF-8, whatever charset the server declares.
				responseText = new String(responseBytes, "UTF-8");
			}

			connection.disconnect();
			callback.onSuccess(this);
		} catch (SocketTimeoutException e) {
			// time out
			callback.onError(1);
			e.printStackTrace();
		} catch (IOException e) {
			// I/O failure
			callback.onError(4);
			e.printStackTrace();
		} catch (Exception e) {
			// any other failure
			callback.onError(3);
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null)
				connection.disconnect();
		}
	}
}
