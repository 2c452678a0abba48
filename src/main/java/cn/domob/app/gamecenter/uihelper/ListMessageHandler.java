/*
 * Runs list updates on the handler's thread, choosing the action by msg.what. It can set up and
 * attach the adapter, refresh the data, redraw one item given by the INSIDE_POS extra, show a
 * toast, update the header, or show that loading more failed.
 */
package cn.domob.app.gamecenter.uihelper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ListMessageHandler extends Handler {

	final AppListAdapter owner;
	final Activity activity;

	ListMessageHandler(final AppListAdapter owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {
		// The banner header and the load footer are added before the adapter is attached, as a
		// ListView requires.
		case 1:
			owner.addHeaderView();
			owner.addLoadFooter();
			owner.listView.setScrollingCacheEnabled(false);
			owner.listView.setAdapter(owner);
			// canStartLoad turns true only after the adapter is attached.
			owner.canStartLoad = true;
			break;
		case 2:
			owner.notifyDataSetChanged();
			owner.hideLoadingFooter();
			break;
		case 3:
			Bundle arg = msg.getData();
			int position = 0;
			// Message.getData creates an empty bundle when none was set, so a message without
			// INSIDE_POS reaches this branch and acts on position 0.
			if (arg != null) {
				position = arg.getInt("INSIDE_POS");
				owner.hideProgress(position);
				owner.refreshItemIcon(position);
				owner.refreshItemProgress(position);
			}
			break;
		case 4:
			owner.notifyDataSetChanged();
			break;
		case 5:
			Bundle pram = msg.getData();
			if (pram != null) {
				String content = pram
						.getString("INSIDE_BUNDLE_TOAST_MSG");
				Toast.makeText(activity, content, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 6:
			owner.updateHeaderView();
			break;
		case 7:
			pram = msg.getData();
			if (pram != null) {
				position = pram.getInt("INSIDE_POS");
				owner.refreshItemProgress(position);
			}
			break;
		case 8:
			owner.showLoadMoreFailed();
			break;
		case 10:
			arg = msg.getData();
			position = 0;
			if (arg != null) {
				position = arg.getInt("INSIDE_POS");
				owner.hideProgress(position);
			}
			break;
		case 15:
			arg = msg.getData();
			position = 0;
			if (arg != null) {
				position = arg.getInt("INSIDE_POS");
				// Clears the item's active flag and sets rank 2 before the same hide and refresh
				// steps as message 3.
				owner.itemStates.get(position).active = false;
				owner.appInfos.get(position).setRank(2);
				owner.hideProgress(position);
				owner.refreshItemIcon(position);
				owner.refreshItemProgress(position);
			}
			break;
		}

	}

}
