/*
 * Stand-in for the self-update SDK's listener (cn.update.core), which no registry serves:
 * told whether a newer version was found.
 */
package cn.update.core;

public interface StateListener {
	void onResult(boolean hasUpdate);
}
