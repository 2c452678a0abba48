/*
 * Stand-in for the self-update SDK's listener (cn.lib.listener), which no registry serves:
 * told whether the silent check reached the server.
 */
package cn.lib.listener;

public interface StateListener {
	void onStateChanged(boolean isConnected);
}
