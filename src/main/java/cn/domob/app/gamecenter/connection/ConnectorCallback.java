package cn.domob.app.gamecenter.connection;

/**
 * onSuccess also fires when no response body was read.
 */
public interface ConnectorCallback {
	/**
	   * Called when the connection has returned.
	   * @param conn The connector that return the connection.
	 */
	public void onSuccess(HttpConnector conn);

	/**
	   * Called when the connection has failed.
	   * @param errorId The error id.
	 */
	public void onError(int errorId);
}
