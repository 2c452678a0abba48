/*
 * Implemented by callers of AppInfoRequest, which passes its connector's success or error on to
 * these methods.
 */
package cn.domob.app.gamecenter.connection;

/**
 * The result of an AppInfoRequest: the reply text with its HTTP code, or an HttpConnector error
 * id (1 time-out, 3 other, 4 I/O).
 */
public interface RequestCallback {
	public void onResult(String body, int httpCode);

	public void onError(int code);
}
