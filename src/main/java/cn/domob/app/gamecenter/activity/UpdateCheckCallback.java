/*
 * State listener passed to the update check; its onResult ignores the result flag.
 */
package cn.domob.app.gamecenter.activity;

import cn.update.core.StateListener;

final class UpdateCheckCallback implements StateListener {

	final UpdateCheckClickListener parent;

	UpdateCheckCallback(UpdateCheckClickListener instance) {
		parent = instance;
	}

	@Override
	public final void onResult(boolean flag) {
	}

}
